/*
 * Supplies a Display to the injection graph. On each get() call it fetches the App from its
 * provider and hands it to the module's provideDefaultDisplay, and it rejects a null result.
 */
package net.bratavia.laserappraiser.shared.di.module;

import android.view.Display;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.bratavia.laserappraiser.App;

public final class AppModule_ProvideDefaultDisplayFactory implements Factory<Display> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideDefaultDisplayFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Display get() {
    return provideDefaultDisplay(module, appProvider.get());
  }

  public static AppModule_ProvideDefaultDisplayFactory create(
      AppModule module, Provider<App> appProvider) {
    return new AppModule_ProvideDefaultDisplayFactory(module, appProvider);
  }

  public static Display provideDefaultDisplay(AppModule instance, App app) {
    // checkNotNullFromProvides throws if the module method returns null, so an injected Display is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultDisplay(app));
  }
}
