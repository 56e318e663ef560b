/*
 * Builds a KeyboardPresenter from three providers and asks each for its dependency on every get
 * call, so each call returns a new presenter. create wraps the providers, and newInstance builds a
 * presenter straight from dependencies the caller already has.
 */
package net.bratavia.laserappraiser.keyboard;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;

public final class KeyboardPresenter_Factory implements Factory<KeyboardPresenter> {
  private final Provider<CheckVinUseCase> checkVinUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<URLHelper> urlHelperProvider;

  public KeyboardPresenter_Factory(Provider<CheckVinUseCase> checkVinUseCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider) {
    this.checkVinUseCaseProvider = checkVinUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.urlHelperProvider = urlHelperProvider;
  }

  @Override
  public KeyboardPresenter get() {
    // Dependencies are requested in constructor order: use case, preferences helper, then URL
    // helper.
    return newInstance(checkVinUseCaseProvider.get(), sharedPreferencesHelperProvider.get(), urlHelperProvider.get());
  }

  public static KeyboardPresenter_Factory create(
      Provider<CheckVinUseCase> checkVinUseCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider) {
    return new KeyboardPresenter_Factory(checkVinUseCaseProvider, sharedPreferencesHelperProvider, urlHelperProvider);
  }

  /**
   * Used by get; a caller that already holds all three dependencies can call it without providers.
   */
  public static KeyboardPresenter newInstance(CheckVinUseCase checkVinUseCase,
      SharedPreferencesHelper sharedPreferencesHelper, URLHelper urlHelper) {
    return new KeyboardPresenter(checkVinUseCase, sharedPreferencesHelper, urlHelper);
  }
}
