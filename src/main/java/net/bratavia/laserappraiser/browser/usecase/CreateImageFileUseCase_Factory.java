/*
 * Supplies CreateImageFileUseCase instances for Dagger, asking the pictures-directory provider on
 * each get, so every call builds a new use case around whatever directory the provider returns
 * then.
 */
package net.bratavia.laserappraiser.browser.usecase;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class CreateImageFileUseCase_Factory implements Factory<CreateImageFileUseCase> {
  private final Provider<File> picturesDirProvider;

  public CreateImageFileUseCase_Factory(Provider<File> picturesDirProvider) {
    this.picturesDirProvider = picturesDirProvider;
  }

  @Override
  public CreateImageFileUseCase get() {
    return newInstance(picturesDirProvider.get());
  }

  public static CreateImageFileUseCase_Factory create(Provider<File> picturesDirProvider) {
    return new CreateImageFileUseCase_Factory(picturesDirProvider);
  }

  /**
   * Bypasses the provider for callers that already hold the directory.
   */
  public static CreateImageFileUseCase newInstance(File picturesDir) {
    return new CreateImageFileUseCase(picturesDir);
  }
}
