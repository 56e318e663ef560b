/*
 * Sets the presenter field of an AboutActivity. injectMembers takes a value from the provider, and
 * the static injectPresenter writes it straight into the package-visible field.
 */
package net.bratavia.laserappraiser.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The provider is asked on every call. Whether the presenter is new or shared depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AboutActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
