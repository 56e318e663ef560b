/*
 * Builds AboutPresenter instances. get pulls a use case from the held provider and passes it to
 * newInstance, which calls the package-private constructor. create wraps a provider in a new
 * factory.
 */
package net.bratavia.laserappraiser.about;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.bratavia.laserappraiser.about.usecase.GenerateAboutTextUseCase;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<GenerateAboutTextUseCase> generateAboutTextUseCaseProvider;

  public AboutPresenter_Factory(Provider<GenerateAboutTextUseCase> generateAboutTextUseCaseProvider) {
    this.generateAboutTextUseCaseProvider = generateAboutTextUseCaseProvider;
  }

  @Override
  public AboutPresenter get() {
    // A new presenter is built on every call. The factory itself holds no presenter instance.
    return newInstance(generateAboutTextUseCaseProvider.get());
  }

  public static AboutPresenter_Factory create(
      Provider<GenerateAboutTextUseCase> generateAboutTextUseCaseProvider) {
    return new AboutPresenter_Factory(generateAboutTextUseCaseProvider);
  }

  public static AboutPresenter newInstance(
      GenerateAboutTextUseCase generateAboutTextUseCase) {
    return new AboutPresenter(generateAboutTextUseCase);
  }
}
