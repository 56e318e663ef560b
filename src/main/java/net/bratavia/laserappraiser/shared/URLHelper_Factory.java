/*
 * Dependency-injection factory for URLHelper that keeps one provider per constructor argument. On
 * each get() it asks each provider for a value and passes the three to the constructor through
 * newInstance. The static create() builds the factory, and newInstance() builds a helper directly
 * from ready values.
 */
package net.bratavia.laserappraiser.shared;

import android.content.pm.PackageInfo;
import android.view.Display;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class URLHelper_Factory implements Factory<URLHelper> {
  private final Provider<SharedPreferencesHelper> preferencesHelperProvider;
  private final Provider<PackageInfo> pInfoProvider;
  private final Provider<Display> displayProvider;

  public URLHelper_Factory(
      Provider<SharedPreferencesHelper> preferencesHelperProvider, Provider<PackageInfo> pInfoProvider, Provider<Display> displayProvider) {  
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.pInfoProvider = pInfoProvider;
    this.displayProvider = displayProvider;
  }

  /**
   * Providers are queried on every call, so whether helpers share dependencies depends on how
   * those providers are scoped.
   */
  @Override public URLHelper get() {  
    return newInstance(preferencesHelperProvider.get(), pInfoProvider.get(), displayProvider.get());
  }

  public static URLHelper_Factory create(
      Provider<SharedPreferencesHelper> preferencesHelperProvider, Provider<PackageInfo> pInfoProvider, Provider<Display> displayProvider) {  
    return new URLHelper_Factory(preferencesHelperProvider, pInfoProvider, displayProvider);
  }

  public static URLHelper newInstance(SharedPreferencesHelper preferencesHelper, PackageInfo pInfo, Display display) {
    return new URLHelper(preferencesHelper, pInfo, display);
  }
}
