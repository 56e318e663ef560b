/*
 * Hands the dependency graph a Context: get takes an App from the provider on every call and
 * passes it to AppModule.provideContext. The static create and provideContext let callers build
 * the factory, or run the provision, without going through get.
 */
package net.bratavia.laserappraiser.shared.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.bratavia.laserappraiser.App;

/**
 * Supplies Context by delegating to AppModule.provideContext with the App taken from the provider.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module, Provider<App> appProvider) {
    return new AppModule_ProvideContextFactory(module, appProvider);
  }

  public static Context provideContext(AppModule instance, App application) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null Context never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
