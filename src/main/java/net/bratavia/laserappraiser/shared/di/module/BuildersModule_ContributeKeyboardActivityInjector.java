/*
 * Registers the keyboard screen's injector with the same AppModule plus VinModule set as the
 * capture screen, and binds its factory into the injector map under KeyboardActivity.class.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.keyboard.KeyboardActivity;

@dagger.Module(subcomponents = BuildersModule_ContributeKeyboardActivityInjector.KeyboardActivitySubcomponent.class)
public abstract class BuildersModule_ContributeKeyboardActivityInjector {

  private BuildersModule_ContributeKeyboardActivityInjector() {}

  /**
   * Each KeyboardActivity injection creates its own subcomponent instance from these modules.
   */
  @Subcomponent(modules = {AppModule.class, VinModule.class})
  public interface KeyboardActivitySubcomponent extends AndroidInjector<KeyboardActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<KeyboardActivity> {}
  }

  @Binds
  @IntoMap
  @ClassKey(KeyboardActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(KeyboardActivitySubcomponent.Factory builder);
}
