/*
 * Dagger factory that produces a TelephonyManager on each get. It pulls a Context from its
 * provider, hands it to SplashModule.provideTelephonyManager and wraps the result in a non-null
 * check.
 */
package net.bratavia.laserappraiser.splash.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final SplashModule module;

  private final Provider<Context> contextProvider;

  public SplashModule_ProvideTelephonyManagerFactory(SplashModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // Nothing is memoised: every get asks the Context provider again and calls the module anew.
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static SplashModule_ProvideTelephonyManagerFactory create(SplashModule module,
      Provider<Context> contextProvider) {
    return new SplashModule_ProvideTelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(SplashModule instance, Context context) {
    // If getSystemService gives null, Dagger's check throws here rather than letting null be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTelephonyManager(context));
  }
}
