/*
 * Sets the presenter field of a BrowserActivity. injectMembers fetches a value from the provider,
 * and the static injectPresenter assigns it to the package-visible field that onCreate uses right
 * after AndroidInjection.inject.
 */
package net.bratavia.laserappraiser.browser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private final Provider<BrowserPresenter> presenterProvider;

  public BrowserActivity_MembersInjector(Provider<BrowserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowserActivity> create(
      Provider<BrowserPresenter> presenterProvider) {
    return new BrowserActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // The provider is asked on every injection, so a recreated activity gets whatever presenter
    // the binding supplies.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BrowserActivity instance, BrowserPresenter presenter) {
    instance.presenter = presenter;
  }
}
