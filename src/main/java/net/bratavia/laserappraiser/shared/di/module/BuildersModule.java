/*
 * Lists the activities that can be injected: each abstract method names an activity type, and its
 * annotation asks for a per-activity subcomponent built from the listed modules. Every entry
 * includes AppModule; capture and keyboard share VinModule, and the other entries, except the
 * about screen, add a screen-specific module. The resulting injector factories are keyed by
 * activity class, so the root component can find one when an activity asks to be injected.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.android.ContributesAndroidInjector;

import net.bratavia.laserappraiser.about.AboutActivity;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.browser.di.BrowserModule;
import net.bratavia.laserappraiser.keyboard.KeyboardActivity;
import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.login.di.LoginModule;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.main.di.MainModule;
import net.bratavia.laserappraiser.scanner.CaptureActivity;
import net.bratavia.laserappraiser.splash.SplashActivity;
import net.bratavia.laserappraiser.splash.di.SplashModule;

@dagger.Module
public abstract class BuildersModule {
    @ContributesAndroidInjector(modules = { AppModule.class })
    abstract AboutActivity contributeAboutActivityInjector();

    @ContributesAndroidInjector(modules = { AppModule.class, BrowserModule.class })
    abstract BrowserActivity contributeBrowserActivityInjector();

    /**
     * This uses the same module set as the keyboard entry below, so both screens resolve the same
     * bindings.
     */
    @ContributesAndroidInjector(modules = { AppModule.class, VinModule.class })
    abstract CaptureActivity contributeCaptureActivityInjector();

    @ContributesAndroidInjector(modules = { AppModule.class, VinModule.class })
    abstract KeyboardActivity contributeKeyboardActivityInjector();

    @ContributesAndroidInjector(modules = { AppModule.class, LoginModule.class })
    abstract LoginActivity contributeLoginActivityInjector();

    @ContributesAndroidInjector(modules = { AppModule.class, MainModule.class })
    abstract MainActivity contributeMainActivityInjector();

    @ContributesAndroidInjector(modules = { AppModule.class, SplashModule.class })
    abstract SplashActivity contributeSplashActivityInjector();
}
