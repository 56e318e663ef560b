/*
 * Supplies SetupCameraOrientationUseCase objects for dependency injection: get() asks the Display
 * provider and passes the result to the constructor, creating a new instance on each call. The
 * static create and newInstance let callers build the factory or an instance directly.
 */
package net.bratavia.laserappraiser.scanner.usecase;

import android.view.Display;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupCameraOrientationUseCase_Factory implements Factory<SetupCameraOrientationUseCase> {
  private final Provider<Display> defaultDisplayProvider;

  public SetupCameraOrientationUseCase_Factory(Provider<Display> defaultDisplayProvider) {
    this.defaultDisplayProvider = defaultDisplayProvider;
  }

  @Override
  public SetupCameraOrientationUseCase get() {
    return newInstance(defaultDisplayProvider.get());
  }

  public static SetupCameraOrientationUseCase_Factory create(
      Provider<Display> defaultDisplayProvider) {
    return new SetupCameraOrientationUseCase_Factory(defaultDisplayProvider);
  }

  public static SetupCameraOrientationUseCase newInstance(Display defaultDisplay) {
    return new SetupCameraOrientationUseCase(defaultDisplay);
  }
}
