/*
 * Builds the app's dependency graph for its seven activities. The builder takes the App and
 * creates the root component with a new AppModule. inject(App) gives the App a dispatcher that
 * maps each activity class to a provider of that activity's subcomponent factory. When an activity
 * is injected through that dispatcher, the factory rejects a null activity and builds a
 * subcomponent, usually with a fresh feature module, and the subcomponent's private methods
 * assemble the presenter and its use cases before setting them on the activity. Nothing is cached,
 * so a dependency used in several places is rebuilt at each use.
 */
package net.bratavia.laserappraiser.shared.di;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.view.Display;

import androidx.biometric.BiometricManager;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.bratavia.laserappraiser.App;
import net.bratavia.laserappraiser.App_MembersInjector;
import net.bratavia.laserappraiser.about.AboutActivity;
import net.bratavia.laserappraiser.about.AboutActivity_MembersInjector;
import net.bratavia.laserappraiser.about.AboutPresenter;
import net.bratavia.laserappraiser.about.AboutPresenter_Factory;
import net.bratavia.laserappraiser.about.usecase.GenerateAboutTextUseCase;
import net.bratavia.laserappraiser.about.usecase.GenerateAboutTextUseCase_Factory;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.browser.BrowserActivity_MembersInjector;
import net.bratavia.laserappraiser.browser.BrowserPresenter;
import net.bratavia.laserappraiser.browser.BrowserPresenter_Factory;
import net.bratavia.laserappraiser.browser.di.BrowserModule;
import net.bratavia.laserappraiser.browser.di.BrowserModule_ProvideCacheDirFactory;
import net.bratavia.laserappraiser.browser.di.BrowserModule_ProvideContentResolverFactory;
import net.bratavia.laserappraiser.browser.di.BrowserModule_ProvidePicturesDirFactory;
import net.bratavia.laserappraiser.browser.usecase.ClearCacheUseCase;
import net.bratavia.laserappraiser.browser.usecase.ClearCacheUseCase_Factory;
import net.bratavia.laserappraiser.browser.usecase.CreateImageFileUseCase;
import net.bratavia.laserappraiser.browser.usecase.CreateImageFileUseCase_Factory;
import net.bratavia.laserappraiser.browser.usecase.GetPathUseCase;
import net.bratavia.laserappraiser.browser.usecase.GetPathUseCase_Factory;
import net.bratavia.laserappraiser.browser.usecase.GetPdfInputStreamUseCase_Factory;
import net.bratavia.laserappraiser.browser.usecase.UploadImageUseCase;
import net.bratavia.laserappraiser.browser.usecase.UploadImageUseCase_Factory;
import net.bratavia.laserappraiser.keyboard.KeyboardActivity;
import net.bratavia.laserappraiser.keyboard.KeyboardActivity_MembersInjector;
import net.bratavia.laserappraiser.keyboard.KeyboardPresenter;
import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.login.LoginActivity_MembersInjector;
import net.bratavia.laserappraiser.login.LoginPresenter;
import net.bratavia.laserappraiser.login.di.LoginModule;
import net.bratavia.laserappraiser.login.di.LoginModule_ProvideBiometricManagerFactory;
import net.bratavia.laserappraiser.login.di.LoginModule_ProvideExecutorFactory;
import net.bratavia.laserappraiser.login.usecase.ForgotPasswordUseCase;
import net.bratavia.laserappraiser.login.usecase.ForgotPasswordUseCase_Factory;
import net.bratavia.laserappraiser.login.usecase.PerformLoginUseCase;
import net.bratavia.laserappraiser.login.usecase.PerformLoginUseCase_Factory;
import net.bratavia.laserappraiser.login.usecase.SavedCredentialsUseCase;
import net.bratavia.laserappraiser.login.usecase.SavedCredentialsUseCase_Factory;
import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.main.MainActivity_MembersInjector;
import net.bratavia.laserappraiser.main.MainPresenter;
import net.bratavia.laserappraiser.main.di.MainModule;
import net.bratavia.laserappraiser.main.di.MainModule_ProvideClipboardManagerFactory;
import net.bratavia.laserappraiser.main.usecase.CheckClipboardUseCase;
import net.bratavia.laserappraiser.main.usecase.CheckClipboardUseCase_Factory;
import net.bratavia.laserappraiser.scanner.CaptureActivity;
import net.bratavia.laserappraiser.scanner.CaptureActivity_MembersInjector;
import net.bratavia.laserappraiser.scanner.CapturePresenter;
import net.bratavia.laserappraiser.scanner.CapturePresenter_Factory;
import net.bratavia.laserappraiser.scanner.usecase.ScanOcrUseCase;
import net.bratavia.laserappraiser.scanner.usecase.ScanOcrUseCase_Factory;
import net.bratavia.laserappraiser.scanner.usecase.ScanOcrUseCase_MembersInjector;
import net.bratavia.laserappraiser.scanner.usecase.SetupCameraOrientationUseCase;
import net.bratavia.laserappraiser.scanner.usecase.SetupCameraOrientationUseCase_Factory;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.ShowRatingHelper;
import net.bratavia.laserappraiser.shared.ShowRatingHelper_Factory;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.di.module.AppModule;
import net.bratavia.laserappraiser.shared.di.module.AppModule_ProvideContextFactory;
import net.bratavia.laserappraiser.shared.di.module.AppModule_ProvideDefaultDisplayFactory;
import net.bratavia.laserappraiser.shared.di.module.AppModule_ProvidePackageInfoFactory;
import net.bratavia.laserappraiser.shared.di.module.AppModule_ProvideSharedPreferencesFactory;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeAboutActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeBrowserActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeCaptureActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeKeyboardActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeLoginActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeMainActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule_ContributeSplashActivityInjector;
import net.bratavia.laserappraiser.shared.di.module.VinModule;
import net.bratavia.laserappraiser.shared.di.module.VinModule_ProvideMediaPlayerFactory;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;
import net.bratavia.laserappraiser.splash.SplashActivity;
import net.bratavia.laserappraiser.splash.SplashActivity_MembersInjector;
import net.bratavia.laserappraiser.splash.SplashPresenter;
import net.bratavia.laserappraiser.splash.SplashPresenter_Factory;
import net.bratavia.laserappraiser.splash.di.SplashModule;
import net.bratavia.laserappraiser.splash.di.SplashModule_ProvideContentResolverFactory;
import net.bratavia.laserappraiser.splash.usecase.CheckAccountUseCase;
import net.bratavia.laserappraiser.splash.usecase.CheckAccountUseCase_Factory;
import net.bratavia.laserappraiser.splash.usecase.GenerateDeviceIdUseCase;

