/*
 * Supplies GetPdfInputStreamUseCase instances, which need no dependencies, through one shared
 * factory.
 */
package net.bratavia.laserappraiser.browser.usecase;

import dagger.internal.Factory;

public final class GetPdfInputStreamUseCase_Factory implements Factory<GetPdfInputStreamUseCase> {
  @Override
  public GetPdfInputStreamUseCase get() {
    // Each get builds a new use case, and only the factory is shared.
    return newInstance();
  }

  public static GetPdfInputStreamUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetPdfInputStreamUseCase newInstance() {
    return new GetPdfInputStreamUseCase();
  }

  /**
   * The JVM initializes this holder once, when create first reads it, so every caller sees the
   * same factory.
   */
  private static final class InstanceHolder {
    private static final GetPdfInputStreamUseCase_Factory INSTANCE = new GetPdfInputStreamUseCase_Factory();
  }
}
