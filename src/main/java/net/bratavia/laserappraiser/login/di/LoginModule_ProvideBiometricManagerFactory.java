/*
 * Lets Dagger obtain a BiometricManager on demand. Each get() takes the current Context from the
 * provider, passes it to LoginModule.provideBiometricManager and rejects a null result.
 */
package net.bratavia.laserappraiser.login.di;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideBiometricManagerFactory implements Factory<BiometricManager> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideBiometricManagerFactory(LoginModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    // Builds a new BiometricManager on every call, because nothing is cached in this class.
    return provideBiometricManager(module, contextProvider.get());
  }

  public static LoginModule_ProvideBiometricManagerFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvideBiometricManagerFactory(module, contextProvider);
  }

  public static BiometricManager provideBiometricManager(LoginModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager(context));
  }
}
