/*
 * Supplies a MediaPlayer by taking a Context from its provider on every get() call and passing it
 * to VinModule's provideMediaPlayer. Nothing here caches the result, so that method runs again on
 * each call.
 */
package net.bratavia.laserappraiser.shared.di.module;

import android.content.Context;
import android.media.MediaPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VinModule_ProvideMediaPlayerFactory implements Factory<MediaPlayer> {
  private final VinModule module;

  private final Provider<Context> contextProvider;

  public VinModule_ProvideMediaPlayerFactory(
      VinModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaPlayer get() {
    return provideMediaPlayer(module, contextProvider.get());
  }

  public static VinModule_ProvideMediaPlayerFactory create(
      VinModule module, Provider<Context> contextProvider) {
    return new VinModule_ProvideMediaPlayerFactory(module, contextProvider);
  }

  public static MediaPlayer provideMediaPlayer(VinModule instance, Context context) {
    // checkNotNullFromProvides throws when the module returns null, so no null player reaches an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaPlayer(context));
  }
}
