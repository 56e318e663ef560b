/*
 * Registers the login screen's injector: a subcomponent over AppModule and LoginModule, whose
 * factory is placed in the class-keyed injector map under LoginActivity.class.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.login.LoginActivity;
import net.bratavia.laserappraiser.login.di.LoginModule;

@dagger.Module(subcomponents = BuildersModule_ContributeLoginActivityInjector.LoginActivitySubcomponent.class)
public abstract class BuildersModule_ContributeLoginActivityInjector {

  private BuildersModule_ContributeLoginActivityInjector() {}

  @Subcomponent(modules = {AppModule.class, LoginModule.class})
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {}
  }

  /**
   * A second binding under the same LoginActivity.class key would make the map multibinding fail
   * with a duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);
}
