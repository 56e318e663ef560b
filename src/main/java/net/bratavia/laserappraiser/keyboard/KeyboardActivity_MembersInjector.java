/*
 * Writes the presenter and media player into a KeyboardActivity's fields, taking a value from each
 * provider on every injectMembers call. Each static inject method sets one field and can be called
 * on its own, and because they assign the fields directly, those fields cannot be private.
 */
package net.bratavia.laserappraiser.keyboard;

import android.media.MediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeyboardActivity_MembersInjector implements MembersInjector<KeyboardActivity> {
  private final Provider<KeyboardPresenter> presenterProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  public KeyboardActivity_MembersInjector(Provider<KeyboardPresenter> presenterProvider,
      Provider<MediaPlayer> mediaPlayerProvider) {
    this.presenterProvider = presenterProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  public static MembersInjector<KeyboardActivity> create(
      Provider<KeyboardPresenter> presenterProvider, Provider<MediaPlayer> mediaPlayerProvider) {
    return new KeyboardActivity_MembersInjector(presenterProvider, mediaPlayerProvider);
  }

  @Override
  public void injectMembers(KeyboardActivity instance) {
    // The presenter is set before the media player; whether get returns a new or shared object
    // depends on how each provider is bound.
    injectPresenter(instance, presenterProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
  }

  public static void injectPresenter(KeyboardActivity instance, KeyboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMediaPlayer(KeyboardActivity instance, MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }
}
