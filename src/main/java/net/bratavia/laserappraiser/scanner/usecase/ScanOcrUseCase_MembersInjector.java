/*
 * Sets the SharedPreferencesHelper field of an existing ScanOcrUseCase. injectMembers takes the
 * value from its provider, while the static injectShared takes it directly; ScanOcrUseCase_Factory
 * calls injectShared right after construction.
 */
package net.bratavia.laserappraiser.scanner.usecase;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public final class ScanOcrUseCase_MembersInjector implements MembersInjector<ScanOcrUseCase> {
  private final Provider<SharedPreferencesHelper> sharedProvider;

  public ScanOcrUseCase_MembersInjector(Provider<SharedPreferencesHelper> sharedProvider) {
    this.sharedProvider = sharedProvider;
  }

  public static MembersInjector<ScanOcrUseCase> create(
      Provider<SharedPreferencesHelper> sharedProvider) {
    return new ScanOcrUseCase_MembersInjector(sharedProvider);
  }

  @Override
  public void injectMembers(ScanOcrUseCase instance) {
    // Asks the provider again on every call, so the instance gets whatever the provider returns at
    // that moment.
    injectShared(instance, sharedProvider.get());
  }

  public static void injectShared(ScanOcrUseCase instance, SharedPreferencesHelper shared) {
    instance.shared = shared;
  }
}
