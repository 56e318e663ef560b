/*
 * Dagger Factory for CheckClipboardUseCase: get pulls a ClipboardManager from its provider on
 * every call and builds a new use case around it. create only wraps the provider, and newInstance
 * takes a clipboard the caller already has.
 */
package net.bratavia.laserappraiser.main.usecase;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckClipboardUseCase_Factory implements Factory<CheckClipboardUseCase> {
  private final Provider<ClipboardManager> clipboardProvider;

  public CheckClipboardUseCase_Factory(Provider<ClipboardManager> clipboardProvider) {
    this.clipboardProvider = clipboardProvider;
  }

  @Override
  public CheckClipboardUseCase get() {
    return newInstance(clipboardProvider.get());
  }

  public static CheckClipboardUseCase_Factory create(
      Provider<ClipboardManager> clipboardProvider) {
    return new CheckClipboardUseCase_Factory(clipboardProvider);
  }

  public static CheckClipboardUseCase newInstance(ClipboardManager clipboard) {
    return new CheckClipboardUseCase(clipboard);
  }
}
