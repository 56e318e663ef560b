/*
 * Builds BrowserPresenter instances for Dagger by pulling each of the seven constructor
 * dependencies from its own Provider. get asks every provider for a value at call time and passes
 * the values to newInstance, which calls the package-private constructor. create is a static
 * alternative to the constructor, and newInstance lets a caller build a presenter from ready
 * values without providers.
 */
package net.bratavia.laserappraiser.browser;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.browser.usecase.ClearCacheUseCase;
import net.bratavia.laserappraiser.browser.usecase.CreateImageFileUseCase;
import net.bratavia.laserappraiser.browser.usecase.GetPathUseCase;
import net.bratavia.laserappraiser.browser.usecase.GetPdfInputStreamUseCase;
import net.bratavia.laserappraiser.browser.usecase.UploadImageUseCase;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;

public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  /**
   * There is one provider per constructor parameter; their order matches the BrowserPresenter
   * constructor, and that order matters because get passes the values by position.
   */
  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<ClearCacheUseCase> clearCacheUseCaseProvider;

  private final Provider<CreateImageFileUseCase> createImageFileUseCaseProvider;

  private final Provider<GetPathUseCase> getPathUseCaseProvider;

  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;

  private final Provider<GetPdfInputStreamUseCase> getPdfInputStreamUseCaseProvider;

  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public BrowserPresenter_Factory(Provider<URLHelper> urlHelperProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider,
      Provider<CreateImageFileUseCase> createImageFileUseCaseProvider,
      Provider<GetPathUseCase> getPathUseCaseProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<GetPdfInputStreamUseCase> getPdfInputStreamUseCaseProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.urlHelperProvider = urlHelperProvider;
    this.clearCacheUseCaseProvider = clearCacheUseCaseProvider;
    this.createImageFileUseCaseProvider = createImageFileUseCaseProvider;
    this.getPathUseCaseProvider = getPathUseCaseProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.getPdfInputStreamUseCaseProvider = getPdfInputStreamUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Each call builds a new presenter and calls get on every provider, so whether dependencies are
   * shared depends on the providers' own scoping; nothing is cached here.
   */
  @Override
  public BrowserPresenter get() {
    return newInstance(urlHelperProvider.get(), clearCacheUseCaseProvider.get(), createImageFileUseCaseProvider.get(), getPathUseCaseProvider.get(), uploadImageUseCaseProvider.get(), getPdfInputStreamUseCaseProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Gives the same result as the constructor, so callers can build the factory through a static
   * method.
   */
  public static BrowserPresenter_Factory create(Provider<URLHelper> urlHelperProvider,
      Provider<ClearCacheUseCase> clearCacheUseCaseProvider,
      Provider<CreateImageFileUseCase> createImageFileUseCaseProvider,
      Provider<GetPathUseCase> getPathUseCaseProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<GetPdfInputStreamUseCase> getPdfInputStreamUseCaseProvider,
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new BrowserPresenter_Factory(urlHelperProvider, clearCacheUseCaseProvider, createImageFileUseCaseProvider, getPathUseCaseProvider, uploadImageUseCaseProvider, getPdfInputStreamUseCaseProvider, preferencesHelperProvider);
  }

  /**
   * Lives in the presenter's package, so it can reach the package-private constructor on behalf of
   * callers in other packages.
   */
  public static BrowserPresenter newInstance(URLHelper urlHelper,
      ClearCacheUseCase clearCacheUseCase, CreateImageFileUseCase createImageFileUseCase,
      GetPathUseCase getPathUseCase, UploadImageUseCase uploadImageUseCase,
      GetPdfInputStreamUseCase getPdfInputStreamUseCase,
      SharedPreferencesHelper preferencesHelper) {
    return new BrowserPresenter(urlHelper, clearCacheUseCase, createImageFileUseCase, getPathUseCase, uploadImageUseCase, getPdfInputStreamUseCase, preferencesHelper);
  }
}
