/*
 * Supplies the PicturesDir File binding by calling BrowserModule.providePicturesDir with a Context
 * taken from its provider on each get. Because getExternalFilesDir can return null,
 * checkNotNullFromProvides turns that case into a NullPointerException here instead of an injected
 * null. The static providePicturesDir does the same for a caller holding a module and a Context.
 */
package net.bratavia.laserappraiser.browser.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BrowserModule_ProvidePicturesDirFactory implements Factory<File> {
  private final BrowserModule module;

  private final Provider<Context> contextProvider;

  public BrowserModule_ProvidePicturesDirFactory(BrowserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return Preconditions.checkNotNullFromProvides(module.providePicturesDir(contextProvider.get()));
  }

  public static BrowserModule_ProvidePicturesDirFactory create(BrowserModule module,
      Provider<Context> contextProvider) {
    return new BrowserModule_ProvidePicturesDirFactory(module, contextProvider);
  }

  /** Proxies {@link BrowserModule#providePicturesDir(Context)}. */
  public static File providePicturesDir(BrowserModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePicturesDir(context));
  }
}
