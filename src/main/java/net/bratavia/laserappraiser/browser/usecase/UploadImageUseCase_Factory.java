/*
 * Supplies UploadImageUseCase instances for Dagger, asking its cache-directory provider on each
 * get, so every call builds a new use case around the directory returned at that moment.
 */
package net.bratavia.laserappraiser.browser.usecase;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class UploadImageUseCase_Factory implements Factory<UploadImageUseCase> {
  private final Provider<File> cacheDirProvider;

  public UploadImageUseCase_Factory(Provider<File> cacheDirProvider) {
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public UploadImageUseCase get() {
    return newInstance(cacheDirProvider.get());
  }

  public static UploadImageUseCase_Factory create(Provider<File> cacheDirProvider) {
    return new UploadImageUseCase_Factory(cacheDirProvider);
  }

  /**
   * Builds directly from a cache directory the caller already holds, without any provider.
   */
  public static UploadImageUseCase newInstance(File cacheDir) {
    return new UploadImageUseCase(cacheDir);
  }
}
