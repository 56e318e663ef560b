/*
 * Hooks the app into dagger-android: onCreate builds the generated component around this instance
 * and lets it fill dispatchingAndroidInjector, which androidInjector then returns to each
 * AndroidInjection.inject call.
 */
package net.bratavia.laserappraiser;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.di.DaggerAppComponent;

/**
 * Builds the app component once at start and hands each activity its injector.
 */
public class App extends Application implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before this runs the field is null, and androidInjector would return null.
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
}
