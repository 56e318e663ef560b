/*
 * Dagger factory for CheckAccountUseCase that holds one provider per constructor argument and
 * pulls a value from each one whenever get is called, so each get yields a new use case. The
 * public static newInstance lets callers outside this package build one even though the
 * constructor is package-private.
 */
package net.bratavia.laserappraiser.splash.usecase;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

public final class CheckAccountUseCase_Factory implements Factory<CheckAccountUseCase> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<PackageInfo> pInfoProvider;

  public CheckAccountUseCase_Factory(Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.pInfoProvider = pInfoProvider;
  }

  @Override
  public CheckAccountUseCase get() {
    // Providers are read in the constructor's order: the preferences helper, then the URL helper,
    // then the package info.
    return newInstance(sharedPreferencesHelperProvider.get(), urlHelperProvider.get(), pInfoProvider.get());
  }

  /**
   * Does the same as the public constructor; it only wraps new.
   */
  public static CheckAccountUseCase_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    return new CheckAccountUseCase_Factory(sharedPreferencesHelperProvider, urlHelperProvider, pInfoProvider);
  }

  public static CheckAccountUseCase newInstance(SharedPreferencesHelper sharedPreferencesHelper,
      URLHelper urlHelper, PackageInfo pInfo) {
    return new CheckAccountUseCase(sharedPreferencesHelper, urlHelper, pInfo);
  }
}
