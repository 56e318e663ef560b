/*
 * Dagger factory that yields a ContentResolver by passing a Context from its provider to
 * SplashModule.provideContentResolver. The static create builds the factory, and the static
 * provideContentResolver calls the module directly.
 */
package net.bratavia.laserappraiser.splash.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final SplashModule module;

  private final Provider<Context> contextProvider;

  public SplashModule_ProvideContentResolverFactory(SplashModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is fetched again on every get, so this factory holds no resolver of its own.
    return provideContentResolver(module, contextProvider.get());
  }

  public static SplashModule_ProvideContentResolverFactory create(SplashModule module,
      Provider<Context> contextProvider) {
    return new SplashModule_ProvideContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver provideContentResolver(SplashModule instance, Context context) {
    // A null result from the module fails here with an exception instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
