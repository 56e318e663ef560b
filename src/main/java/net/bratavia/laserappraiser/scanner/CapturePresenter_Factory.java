/*
 * Builds CapturePresenter instances for Dagger from one Provider per constructor dependency.
 * create wraps the five providers in a factory, and get() asks every provider for a value each
 * time it is called. It then hands those values to newInstance, which calls the package-private
 * constructor. Whether a provider returns a shared or a fresh object is up to the provider, but
 * each get() call returns a new CapturePresenter.
 */
package net.bratavia.laserappraiser.scanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.scanner.usecase.ScanOcrUseCase;
import net.bratavia.laserappraiser.scanner.usecase.SetupCameraOrientationUseCase;
import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.shared.usecase.CheckVinUseCase;

public final class CapturePresenter_Factory implements Factory<CapturePresenter> {
  private final Provider<ScanOcrUseCase> scanOcrUseCaseProvider;

  private final Provider<CheckVinUseCase> checkVinUseCaseProvider;

  private final Provider<SetupCameraOrientationUseCase>
      setupCameraOrientationUseCaseProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  private final Provider<URLHelper> urlHelperProvider;

  public CapturePresenter_Factory(
      Provider<ScanOcrUseCase> scanOcrUseCaseProvider,
      Provider<CheckVinUseCase> checkVinUseCaseProvider,
      Provider<SetupCameraOrientationUseCase> setupCameraOrientationUseCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider) {
    this.scanOcrUseCaseProvider = scanOcrUseCaseProvider;
    this.checkVinUseCaseProvider = checkVinUseCaseProvider;
    this.setupCameraOrientationUseCaseProvider = setupCameraOrientationUseCaseProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
    this.urlHelperProvider = urlHelperProvider;
  }

  /**
   * Resolves the providers in constructor order: scan use case, check use case, camera orientation
   * use case, preferences helper, URL helper.
   */
  @Override
  public CapturePresenter get() {
    return newInstance(
        scanOcrUseCaseProvider.get(),
        checkVinUseCaseProvider.get(),
        setupCameraOrientationUseCaseProvider.get(),
        sharedPreferencesHelperProvider.get(),
        urlHelperProvider.get());
  }

  /**
   * Stores the providers without calling them; no dependency is resolved until get().
   */
  public static CapturePresenter_Factory create(
      Provider<ScanOcrUseCase> scanOcrUseCaseProvider,
      Provider<CheckVinUseCase> checkVinUseCaseProvider,
      Provider<SetupCameraOrientationUseCase> setupCameraOrientationUseCaseProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider,
      Provider<URLHelper> urlHelperProvider) {
    return new CapturePresenter_Factory(
        scanOcrUseCaseProvider,
        checkVinUseCaseProvider,
        setupCameraOrientationUseCaseProvider,
        sharedPreferencesHelperProvider,
        urlHelperProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without going through
   * providers. The same package lets it reach the non-public constructor.
   */
  public static CapturePresenter newInstance(
      ScanOcrUseCase scanOcrUseCase,
      CheckVinUseCase checkVinUseCase,
      SetupCameraOrientationUseCase setupCameraOrientationUseCase,
      SharedPreferencesHelper sharedPreferencesHelper,
      URLHelper urlHelper) {
    return new CapturePresenter(
        scanOcrUseCase,
        checkVinUseCase,
        setupCameraOrientationUseCase,
        sharedPreferencesHelper,
        urlHelper);
  }
}
