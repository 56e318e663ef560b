/*
 * Gives feedback after a scan. The beep plays only in normal ringer mode and only when a player is
 * passed, and the device vibrates for 200 ms in normal or vibrate mode but not in silent mode.
 */
package net.bratavia.laserappraiser.shared;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class SoundAndVibrationHelper {

    public static final long VIBRATE_DURATION = 200;

    public static void playBeepSoundAndVibrate(Activity activity, MediaPlayer beepSound) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (beepSound != null) {
                beepSound.start();
            }
        }

        // The ringer mode is read again here, so vibration does not depend on whether the beep
        // played.
        if (audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

}
