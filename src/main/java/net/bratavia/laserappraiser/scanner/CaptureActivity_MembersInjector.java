/*
 * Sets CaptureActivity's presenter and mediaPlayer fields: injectMembers takes one instance from
 * each provider and passes it to the matching static setter.
 */
package net.bratavia.laserappraiser.scanner;

import android.media.MediaPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptureActivity_MembersInjector implements MembersInjector<CaptureActivity> {
  private final Provider<CapturePresenter> presenterProvider;

  private final Provider<MediaPlayer> mediaPlayerProvider;

  public CaptureActivity_MembersInjector(Provider<CapturePresenter> presenterProvider,
      Provider<MediaPlayer> mediaPlayerProvider) {
    this.presenterProvider = presenterProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
  }

  /**
   * Only wraps the providers; neither get is called until injectMembers.
   */
  public static MembersInjector<CaptureActivity> create(
      Provider<CapturePresenter> presenterProvider, Provider<MediaPlayer> mediaPlayerProvider) {
    return new CaptureActivity_MembersInjector(presenterProvider, mediaPlayerProvider);
  }

  @Override
  public void injectMembers(CaptureActivity instance) {
    // Each field gets its own provider get() call. Whether instances are shared depends on how
    // they are bound.
    injectPresenter(instance, presenterProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and this class must share the
   * scanner package.
   */
  public static void injectPresenter(CaptureActivity instance, CapturePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct write; the activity plays this player's sound before opening a URL.
   */
  public static void injectMediaPlayer(CaptureActivity instance, MediaPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }
}
