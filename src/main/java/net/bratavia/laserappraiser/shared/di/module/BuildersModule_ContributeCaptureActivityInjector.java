/*
 * Registers the capture screen's injector, a subcomponent combining AppModule and VinModule, so
 * VinModule bindings such as the MediaPlayer are reachable when a CaptureActivity is injected.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.scanner.CaptureActivity;

@dagger.Module(subcomponents = BuildersModule_ContributeCaptureActivityInjector.CaptureActivitySubcomponent.class)
public abstract class BuildersModule_ContributeCaptureActivityInjector {

  private BuildersModule_ContributeCaptureActivityInjector() {}

  @Subcomponent(modules = {AppModule.class, VinModule.class})
  public interface CaptureActivitySubcomponent extends AndroidInjector<CaptureActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CaptureActivity> {}
  }

  /**
   * The ClassKey must match the activity's runtime class exactly, or the lookup will not find this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(CaptureActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CaptureActivitySubcomponent.Factory builder);
}
