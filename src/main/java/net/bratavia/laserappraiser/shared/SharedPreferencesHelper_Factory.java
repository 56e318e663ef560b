/*
 * Supplies SharedPreferencesHelper objects for dependency injection: get() takes a
 * SharedPreferences from its provider and wraps it in a new helper on each call. The static create
 * and newInstance build the factory or a helper without going through a provider.
 */
package net.bratavia.laserappraiser.shared;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesHelper_Factory implements Factory<SharedPreferencesHelper> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesHelper_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferencesHelper get() {
    return newInstance(preferencesProvider.get());
  }

  public static SharedPreferencesHelper_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesHelper_Factory(preferencesProvider);
  }

  public static SharedPreferencesHelper newInstance(SharedPreferences preferences) {
    return new SharedPreferencesHelper(preferences);
  }
}
