/*
 * Supplies ShowRatingHelper objects for dependency injection: get() takes a
 * SharedPreferencesHelper from its provider and passes it to the package-visible constructor,
 * making a new instance on each call. The static create and newInstance build the factory or a
 * helper directly.
 */
package net.bratavia.laserappraiser.shared;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowRatingHelper_Factory implements Factory<ShowRatingHelper> {
  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

  public ShowRatingHelper_Factory(Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ShowRatingHelper get() {
    return newInstance(preferencesHelperProvider.get());
  }

  public static ShowRatingHelper_Factory create(
      Provider<SharedPreferencesHelper> preferencesHelperProvider) {
    return new ShowRatingHelper_Factory(preferencesHelperProvider);
  }

  public static ShowRatingHelper newInstance(SharedPreferencesHelper preferencesHelper) {
    return new ShowRatingHelper(preferencesHelper);
  }
}
