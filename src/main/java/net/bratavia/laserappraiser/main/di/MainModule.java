/*
 * Dagger module that supplies the system clipboard service, cast to ClipboardManager, from an
 * injected Context.
 */
package net.bratavia.laserappraiser.main.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    @Provides
    ClipboardManager provideClipboardManager(final Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
