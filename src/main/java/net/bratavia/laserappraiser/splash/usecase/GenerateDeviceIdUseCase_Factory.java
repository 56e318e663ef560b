/*
 * Dagger factory for GenerateDeviceIdUseCase that holds providers for a ContentResolver and the
 * preferences helper. Each get pulls one of each and builds a new use case through newInstance.
 * The static create is a wrapper around the constructor.
 */
package net.bratavia.laserappraiser.splash.usecase;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public final class GenerateDeviceIdUseCase_Factory implements Factory<GenerateDeviceIdUseCase> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public GenerateDeviceIdUseCase_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public GenerateDeviceIdUseCase get() {
    // The resolver comes first, matching the constructor's parameter order.
    return newInstance(contentResolverProvider.get(), sharedPreferencesHelperProvider.get());
  }

  public static GenerateDeviceIdUseCase_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new GenerateDeviceIdUseCase_Factory(contentResolverProvider, sharedPreferencesHelperProvider);
  }

  /**
   * Lets callers build the use case directly from ready dependencies, without any provider.
   */
  public static GenerateDeviceIdUseCase newInstance(ContentResolver contentResolver,
      SharedPreferencesHelper sharedPreferencesHelper) {
    return new GenerateDeviceIdUseCase(contentResolver, sharedPreferencesHelper);
  }
}
