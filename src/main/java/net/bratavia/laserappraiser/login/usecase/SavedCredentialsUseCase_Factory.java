/*
 * Dagger factory for SavedCredentialsUseCase, which has a single dependency. get() resolves the
 * preferences helper from its provider and passes it to newInstance, which calls the
 * package-private constructor.
 */
package net.bratavia.laserappraiser.login.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public final class SavedCredentialsUseCase_Factory implements Factory<SavedCredentialsUseCase> {
  private final Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

  public SavedCredentialsUseCase_Factory(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
  }

  @Override
  public SavedCredentialsUseCase get() {
    // Each call builds a new use case around whatever helper the provider returns at that moment.
    return newInstance(sharedPreferencesHelperProvider.get());
  }

  public static SavedCredentialsUseCase_Factory create(
      Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider) {
    return new SavedCredentialsUseCase_Factory(sharedPreferencesHelperProvider);
  }

  public static SavedCredentialsUseCase newInstance(
      SharedPreferencesHelper sharedPreferencesHelper) {
    return new SavedCredentialsUseCase(sharedPreferencesHelper);
  }
}
