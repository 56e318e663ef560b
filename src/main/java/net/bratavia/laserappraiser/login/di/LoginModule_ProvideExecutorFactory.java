/*
 * Serves the main-thread Executor binding to Dagger. get() resolves the Context provider and
 * routes the Context through LoginModule.provideExecutor, then null-checks what comes back.
 */
package net.bratavia.laserappraiser.login.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LoginModule_ProvideExecutorFactory implements Factory<Executor> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideExecutorFactory(LoginModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Executor get() {
    // The Context provider is asked again on each call, so every executor is built from the
    // Context the graph supplies at that moment.
    return provideExecutor(module, contextProvider.get());
  }

  public static LoginModule_ProvideExecutorFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvideExecutorFactory(module, contextProvider);
  }

  public static Executor provideExecutor(LoginModule instance, Context context) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // executor.
    return Preconditions.checkNotNullFromProvides(instance.provideExecutor(context));
  }
}
