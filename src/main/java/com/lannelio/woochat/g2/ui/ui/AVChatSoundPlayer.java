/*
 * Plays the call sounds through a one-stream SoundPool marked for call signalling. Every kind
 * plays the same loaded sound, looped for CONNECTING and RING and played once for the rest. play
 * stops whatever is playing before it starts, and stop ends it.
 */
package com.lannelio.woochat.g2.ui.ui;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.lannelio.woo.app.WooApplication;
import com.woolookme.woo.app.R;

/** The call sounds: ringing and the ringback loop until stop(), the others play once. */
public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    private static AVChatSoundPlayer instance;
    /**
     * At most one stream plays at a time.
     */
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING).build()).build();
    /**
     * SoundPool loads asynchronously, so a play right after construction may find the sound not
     * yet ready.
     */
    private final int waitingAnswer = soundPool.load(WooApplication.instance, R.raw.waiting_answer, 1);
    private int streamId;
    /** What plays now, or null. */
    public RingerTypeEnum playing;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public void play(RingerTypeEnum type) {
        stop();
        boolean loop = type == RingerTypeEnum.CONNECTING || type == RingerTypeEnum.RING;
        // A loop value of -1 repeats until stopped; 0 plays once.
        streamId = soundPool.play(waitingAnswer, 1f, 1f, 1, loop ? -1 : 0, 1f);
        playing = type;
    }

    public void stop() {
        // playing stays set after a one-shot sound ends by itself, so stop then stops a stream
        // that has already finished.
        if (playing != null) {
            soundPool.stop(streamId);
            playing = null;
        }
    }
}
