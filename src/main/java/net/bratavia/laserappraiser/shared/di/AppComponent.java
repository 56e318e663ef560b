/*
 * Declares the root singleton-scoped component, which combines Android injection support, the
 * app-wide module and the per-activity injector bindings, and injects the App it was built with.
 */
package net.bratavia.laserappraiser.shared.di;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

import net.bratavia.laserappraiser.App;
import net.bratavia.laserappraiser.shared.di.module.AppModule;
import net.bratavia.laserappraiser.shared.di.module.BuildersModule;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        BuildersModule.class
})
public interface AppComponent {
    void inject(App app);

    @Component.Builder
    interface Builder {
        /**
         * The App passed here becomes a binding, so it must be set before build().
         */
        @BindsInstance
        AppComponent.Builder application(App application);
        AppComponent build();
    }
}
