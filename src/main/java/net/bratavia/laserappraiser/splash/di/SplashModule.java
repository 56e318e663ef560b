/*
 * Dagger module that gives the splash feature two Android system objects, each taken from an
 * injected Context. Neither method carries a scope annotation, so each request calls the method
 * again.
 */
package net.bratavia.laserappraiser.splash.di;

import android.content.ContentResolver;
import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    @Provides
    public TelephonyManager provideTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    public ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }
}
