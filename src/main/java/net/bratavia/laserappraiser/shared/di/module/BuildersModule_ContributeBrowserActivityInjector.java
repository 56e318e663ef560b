/*
 * Registers the browser screen's injector: a subcomponent over AppModule and BrowserModule, with
 * its factory bound into the class-keyed injector map under BrowserActivity.class.
 */
package net.bratavia.laserappraiser.shared.di.module;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.browser.di.BrowserModule;

@dagger.Module(subcomponents = BuildersModule_ContributeBrowserActivityInjector.BrowserActivitySubcomponent.class)
public abstract class BuildersModule_ContributeBrowserActivityInjector {

  private BuildersModule_ContributeBrowserActivityInjector() {}

  @Subcomponent(modules = {AppModule.class, BrowserModule.class})
  public interface BrowserActivitySubcomponent extends AndroidInjector<BrowserActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrowserActivity> {}
  }

  /**
   * The factory is bound rather than the subcomponent, so a fresh subcomponent is created each
   * time a BrowserActivity is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(BrowserActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BrowserActivitySubcomponent.Factory builder);
}
