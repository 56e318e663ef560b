/*
 * Builds GenerateAboutTextUseCase instances. get draws a PackageInfo and a SharedPreferencesHelper
 * from the two held providers and hands them, in that order, to newInstance, which calls the
 * package-private constructor.
 */
package net.bratavia.laserappraiser.about.usecase;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public final class GenerateAboutTextUseCase_Factory implements Factory<GenerateAboutTextUseCase> {
  private final Provider<PackageInfo> packageInfoProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public GenerateAboutTextUseCase_Factory(Provider<PackageInfo> packageInfoProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.packageInfoProvider = packageInfoProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public GenerateAboutTextUseCase get() {
    // Both providers are asked on each call, so every get returns a new use case.
    return newInstance(packageInfoProvider.get(), preferencesHelperProvider.get());
  }

  public static GenerateAboutTextUseCase_Factory create(
      Provider<PackageInfo> packageInfoProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new GenerateAboutTextUseCase_Factory(packageInfoProvider, preferencesHelperProvider);
  }

  /**
   * Static route for callers that already hold both dependencies and need no providers.
   */
  public static GenerateAboutTextUseCase newInstance(PackageInfo packageInfo,
      SharedPreferencesHelper preferencesHelper) {
    return new GenerateAboutTextUseCase(packageInfo, preferencesHelper);
  }
}
