/*
 * Supplies two Dagger bindings for login, both built from an injected Context: a BiometricManager
 * and an Executor that runs work on the main thread.
 */
package net.bratavia.laserappraiser.login.di;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

@Module
public class LoginModule {

    @Provides
    BiometricManager provideBiometricManager(Context context) {
        return BiometricManager.from(context);
    }

    @Provides
    Executor provideExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }

}
