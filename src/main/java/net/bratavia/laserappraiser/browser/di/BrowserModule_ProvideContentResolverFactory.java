/*
 * Supplies the ContentResolver binding by calling BrowserModule.provideContentResolver with a
 * Context taken from its provider each time get runs. The result passes through
 * checkNotNullFromProvides, which throws a NullPointerException rather than letting a null
 * resolver be injected. The static provideContentResolver applies the same check for a caller that
 * already holds a module and a Context.
 */
package net.bratavia.laserappraiser.browser.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserModule_ProvideContentResolverFactory
    implements Factory<ContentResolver> {
  private final BrowserModule module;

  private final Provider<Context> contextProvider;

  public BrowserModule_ProvideContentResolverFactory(BrowserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return Preconditions.checkNotNullFromProvides(module.provideContentResolver(contextProvider.get()));
  }

  public static BrowserModule_ProvideContentResolverFactory create(BrowserModule module,
      Provider<Context> contextProvider) {
    return new BrowserModule_ProvideContentResolverFactory(module, contextProvider);
  }

  /** Proxies {@link BrowserModule#provideContentResolver(Context)}. */
  public static ContentResolver provideContentResolver(BrowserModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContentResolver(context));
  }
}
