/*
 * Builds ClearCacheUseCase instances for Dagger, asking the cache-directory provider again on each
 * get, so every call returns a new use case.
 */
package net.bratavia.laserappraiser.browser.usecase;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class ClearCacheUseCase_Factory implements Factory<ClearCacheUseCase> {
  private final Provider<File> cacheDirProvider;

  public ClearCacheUseCase_Factory(Provider<File> cacheDirProvider) {
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public ClearCacheUseCase get() {
    return newInstance(cacheDirProvider.get());
  }

  public static ClearCacheUseCase_Factory create(Provider<File> cacheDirProvider) {
    return new ClearCacheUseCase_Factory(cacheDirProvider);
  }

  /**
   * Skips the provider, for callers that already hold the directory.
   */
  public static ClearCacheUseCase newInstance(File cacheDir) {
    return new ClearCacheUseCase(cacheDir);
  }
}
