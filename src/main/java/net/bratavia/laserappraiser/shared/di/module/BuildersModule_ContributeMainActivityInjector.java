package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.main.MainActivity;
import net.bratavia.laserappraiser.main.di.MainModule;

/**
 * Declares the Main subcomponent, which also installs MainModule, so its factory can be bound
 * below.
 */
@dagger.Module(subcomponents = BuildersModule_ContributeMainActivityInjector.MainActivitySubcomponent.class)
public abstract class BuildersModule_ContributeMainActivityInjector {

  /**
   * Private constructor: this type only carries the abstract binding.
   */
  private BuildersModule_ContributeMainActivityInjector() {}

  @Subcomponent(modules = {AppModule.class, MainModule.class})
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }

  /**
   * Maps MainActivity.class to its subcomponent factory; a duplicate key for the same class
   * fails the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);
}
