/*
 * Dagger factory for CheckRegisteredUseCase. It keeps a provider for the preferences helper, the
 * URL helper and the package info. On every get it asks each provider for a value and hands them
 * to newInstance, giving a fresh use case per call.
 */
package net.bratavia.laserappraiser.splash.usecase;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

public final class CheckRegisteredUseCase_Factory implements Factory<CheckRegisteredUseCase> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<PackageInfo> pInfoProvider;

  public CheckRegisteredUseCase_Factory(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.pInfoProvider = pInfoProvider;
  }

  @Override
  public CheckRegisteredUseCase get() {
    // The argument order must match the constructor: preferences helper first, then URL helper,
    // then package info.
    return newInstance(sharedPreferencesHelperProvider.get(), urlHelperProvider.get(), pInfoProvider.get());
  }

  public static CheckRegisteredUseCase_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    return new CheckRegisteredUseCase_Factory(sharedPreferencesHelperProvider, urlHelperProvider, pInfoProvider);
  }

  /**
   * Public static entry to the package-private constructor, usable without providers when the
   * dependencies are already at hand.
   */
  public static CheckRegisteredUseCase newInstance(
      SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper, PackageInfo pInfo) {
    return new CheckRegisteredUseCase(sharedPreferencesHelper, urlHelper, pInfo);
  }
}
