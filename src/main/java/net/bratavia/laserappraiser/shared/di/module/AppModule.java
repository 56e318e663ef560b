/*
 * Provides app-wide bindings built from the App instance: the Context, the default shared
 * preferences, this app's package info and the default display; the preferences and package info
 * take the Context provided here.
 */
package net.bratavia.laserappraiser.shared.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import dagger.Module;
import dagger.Provides;

import net.bratavia.laserappraiser.App;

@Module
public class AppModule {

    @Provides
    Context provideContext(App application) {
        // App is a Context, so the application itself is bound as Context.
        return application;
    }

    @Provides
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Answers null when the package cannot be found, which the factory turns into an error.
     */
    @Provides
    PackageInfo providePackageInfo(Context context) {
        try {
            // Flags 0 asks for basic package data only, without activities, signatures or other
            // optional parts.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Provides
    Display provideDefaultDisplay(App application) {
        return ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
