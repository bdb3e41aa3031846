package com.obvelix.sda;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/** A device audio output of 44.1 kHz (Robolectric reports none, and MainActivity then has no metronome). */
@Implements(AudioManager.class)
public class AudioOutput extends ShadowAudioManager {
    @Implementation
    protected String getProperty(String key) {
        return AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key) ? "44100" : "256";
    }
}
