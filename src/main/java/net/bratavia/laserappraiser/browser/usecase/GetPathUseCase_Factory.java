/*
 * Supplies GetPathUseCase instances for Dagger, taking a ContentResolver from its provider on each
 * get and wrapping it in a new use case.
 */
package net.bratavia.laserappraiser.browser.usecase;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPathUseCase_Factory implements Factory<GetPathUseCase> {
  private final Provider<ContentResolver> contentResolverProvider;

  public GetPathUseCase_Factory(Provider<ContentResolver> contentResolverProvider) {
    this.contentResolverProvider = contentResolverProvider;
  }

  @Override
  public GetPathUseCase get() {
    // The provider is asked again on every call, so no resolver is cached in this factory.
    return newInstance(contentResolverProvider.get());
  }

  public static GetPathUseCase_Factory create(Provider<ContentResolver> contentResolverProvider) {
    return new GetPathUseCase_Factory(contentResolverProvider);
  }

  /**
   * Builds directly from a resolver the caller already has.
   */
  public static GetPathUseCase newInstance(ContentResolver contentResolver) {
    return new GetPathUseCase(contentResolver);
  }
}