/**
 * Root component holding the App and AppModule that every activity subcomponent reads, plus the
 * seven factory providers that initialize fills in.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These provider fields are assigned in initialize, which the constructor calls, so all seven
   * are non-null before inject(App) can build the dispatcher map from them.
   */
  private Provider<BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent.Factory> keyboardActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent.Factory> browserActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent.Factory> captureActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent.Factory> aboutActivitySubcomponentFactoryProvider;

  private Provider<BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  /**
   * Self-reference handed to each subcomponent factory so the subcomponents can reach appModule
   * and application for the app-wide bindings.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Created once by the builder and shared by every subcomponent; each context, preferences,
   * package-info and display binding below goes through this module instance.
   */
  private final AppModule appModule;

  private final App application;

  /**
   * The module and App are stored before initialize runs; the providers built there only capture
   * appComponent and read these fields later, when a subcomponent needs a binding.
   */
  private DaggerAppComponent(AppModule appModuleParam, App applicationParam) {
    this.appModule = appModuleParam;
    this.application = applicationParam;

    initialize(appModuleParam, applicationParam);
  }

  /**
   * Callers must call application(App) before build(), or build() fails.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new immutable map is built on each call, keyed by activity class, with the provider of that
   * activity's subcomponent factory as the value. The raw Provider casts are needed because each
   * field is typed with its own Factory subtype, which Java generics will not accept as
   * Provider<AndroidInjector.Factory<?>>. The expected size of 7 matches the seven entries, and
   * ImmutableMap's build() throws if a key is repeated, so adding an activity twice fails here.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return ImmutableMap
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(7)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider)
        .put(KeyboardActivity.class, (Provider) keyboardActivitySubcomponentFactoryProvider)
        .put(BrowserActivity.class, (Provider) browserActivitySubcomponentFactoryProvider)
        .put(CaptureActivity.class, (Provider) captureActivitySubcomponentFactoryProvider)
        .put(AboutActivity.class, (Provider) aboutActivitySubcomponentFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * Pairs the class-keyed map with an empty string-keyed map, so a factory is found only by the
   * activity's class. An activity class that is not one of the seven keys has no factory in this
   * dispatcher. Each call builds a new dispatcher and a new map.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Creates the seven providers as anonymous classes. No factory or subcomponent exists until the
   * dispatcher calls get() for a particular activity.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final App applicationParam) {
    // Each get() returns a new factory that captures appComponent, so no factory object is reused
    // from one injection to the next. The six providers below follow the same pattern.
    this.splashActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory(appComponent);
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory(appComponent);
      }
    };
    this.keyboardActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent.Factory get(
          ) {
        return new KeyboardActivitySubcomponentFactory(appComponent);
      }
    };
    this.browserActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent.Factory get(
          ) {
        return new BrowserActivitySubcomponentFactory(appComponent);
      }
    };
    this.captureActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent.Factory get(
          ) {
        return new CaptureActivitySubcomponentFactory(appComponent);
      }
    };
    this.aboutActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent.Factory get(
          ) {
        return new AboutActivitySubcomponentFactory(appComponent);
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory>() {
      @Override
      public BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory get(
          ) {
        return new LoginActivitySubcomponentFactory(appComponent);
      }
    };
  }

  /**
   * The App receives its dispatcher only through this call, which must come after build().
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  private App injectApp(App instance) {
    // The dispatcher passed here is built on the spot from the seven providers, so the App holds a
    // reference to one specific dispatcher instance.
    App_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Collects only the App. build() creates the AppModule itself, so callers never supply one.
   */
  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public Builder application(App application) {
      // A null App fails here with a NullPointerException instead of surfacing later during
      // injection.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(App) was never called, so a built component
      // never holds a null App.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new DaggerAppComponent(new AppModule(), application);
    }
  }

  /**
   * Returned by the splash provider. Each create call produces a new subcomponent with its own
   * SplashModule.
   */
  private static final class SplashActivitySubcomponentFactory implements BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SplashActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent create(
        SplashActivity instance) {
      // A null activity is rejected here. Apart from this check, the activity is passed to the
      // constructor but not stored, so the subcomponent keeps no reference to it.
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(appComponent, new SplashModule(), instance);
    }
  }

  /**
   * Builds SplashPresenter from scratch on each inject. Because no binding is cached, one
   * splashPresenter() call creates five SharedPreferencesHelper objects: one for
   * GenerateDeviceIdUseCase, two under CheckAccountUseCase (one passed directly and one inside its
   * URLHelper), one for ShowRatingHelper, and one inside the presenter's own URLHelper. It also
   * creates two URLHelper objects and asks AppModule for package info three times.
   */
  private static final class SplashActivitySubcomponentImpl implements BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent {
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final SplashModule splashModule;

    private SplashActivitySubcomponentImpl(DaggerAppComponent appComponent,
        SplashModule splashModuleParam, SplashActivity splashActivityParam) {
      this.appComponent = appComponent;
      this.splashModule = splashModuleParam;
    }

    /**
     * Asks AppModule for a Context derived from the App on every call. Most bindings here that
     * need a Context go through this method, but display() passes the App to AppModule directly.
     */
    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private ContentResolver contentResolver() {
      // The ContentResolver comes from SplashModule rather than AppModule, so Browser's resolver
      // binding is separate even though both take the same app context.
      return SplashModule_ProvideContentResolverFactory.provideContentResolver(splashModule, context());
    }

    private SharedPreferences sharedPreferences() {
      // Every call hands the context to AppModule again. Whether repeated calls return the same
      // SharedPreferences object is up to that module, not this class.
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    /**
     * Built with its constructor rather than a factory. The content resolver and helper are
     * evaluated left to right, so the resolver is obtained first.
     */
    private GenerateDeviceIdUseCase generateDeviceIdUseCase() {
      return new GenerateDeviceIdUseCase(contentResolver(), sharedPreferencesHelper());
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private Display display() {
      // Uses the App itself rather than context(), so the display binding does not depend on
      // AppModule's context provider.
      return AppModule_ProvideDefaultDisplayFactory.provideDefaultDisplay(appComponent.appModule, appComponent.application);
    }

    private URLHelper uRLHelper() {
      // Each URLHelper gets its own SharedPreferencesHelper, package info and display, so a change
      // to one of these calls affects every screen below that repeats this pattern.
      return new URLHelper(sharedPreferencesHelper(), packageInfo(), display());
    }

    private CheckAccountUseCase checkAccountUseCase() {
      // CheckAccountUseCase receives both a URLHelper and package info. The URLHelper also holds
      // package info, so two package-info lookups happen here.
      return CheckAccountUseCase_Factory.newInstance(sharedPreferencesHelper(), uRLHelper(), packageInfo());
    }

    private ShowRatingHelper showRatingHelper() {
      return ShowRatingHelper_Factory.newInstance(sharedPreferencesHelper());
    }

    private SplashPresenter splashPresenter() {
      // Arguments are evaluated left to right. The device-id use case and its content resolver are
      // built before the account check, the rating helper and a second URLHelper.
      return SplashPresenter_Factory.newInstance(generateDeviceIdUseCase(), checkAccountUseCase(), showRatingHelper(), uRLHelper());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The presenter reaches the activity only through this field injection. Activity code that
     * runs before inject has no presenter from this component, and a second inject call replaces
     * the presenter with a newly built one.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
      return instance;
    }
  }

  /**
   * Returned by the main provider. Each create call builds a new MainModule, which here supplies
   * only the clipboard binding.
   */
  private static final class MainActivitySubcomponentFactory implements BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MainActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent create(
        MainActivity instance) {
      // A null activity is rejected. As with the other screens, the activity itself is not kept by
      // the subcomponent.
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl(appComponent, new MainModule(), instance);
    }
  }

  /**
   * Assembles MainPresenter. The presenter's graph holds three separate SharedPreferencesHelper
   * objects, one inside its URLHelper, one passed directly and one inside ShowRatingHelper,
   * because each sharedPreferencesHelper() call constructs a new one.
   */
  private static final class MainActivitySubcomponentImpl implements BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainModule mainModule;

    private MainActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MainModule mainModuleParam, MainActivity mainActivityParam) {
      this.appComponent = appComponent;
      this.mainModule = mainModuleParam;
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private Display display() {
      return AppModule_ProvideDefaultDisplayFactory.provideDefaultDisplay(appComponent.appModule, appComponent.application);
    }

    private URLHelper uRLHelper() {
      return new URLHelper(sharedPreferencesHelper(), packageInfo(), display());
    }

    private ShowRatingHelper showRatingHelper() {
      return ShowRatingHelper_Factory.newInstance(sharedPreferencesHelper());
    }

    private ClipboardManager clipboardManager() {
      // The clipboard service comes from MainModule, using the app context rather than the
      // activity's, since the activity is not stored here.
      return MainModule_ProvideClipboardManagerFactory.provideClipboardManager(mainModule, context());
    }

    private CheckClipboardUseCase checkClipboardUseCase() {
      // CheckClipboardUseCase depends only on the clipboard manager, so it takes no preferences or
      // URL state.
      return CheckClipboardUseCase_Factory.newInstance(clipboardManager());
    }

    private MainPresenter mainPresenter() {
      // CheckVinUseCase is built with its no-argument constructor, so it takes nothing from this
      // graph. The other arguments follow MainPresenter's constructor order.
      return new MainPresenter(uRLHelper(), sharedPreferencesHelper(), showRatingHelper(), checkClipboardUseCase(), new CheckVinUseCase());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      return instance;
    }
  }

  private static final class KeyboardActivitySubcomponentFactory implements BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private KeyboardActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent create(
        KeyboardActivity instance) {
      Preconditions.checkNotNull(instance);
      // Uses a new VinModule, the same module type the capture screen uses, for its MediaPlayer
      // binding.
      return new KeyboardActivitySubcomponentImpl(appComponent, new VinModule(), instance);
    }
  }

  /**
   * Builds a KeyboardPresenter and a MediaPlayer for each inject. The presenter's graph holds two
   * SharedPreferencesHelper objects, one passed directly and one inside its URLHelper.
   */
  private static final class KeyboardActivitySubcomponentImpl implements BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent {
    private final KeyboardActivitySubcomponentImpl keyboardActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final VinModule vinModule;

    private KeyboardActivitySubcomponentImpl(DaggerAppComponent appComponent,
        VinModule vinModuleParam, KeyboardActivity keyboardActivityParam) {
      this.appComponent = appComponent;
      this.vinModule = vinModuleParam;
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private Display display() {
      return AppModule_ProvideDefaultDisplayFactory.provideDefaultDisplay(appComponent.appModule, appComponent.application);
    }

    private URLHelper uRLHelper() {
      return new URLHelper(sharedPreferencesHelper(), packageInfo(), display());
    }

    private KeyboardPresenter keyboardPresenter() {
      // CheckVinUseCase has no dependencies and is created inline with new, as on the main and
      // capture screens.
      return new KeyboardPresenter(new CheckVinUseCase(), sharedPreferencesHelper(), uRLHelper());
    }

    private MediaPlayer mediaPlayer() {
      // Each call asks VinModule for a player using the app context. Whether that is a new player
      // on each call is decided by the module.
      return VinModule_ProvideMediaPlayerFactory.provideMediaPlayer(vinModule, context());
    }

    @Override
    public void inject(KeyboardActivity activity) {
      injectKeyboardActivity(activity);
    }

    /**
     * Sets the presenter first and then the media player. Each inject call builds a new presenter,
     * so injecting the same activity twice leaves it with the second presenter.
     */
    private KeyboardActivity injectKeyboardActivity(KeyboardActivity instance) {
      KeyboardActivity_MembersInjector.injectPresenter(instance, keyboardPresenter());
      KeyboardActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayer());
      return instance;
    }
  }

  private static final class BrowserActivitySubcomponentFactory implements BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private BrowserActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent create(
        BrowserActivity instance) {
      Preconditions.checkNotNull(instance);
      // Each create call builds a new BrowserModule, which supplies the cache directory, pictures
      // directory and content resolver.
      return new BrowserActivitySubcomponentImpl(appComponent, new BrowserModule(), instance);
    }
  }

  /**
   * Builds BrowserPresenter with four directory- or resolver-backed use cases. cacheDir() is
   * called twice per presenter, once for ClearCacheUseCase and once for UploadImageUseCase, and
   * each call asks BrowserModule again, so whether both use cases see the same File object depends
   * on the module.
   */
  private static final class BrowserActivitySubcomponentImpl implements BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent {
    private final BrowserActivitySubcomponentImpl browserActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final BrowserModule browserModule;

    private BrowserActivitySubcomponentImpl(DaggerAppComponent appComponent,
        BrowserModule browserModuleParam, BrowserActivity browserActivityParam) {
      this.appComponent = appComponent;
      this.browserModule = browserModuleParam;
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private Display display() {
      return AppModule_ProvideDefaultDisplayFactory.provideDefaultDisplay(appComponent.appModule, appComponent.application);
    }

    private URLHelper uRLHelper() {
      return new URLHelper(sharedPreferencesHelper(), packageInfo(), display());
    }

    private File cacheDir() {
      // The cache directory comes from BrowserModule and the app context. It is the only input to
      // both the clearing and the upload use cases.
      return BrowserModule_ProvideCacheDirFactory.provideCacheDir(browserModule, context());
    }

    private ClearCacheUseCase clearCacheUseCase() {
      return ClearCacheUseCase_Factory.newInstance(cacheDir());
    }

    private File picturesDir() {
      // Pictures directory for CreateImageFileUseCase, also resolved through BrowserModule on each
      // call.
      return BrowserModule_ProvidePicturesDirFactory.providePicturesDir(browserModule, context());
    }

    private CreateImageFileUseCase createImageFileUseCase() {
      return CreateImageFileUseCase_Factory.newInstance(picturesDir());
    }

    private ContentResolver contentResolver() {
      // Browser's own ContentResolver binding comes from BrowserModule, not SplashModule.
      // GetPathUseCase is its only consumer.
      return BrowserModule_ProvideContentResolverFactory.provideContentResolver(browserModule, context());
    }

    private GetPathUseCase getPathUseCase() {
      return GetPathUseCase_Factory.newInstance(contentResolver());
    }

    private UploadImageUseCase uploadImageUseCase() {
      return UploadImageUseCase_Factory.newInstance(cacheDir());
    }

    private BrowserPresenter browserPresenter() {
      // GetPdfInputStreamUseCase takes no dependencies, so its factory is called inline. The seven
      // arguments follow BrowserPresenter's constructor order, and the presenter's graph holds two
      // SharedPreferencesHelper objects, one inside the URLHelper and one passed last.
      return BrowserPresenter_Factory.newInstance(uRLHelper(), clearCacheUseCase(), createImageFileUseCase(), getPathUseCase(), uploadImageUseCase(), GetPdfInputStreamUseCase_Factory.newInstance(), sharedPreferencesHelper());
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectBrowserActivity(activity);
    }

    private BrowserActivity injectBrowserActivity(BrowserActivity instance) {
      BrowserActivity_MembersInjector.injectPresenter(instance, browserPresenter());
      return instance;
    }
  }

  private static final class CaptureActivitySubcomponentFactory implements BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CaptureActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent create(
        CaptureActivity instance) {
      Preconditions.checkNotNull(instance);
      // Capture also gets a fresh VinModule, independent of any keyboard subcomponent's module.
      return new CaptureActivitySubcomponentImpl(appComponent, new VinModule(), instance);
    }
  }

  /**
   * Builds CapturePresenter and a MediaPlayer for each inject. Each presenter needs three display
   * lookups, for ScanOcrUseCase, SetupCameraOrientationUseCase and the URLHelper, and three
   * SharedPreferencesHelper objects, one injected into ScanOcrUseCase, one passed directly and one
   * inside the URLHelper.
   */
  private static final class CaptureActivitySubcomponentImpl implements BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent {
    private final CaptureActivitySubcomponentImpl captureActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final VinModule vinModule;

    private CaptureActivitySubcomponentImpl(DaggerAppComponent appComponent,
        VinModule vinModuleParam, CaptureActivity captureActivityParam) {
      this.appComponent = appComponent;
      this.vinModule = vinModuleParam;
    }

    private Display display() {
      return AppModule_ProvideDefaultDisplayFactory.provideDefaultDisplay(appComponent.appModule, appComponent.application);
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    private ScanOcrUseCase scanOcrUseCase() {
      // ScanOcrUseCase receives the display through its constructor and the preferences helper by
      // field injection right after, so the helper is not set while the use case's constructor
      // runs.
      return injectScanOcrUseCase(ScanOcrUseCase_Factory.newInstance(display()));
    }

    private SetupCameraOrientationUseCase setupCameraOrientationUseCase() {
      // Camera orientation setup takes only the display, obtained by its own call to AppModule.
      return SetupCameraOrientationUseCase_Factory.newInstance(display());
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private URLHelper uRLHelper() {
      return new URLHelper(sharedPreferencesHelper(), packageInfo(), display());
    }

    private CapturePresenter capturePresenter() {
      // The OCR use case is fully injected before the presenter is constructed, because
      // scanOcrUseCase() completes its field injection first.
      return CapturePresenter_Factory.newInstance(scanOcrUseCase(), new CheckVinUseCase(), setupCameraOrientationUseCase(), sharedPreferencesHelper(), uRLHelper());
    }

    private MediaPlayer mediaPlayer() {
      // Same VinModule player binding as the keyboard screen, using the app context.
      return VinModule_ProvideMediaPlayerFactory.provideMediaPlayer(vinModule, context());
    }

    @Override
    public void inject(CaptureActivity activity) {
      injectCaptureActivity(activity);
    }

    private ScanOcrUseCase injectScanOcrUseCase(ScanOcrUseCase instance) {
      // Sets the helper field on the freshly built use case before it is handed to the presenter.
      ScanOcrUseCase_MembersInjector.injectShared(instance, sharedPreferencesHelper());
      return instance;
    }

    private CaptureActivity injectCaptureActivity(CaptureActivity instance) {
      // Sets the presenter first and then the media player. Each inject call builds a new
      // presenter and a new OCR use case, along with whatever player VinModule returns.
      CaptureActivity_MembersInjector.injectPresenter(instance, capturePresenter());
      CaptureActivity_MembersInjector.injectMediaPlayer(instance, mediaPlayer());
      return instance;
    }
  }

  private static final class AboutActivitySubcomponentFactory implements BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AboutActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent create(
        AboutActivity instance) {
      Preconditions.checkNotNull(instance);
      // No module is created: every binding the About screen needs comes from AppModule through
      // the root component.
      return new AboutActivitySubcomponentImpl(appComponent, instance);
    }
  }

  /**
   * Builds the smallest graph of the seven screens: package info and one SharedPreferencesHelper
   * feed GenerateAboutTextUseCase, which is the presenter's only dependency.
   */
  private static final class AboutActivitySubcomponentImpl implements BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent {
    private final AboutActivitySubcomponentImpl aboutActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private AboutActivitySubcomponentImpl(DaggerAppComponent appComponent,
        AboutActivity aboutActivityParam) {
      this.appComponent = appComponent;
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    private GenerateAboutTextUseCase generateAboutTextUseCase() {
      // Package info is fetched before the preferences helper is built, following the evaluation
      // order of the arguments.
      return GenerateAboutTextUseCase_Factory.newInstance(packageInfo(), sharedPreferencesHelper());
    }

    private AboutPresenter aboutPresenter() {
      return AboutPresenter_Factory.newInstance(generateAboutTextUseCase());
    }

    @Override
    public void inject(AboutActivity activity) {
      injectAboutActivity(activity);
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      AboutActivity_MembersInjector.injectPresenter(instance, aboutPresenter());
      return instance;
    }
  }

  private static final class LoginActivitySubcomponentFactory implements BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LoginActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent create(
        LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      // Each create call builds a new LoginModule, which supplies the biometric manager and
      // executor.
      return new LoginActivitySubcomponentImpl(appComponent, new LoginModule(), instance);
    }
  }

  /**
   * Builds LoginPresenter. One loginPresenter() call creates three URLHelper objects (one for
   * forgot-password, one for login, one for the presenter) and six SharedPreferencesHelper
   * objects: two each under the forgot-password and login use cases, one for saved credentials and
   * one inside the presenter's URLHelper.
   */
  private static final class LoginActivitySubcomponentImpl implements BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent {
    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final LoginModule loginModule;

    private LoginActivitySubcomponentImpl(DaggerAppComponent appComponent,
        LoginModule loginModuleParam, LoginActivity loginActivityParam) {
      this.appComponent = appComponent;
      this.loginModule = loginModuleParam;
    }

    private Context context() {
      return AppModule_ProvideContextFactory.provideContext(appComponent.appModule, appComponent.application);
    }

    private SharedPreferences sharedPreferences() {
      return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(appComponent.appModule, context());
    }

    private SharedPreferencesHelper sharedPreferencesHelper() {
      return new SharedPreferencesHelper(sharedPreferences());
    }

    private PackageInfo packageInfo() {
      return AppModule_ProvidePackageInfoFactory.providePackageInfo(appComponent.appModule, context());
    }

    private Display display() {
      return AppModule_ProvideDefaultDisplayFactory.provideDefaultDisplay(appComponent.appModule, appComponent.application);
    }

    private URLHelper uRLHelper() {
      return new URLHelper(sharedPreferencesHelper(), packageInfo(), display());
    }

    private ForgotPasswordUseCase forgotPasswordUseCase() {
      // Receives the same three kinds of inputs as the login use case and as CheckAccountUseCase
      // on the splash screen, each built anew here.
      return ForgotPasswordUseCase_Factory.newInstance(sharedPreferencesHelper(), uRLHelper(), packageInfo());
    }

    private PerformLoginUseCase performLoginUseCase() {
      return PerformLoginUseCase_Factory.newInstance(sharedPreferencesHelper(), uRLHelper(), packageInfo());
    }

    private SavedCredentialsUseCase savedCredentialsUseCase() {
      // Saved credentials depend only on a preferences helper, with no URL or package information.
      return SavedCredentialsUseCase_Factory.newInstance(sharedPreferencesHelper());
    }

    private BiometricManager biometricManager() {
      // Biometric manager from LoginModule using the app context, built on each call.
      return LoginModule_ProvideBiometricManagerFactory.provideBiometricManager(loginModule, context());
    }

    private Executor executor() {
      // Executor from LoginModule using the app context. Which thread it runs tasks on is decided
      // by the module.
      return LoginModule_ProvideExecutorFactory.provideExecutor(loginModule, context());
    }

    private LoginPresenter loginPresenter() {
      // Built with new. The four use-case and helper arguments come first and the biometric
      // manager and executor last, so those two are obtained after all the preferences-backed
      // objects.
      return new LoginPresenter(forgotPasswordUseCase(), performLoginUseCase(), savedCredentialsUseCase(), uRLHelper(), biometricManager(), executor());
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Each inject call gives the activity a new presenter with new use cases, biometric manager
      // and executor.
      LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter());
      return instance;
    }
  }
}
