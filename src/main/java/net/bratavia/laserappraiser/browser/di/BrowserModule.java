/*
 * Supplies the cache and pictures directories and the ContentResolver, all taken from the injected
 * Context; the two File bindings are told apart by their Named qualifiers.
 */
package net.bratavia.laserappraiser.browser.di;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Environment;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;

@dagger.Module
public class BrowserModule {

    @Provides
    @Named("CacheDir")
    File provideCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and the factory's null
     * check then throws.
     */
    @Provides
    @Named("PicturesDir")
    File providePicturesDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Provides
    ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }
}
