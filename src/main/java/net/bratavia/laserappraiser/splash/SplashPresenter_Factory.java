/*
 * Builds SplashPresenter from four providers for the two use cases and two helpers. get pulls a
 * value from each provider on every call and constructs a new presenter, so whether those
 * dependencies are shared depends on the providers passed in. create just stores the providers,
 * and newInstance constructs directly from ready instances.
 */
package net.bratavia.laserappraiser.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.shared.ShowRatingHelper;
import net.bratavia.laserappraiser.shared.URLHelper;
import net.bratavia.laserappraiser.splash.usecase.CheckAccountUseCase;
import net.bratavia.laserappraiser.splash.usecase.GenerateDeviceIdUseCase;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    /**
     * Each provider field is read only in get, in the constructor's parameter order.
     */
    private final Provider<GenerateDeviceIdUseCase> generateDeviceIdUseCaseProvider;

    private final Provider<CheckAccountUseCase> checkAccountUseCaseProvider;

    private final Provider<ShowRatingHelper> showRatingHelperProvider;

    private final Provider<URLHelper> urlHelperProvider;

    public SplashPresenter_Factory(
            Provider<GenerateDeviceIdUseCase> generateDeviceIdUseCaseProvider,
            Provider<CheckAccountUseCase> checkAccountUseCaseProvider,
            Provider<ShowRatingHelper> showRatingHelperProvider,
            Provider<URLHelper> urlHelperProvider) {
        this.generateDeviceIdUseCaseProvider = generateDeviceIdUseCaseProvider;
        this.checkAccountUseCaseProvider = checkAccountUseCaseProvider;
        this.showRatingHelperProvider = showRatingHelperProvider;
        this.urlHelperProvider = urlHelperProvider;
    }

    @Override
    public SplashPresenter get() {
        // Arguments are fetched in constructor order at call time, so a provider that builds
        // lazily does its work here, not when the factory is created.
        return newInstance(
                generateDeviceIdUseCaseProvider.get(),
                checkAccountUseCaseProvider.get(),
                showRatingHelperProvider.get(),
                urlHelperProvider.get());
    }

    public static SplashPresenter_Factory create(
            Provider<GenerateDeviceIdUseCase> generateDeviceIdUseCaseProvider,
            Provider<CheckAccountUseCase> checkAccountUseCaseProvider,
            Provider<ShowRatingHelper> showRatingHelperProvider,
            Provider<URLHelper> urlHelperProvider) {
        return new SplashPresenter_Factory(
                generateDeviceIdUseCaseProvider,
                checkAccountUseCaseProvider,
                showRatingHelperProvider,
                urlHelperProvider);
    }

    /**
     * Bypasses the providers, letting callers build a presenter from instances they already hold.
     */
    public static SplashPresenter newInstance(
            GenerateDeviceIdUseCase generateDeviceIdUseCase,
            CheckAccountUseCase checkAccountUseCase,
            ShowRatingHelper showRatingHelper,
            URLHelper urlHelper) {
        return new SplashPresenter(
                generateDeviceIdUseCase,
                checkAccountUseCase,
                showRatingHelper,
                urlHelper);
    }
}
