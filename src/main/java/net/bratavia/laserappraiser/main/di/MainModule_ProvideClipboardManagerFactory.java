package net.bratavia.laserappraiser.main.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ClipboardManager through MainModule on every get(). Nothing is cached, so each
 * request fetches a fresh Context from its provider first.
 */
public final class MainModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideClipboardManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(module, contextProvider.get());
  }

  public static MainModule_ProvideClipboardManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideClipboardManagerFactory(module, contextProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws NullPointerException
   * instead of injecting null.
   */
  public static ClipboardManager provideClipboardManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideClipboardManager(context));
  }
}
