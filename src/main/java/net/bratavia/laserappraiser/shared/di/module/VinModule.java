package net.bratavia.laserappraiser.shared.di.module;

import android.content.Context;
import android.media.MediaPlayer;

import dagger.Module;
import dagger.Provides;

import net.bratavia.laserappraiser.R;

@Module
public class VinModule {

    /**
     * The beep played when a VIN is accepted; a new player on every injection.
     */
    @Provides
    MediaPlayer provideMediaPlayer(Context context) {
        return MediaPlayer.create(context, R.raw.beep);
    }
}
