/*
 * Builds a mono 16-bit PCM AudioTrack and sets its volume to the maximum. On API 17 and above, the
 * sample rate and buffer size come from the device's reported output properties. On older versions
 * they come from a fixed 44100 Hz rate and the platform minimum buffer. The constructor first
 * picks the parameter source, then creates the track with the builder on API 23 and above or with
 * the legacy stream constructor otherwise. Only a track that reached the initialized state is
 * logged and gets its volume set. The version argument lets a caller choose these code paths
 * instead of the running SDK level.
 */
package sda.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;

public class AudioTrackInitializer
{
  private AudioTrack audioTrack;

  /**
   * Uses the running device's SDK level to choose every code path.
   */
  public AudioTrackInitializer (Context context)
  {
    this (context, Build.VERSION.SDK_INT);
  }

  public AudioTrackInitializer (Context context, int version)
  {
    SoundParameters sp;

    // AudioManager.getProperty exists only from API 17, so older versions use a fixed rate and the
    // platform minimum buffer.
    sp = version >= 17 ? getSoundDeviceParameters (context) : getOldSoundDeviceParameters ();

    (version >= 23 ? (Runnable) () -> createAudioTrackInstance (sp) : (Runnable) () -> createOldAudioTrackInstance (sp)) .run ();

    // A track that failed to initialize is still stored and returned by getAudioTrack, but it gets
    // no log line and no volume change.
    if (isAudioInitialized ())
    {
      LogHelper.i ("Sound loaded, sample rate: " + sp.sampleRate + "Hz, buffer: " + sp.bufferSize);
      setMaxAudioVolume (version);
    }
  }

  @TargetApi (17)
  private SoundParameters getSoundDeviceParameters (Context context)
  {
    final AudioManager audioManager = (AudioManager) context.getSystemService (Context.AUDIO_SERVICE);

    final int SND_SAMPLE_RATE;
    final int SND_BUFFER;

      // odczyt z ustawień
      SND_SAMPLE_RATE = Integer.parseInt (audioManager.getProperty (AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
      // Frames per buffer is doubled to give bytes for a mono 16-bit track, since each frame is 2
      // bytes; for example, 256 frames gives a 512-byte buffer.
      SND_BUFFER      = Integer.parseInt (audioManager.getProperty (AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)) * 2;
      // !odczyt z ustawień

    return new SoundParameters (SND_SAMPLE_RATE, SND_BUFFER);
  }

  @TargetApi (23)
  private void createAudioTrackInstance (SoundParameters sp)
  {
    // Usage and content type take the place of the STREAM_MUSIC stream type that the legacy
    // constructor uses.
    AudioAttributes attributes = new AudioAttributes.Builder ().setUsage (AudioAttributes.USAGE_GAME).setContentType (AudioAttributes.CONTENT_TYPE_MUSIC).build ();
    AudioFormat     format     = new AudioFormat.Builder ().setEncoding (AudioFormat.ENCODING_PCM_16BIT).setSampleRate (sp.sampleRate).setChannelMask (AudioFormat.CHANNEL_OUT_MONO).build ();
    // setBufferSizeInBytes expects bytes, so sp.bufferSize must already be in bytes on both
    // parameter paths.
    audioTrack = new AudioTrack.Builder ().setAudioAttributes (attributes).setAudioFormat (format).setBufferSizeInBytes (sp.bufferSize).build ();
  }

  private SoundParameters getOldSoundDeviceParameters ()
  {
    int SND_SAMPLE_RATE = 44100;
    int SND_BUFFER = getMinBufferSize (SND_SAMPLE_RATE);

    // getMinBufferSize returns a negative error code when the parameters are unsupported, so any
    // non-positive result falls back to 1024 bytes.
    if (SND_BUFFER <= 0) SND_BUFFER = 1024;
    return new SoundParameters (SND_SAMPLE_RATE, SND_BUFFER);
  }

  private int getMinBufferSize (int sampleRate)
  {
    return AudioTrack.getMinBufferSize (sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
  }

  private void createOldAudioTrackInstance (SoundParameters sp)
  {
    audioTrack = new AudioTrack (
      AudioManager.STREAM_MUSIC,
      sp.sampleRate,
      AudioFormat.CHANNEL_OUT_MONO,
      AudioFormat.ENCODING_PCM_16BIT,
      sp.bufferSize,
      AudioTrack.MODE_STREAM);
  }

  private boolean isAudioInitialized ()
  {
    return audioTrack.getState() == AudioTrack.STATE_INITIALIZED;
  }

  private void setMaxAudioVolume (int version)
  {
      // getMaxVolume is the static maximum gain, so the track plays at full gain.
      setMaxAudioTrackVolume (AudioTrack.getMaxVolume (), version);
  }

  /**
   * Uses setVolume from API 21, or the older setStereoVolume with the same gain on both channels.
   */
  private void setMaxAudioTrackVolume (float volume, int version)
  {
    (version >= 21 ? (Runnable) () -> setAudioTrackVolume (volume) : (Runnable) () -> setOldAudioTrackVolume (volume)).run ();
  }

  @TargetApi (21)
  private void setAudioTrackVolume (float volume)
  {
    audioTrack.setVolume (volume);
  }

  private void setOldAudioTrackVolume (float volume)
  {
    audioTrack.setStereoVolume (volume, volume);
  }

  /**
   * The returned track may be uninitialized if creation failed, because its state is not checked
   * again here.
   */
  public AudioTrack getAudioTrack ()
  {
    return audioTrack;
  }

}
