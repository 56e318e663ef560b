/*
 * Sets SplashActivity's package-private presenter field: injectMembers takes a value from the
 * provider on each call, the static injectPresenter assigns a given presenter directly, and create
 * wraps a provider in a new injector.
 */
package net.bratavia.laserappraiser.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> presenterProvider;

    public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<SplashPresenter> presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
