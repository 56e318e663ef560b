/*
 * Implements Dagger's Factory for MainPresenter by holding one Provider for each constructor
 * argument. get asks every provider for a value and passes the values to newInstance, so each call
 * builds a new presenter while the providers decide whether dependencies are shared. create wraps
 * providers without resolving them, and newInstance builds a presenter directly from objects the
 * caller already has.
 */
package net.bratavia.laserappraiser.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.main.usecase.CheckClipboardUseCase;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.ShowRatingHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Kept unresolved: nothing is fetched until get runs.
   */
  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  private final Provider<ShowRatingHelper> showRatingHelperProvider;

  private final Provider<CheckClipboardUseCase> checkClipboardUseCaseProvider;

  private final Provider<CheckVinUseCase> checkVinUseCaseProvider;

  public MainPresenter_Factory(
      Provider<URLHelper> urlHelperProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider,
      Provider<ShowRatingHelper> showRatingHelperProvider,
      Provider<CheckClipboardUseCase> checkClipboardUseCaseProvider,
      Provider<CheckVinUseCase> checkVinUseCaseProvider) {
    this.urlHelperProvider = urlHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.showRatingHelperProvider = showRatingHelperProvider;
    this.checkClipboardUseCaseProvider = checkClipboardUseCaseProvider;
    this.checkVinUseCaseProvider = checkVinUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // Providers are queried on every call, in the order of the MainPresenter constructor
    // parameters; a provider that throws stops construction before any presenter exists.
    return newInstance(urlHelperProvider.get(), preferencesHelperProvider.get(), showRatingHelperProvider.get(), checkClipboardUseCaseProvider.get(), checkVinUseCaseProvider.get());
  }

  public static MainPresenter_Factory create(Provider<URLHelper> urlHelperProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider,
      Provider<ShowRatingHelper> showRatingHelperProvider,
      Provider<CheckClipboardUseCase> checkClipboardUseCaseProvider,
      Provider<CheckVinUseCase> checkVinUseCaseProvider) {
    // Only stores the providers and resolves no dependency.
    return new MainPresenter_Factory(urlHelperProvider, preferencesHelperProvider, showRatingHelperProvider, checkClipboardUseCaseProvider, checkVinUseCaseProvider);
  }

  public static MainPresenter newInstance(URLHelper urlHelper,
      SharedPreferencesHelper preferencesHelper, ShowRatingHelper showRatingHelper,
      CheckClipboardUseCase checkClipboardUseCase, CheckVinUseCase checkVinUseCase) {
    // Skips the providers, so callers that already hold all five objects can construct the
    // presenter directly.
    return new MainPresenter(urlHelper, preferencesHelper, showRatingHelper, checkClipboardUseCase, checkVinUseCase);
  }
}
