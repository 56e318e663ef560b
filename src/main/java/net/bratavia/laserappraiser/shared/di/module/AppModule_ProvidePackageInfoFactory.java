/*
 * Supplies a PackageInfo. On each get() it asks the context provider for a Context and passes it
 * to the module's providePackageInfo; nothing is cached here, so each call repeats the module's
 * work.
 */
package net.bratavia.laserappraiser.shared.di.module;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePackageInfoFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static AppModule_ProvidePackageInfoFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePackageInfoFactory(module, contextProvider);
  }

  public static PackageInfo providePackageInfo(AppModule instance, Context context) {
    // A null result from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePackageInfo(context));
  }
}
