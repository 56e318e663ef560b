/*
 * Builds LoginPresenter instances for dependency injection: it holds one Provider for each
 * constructor dependency and asks each for a value whenever a presenter is needed. create builds
 * the factory from the providers, get draws fresh values and builds a presenter, and newInstance
 * calls the constructor directly with values that are already resolved. The arguments follow the
 * order of the LoginPresenter constructor.
 */
package net.bratavia.laserappraiser.login;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.bratavia.laserappraiser.login.usecase.ForgotPasswordUseCase;
import net.bratavia.laserappraiser.login.usecase.PerformLoginUseCase;
import net.bratavia.laserappraiser.login.usecase.SavedCredentialsUseCase;
import net.bratavia.laserappraiser.shared.URLHelper;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * There is one provider per constructor parameter, in the same order as in LoginPresenter.
   */
  private final Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  private final Provider<PerformLoginUseCase> performLoginUseCaseProvider;

  private final Provider<SavedCredentialsUseCase> savedCredentialsUseCaseProvider;

  private final Provider<URLHelper> urlHelperProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<Executor> executorProvider;

  public LoginPresenter_Factory(
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
      Provider<PerformLoginUseCase> performLoginUseCaseProvider,
      Provider<SavedCredentialsUseCase> savedCredentialsUseCaseProvider,
      Provider<URLHelper> urlHelperProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<Executor> executorProvider) {
    this.forgotPasswordUseCaseProvider = forgotPasswordUseCaseProvider;
    this.performLoginUseCaseProvider = performLoginUseCaseProvider;
    this.savedCredentialsUseCaseProvider = savedCredentialsUseCaseProvider;
    this.urlHelperProvider = urlHelperProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Every call pulls a value from each provider and builds a new presenter, so any sharing comes
   * from the providers' own scopes.
   */
  @Override
  public LoginPresenter get() {
    return newInstance(forgotPasswordUseCaseProvider.get(), performLoginUseCaseProvider.get(), savedCredentialsUseCaseProvider.get(), urlHelperProvider.get(), biometricManagerProvider.get(), executorProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving them; nothing is built until get
   * runs.
   */
  public static LoginPresenter_Factory create(
      Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider,
      Provider<PerformLoginUseCase> performLoginUseCaseProvider,
      Provider<SavedCredentialsUseCase> savedCredentialsUseCaseProvider,
      Provider<URLHelper> urlHelperProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<Executor> executorProvider) {
    return new LoginPresenter_Factory(forgotPasswordUseCaseProvider, performLoginUseCaseProvider, savedCredentialsUseCaseProvider, urlHelperProvider, biometricManagerProvider, executorProvider);
  }

  /**
   * Builds a presenter straight from resolved dependencies and skips the providers, which is
   * useful where the values are already at hand.
   */
  public static LoginPresenter newInstance(ForgotPasswordUseCase forgotPasswordUseCase,
      PerformLoginUseCase performLoginUseCase, SavedCredentialsUseCase savedCredentialsUseCase,
      URLHelper urlHelper, BiometricManager biometricManager, Executor executor) {
    return new LoginPresenter(forgotPasswordUseCase, performLoginUseCase, savedCredentialsUseCase, urlHelper, biometricManager, executor);
  }
}
