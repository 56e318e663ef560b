/*
 * Builds ForgotPasswordUseCase for Dagger from three providers: the preferences helper, the URL
 * helper and the package info. create() only wraps the providers. get() resolves each one and
 * passes the values to newInstance, which calls the package-private injected constructor. Callers
 * that already hold the values can call newInstance directly.
 */
package net.bratavia.laserappraiser.login.usecase;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

public final class ForgotPasswordUseCase_Factory implements Factory<ForgotPasswordUseCase> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<PackageInfo> pInfoProvider;

  public ForgotPasswordUseCase_Factory(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.pInfoProvider = pInfoProvider;
  }

  @Override
  public ForgotPasswordUseCase get() {
    // Every get() resolves all three providers and returns a new use case. The values are passed
    // in constructor order: preferences helper, URL helper, then package info.
    return newInstance(sharedPreferencesHelperProvider.get(), urlHelperProvider.get(), pInfoProvider.get());
  }

  public static ForgotPasswordUseCase_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider, Provider<PackageInfo> pInfoProvider) {
    return new ForgotPasswordUseCase_Factory(sharedPreferencesHelperProvider, urlHelperProvider, pInfoProvider);
  }

  /**
   * Sits in the same package as the use case, which is what lets it reach the non-public
   * constructor.
   */
  public static ForgotPasswordUseCase newInstance(
      SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper, PackageInfo pInfo) {
    return new ForgotPasswordUseCase(sharedPreferencesHelper, urlHelper, pInfo);
  }
}
