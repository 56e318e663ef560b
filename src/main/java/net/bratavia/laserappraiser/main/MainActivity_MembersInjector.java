package net.bratavia.laserappraiser.main;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an activity, asking the provider each time injectMembers runs.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter> presenterProvider;

    public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<MainPresenter> presenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes the package-private field directly, so this class must share MainActivity's
     * package.
     */
    public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
        instance.presenter = presenter;
    }
}
