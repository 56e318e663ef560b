/*
 * Builds ScanOcrUseCase objects for dependency injection: get() constructs one with a Display from
 * its provider, then fills its shared field through ScanOcrUseCase_MembersInjector. Each get()
 * call makes a new instance.
 */
package net.bratavia.laserappraiser.scanner.usecase;

import android.view.Display;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public final class ScanOcrUseCase_Factory implements Factory<ScanOcrUseCase> {
  private final Provider<Display> displayProvider;

  private final Provider<SharedPreferencesHelper> sharedProvider;

  public ScanOcrUseCase_Factory(Provider<Display> displayProvider,
      Provider<SharedPreferencesHelper> sharedProvider) {
    this.displayProvider = displayProvider;
    this.sharedProvider = sharedProvider;
  }

  @Override
  public ScanOcrUseCase get() {
    // The constructor takes only the Display, so shared stays null until the next line sets it;
    // scanOcr reads shared, so an object made by newInstance alone needs this injection before
    // use.
    ScanOcrUseCase instance = newInstance(displayProvider.get());
    ScanOcrUseCase_MembersInjector.injectShared(instance, sharedProvider.get());
    return instance;
  }

  public static ScanOcrUseCase_Factory create(Provider<Display> displayProvider,
      Provider<SharedPreferencesHelper> sharedProvider) {
    return new ScanOcrUseCase_Factory(displayProvider, sharedProvider);
  }

  public static ScanOcrUseCase newInstance(Display display) {
    return new ScanOcrUseCase(display);
  }
}
