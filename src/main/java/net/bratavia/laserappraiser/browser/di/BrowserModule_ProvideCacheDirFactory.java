/*
 * Supplies the CacheDir File binding by calling BrowserModule.provideCacheDir with a Context taken
 * from its provider on each get. The result passes through checkNotNullFromProvides, which throws
 * a NullPointerException instead of letting a null File be injected. The static provideCacheDir
 * does the same for a caller that already holds a module and a Context.
 */
package net.bratavia.laserappraiser.browser.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BrowserModule_ProvideCacheDirFactory implements Factory<File> {
  private final BrowserModule module;

  private final Provider<Context> contextProvider;

  public BrowserModule_ProvideCacheDirFactory(BrowserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNullFromProvides(module.provideCacheDir(contextProvider.get()));
  }

  public static BrowserModule_ProvideCacheDirFactory create(BrowserModule module,
      Provider<Context> contextProvider) {
    return new BrowserModule_ProvideCacheDirFactory(module, contextProvider);
  }

  /** Proxies {@link BrowserModule#provideCacheDir(Context)}. */
  public static File provideCacheDir(BrowserModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDir(context));
  }
}
