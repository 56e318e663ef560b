/*
 * Dagger factory for PerformLoginUseCase. It holds providers for the preferences helper, the URL
 * helper and the package info. create() just wraps them. get() takes one value from each provider
 * in constructor order and passes them to newInstance.
 */
package net.bratavia.laserappraiser.login.usecase;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

public final class PerformLoginUseCase_Factory implements Factory<PerformLoginUseCase> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<PackageInfo> pInfoProvider;

  public PerformLoginUseCase_Factory(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.pInfoProvider = pInfoProvider;
  }

  @Override
  public PerformLoginUseCase get() {
    // A new use case is built on every call. The use case reads the base URL and device ID only
    // when a request is made, so an instance does not go stale when those settings change.
    return newInstance(sharedPreferencesHelperProvider.get(), urlHelperProvider.get(), pInfoProvider.get());
  }

  public static PerformLoginUseCase_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    return new PerformLoginUseCase_Factory(sharedPreferencesHelperProvider, urlHelperProvider, pInfoProvider);
  }

  /**
   * Static, so code that already has the three values can skip the providers.
   */
  public static PerformLoginUseCase newInstance(
      SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper, PackageInfo pInfo) {
    return new PerformLoginUseCase(sharedPreferencesHelper, urlHelper, pInfo);
  }
}
