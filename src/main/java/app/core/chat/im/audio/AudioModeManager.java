package app.core.chat.im.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays voice messages, one at a time, through the earpiece in earphone mode and the speaker otherwise. */
public class AudioModeManager {
    private static AudioModeManager instance;
    private boolean earphoneMode = true;
    private MediaPlayer player;

    public static synchronized AudioModeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioModeManager();
        }
        return instance;
    }

    public void setEarphoneMode(boolean earphoneMode) {
        this.earphoneMode = earphoneMode;
    }

    /** Plays the file, stopping the one playing; answers whether it started. */
    public boolean play(String path) {
        stopAudio();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(earphoneMode ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA).build());
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            stopAudio();
            return false;
        }
        player.setOnCompletionListener(done -> stopAudio());
        player.start();
        return true;
    }

    public void stopAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
