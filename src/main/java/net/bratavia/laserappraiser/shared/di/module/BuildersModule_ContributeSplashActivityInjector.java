/*
 * Registers the splash screen's injector: a subcomponent over AppModule and SplashModule, with its
 * factory entered into the injector map under SplashActivity.class for lookup at injection time.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.splash.SplashActivity;
import net.bratavia.laserappraiser.splash.di.SplashModule;

@dagger.Module(subcomponents = BuildersModule_ContributeSplashActivityInjector.SplashActivitySubcomponent.class)
public abstract class BuildersModule_ContributeSplashActivityInjector {

  private BuildersModule_ContributeSplashActivityInjector() {}

  /**
   * Bindings from SplashModule are visible only inside this subcomponent, not in the root
   * component.
   */
  @Subcomponent(modules = {AppModule.class, SplashModule.class})
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);
}
