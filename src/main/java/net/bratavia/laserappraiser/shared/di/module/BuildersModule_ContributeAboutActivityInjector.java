/*
 * Registers the about screen's injector: a subcomponent built from AppModule only, whose factory
 * is bound into a map keyed by AboutActivity.class so the Android injection lookup can create one
 * for each activity instance.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.about.AboutActivity;

@dagger.Module(subcomponents = BuildersModule_ContributeAboutActivityInjector.AboutActivitySubcomponent.class)
public abstract class BuildersModule_ContributeAboutActivityInjector {

  /**
   * The private constructor keeps this holder from being instantiated; it only carries
   * annotations.
   */
  private BuildersModule_ContributeAboutActivityInjector() {}

  @Subcomponent(modules = {AppModule.class})
  public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AboutActivity> {}
  }

  @Binds
  @IntoMap
  @ClassKey(AboutActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutActivitySubcomponent.Factory builder);
}
