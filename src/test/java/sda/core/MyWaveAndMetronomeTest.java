/*
 * Checks the WAV chunk reader and the metronome's click stream without a real speaker. Hand-built
 * byte streams drive MyWave directly. A RecordingTrack subclass of AudioTrack keeps a copy of
 * every write so that the test thread can wait for a write of a given length. The metronome is
 * expected to write a silent 4800-sample lead-in first, then beats made of the raw click sample
 * followed by silence.
 */
package sda.core;

import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.obvelix.sda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * Runs under Robolectric so that AudioTrack and the raw resources can be built without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWaveAndMetronomeTest
{
  /** A real AudioTrack that keeps what MetronomeRunner writes to it. */
  static class RecordingTrack extends AudioTrack
  {
    /**
     * Also the lock for the writes: the player thread adds to it and awaitWrite waits on it.
     */
    final List<short[]> writes = new ArrayList<>();

    RecordingTrack (int rate)
    {
      // Mono 16-bit streaming at the given rate; the rate decides the beat length in samples.
      super (AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
    }

    @Override
    public int write (short[] data, int off, int len)
    {
      synchronized (writes)
      {
        // The slice is copied because the caller may reuse its buffer for the next write.
        writes.add (Arrays.copyOfRange (data, off, off + len));
        writes.notifyAll ();
      }
      // The 20 ms pause paces the player thread so that the write list grows slowly enough to wait
      // on.
      try { Thread.sleep (20); } catch (InterruptedException ignored) { }
      return len;
    }

    /** Waits for a write of the given length after write number from; returns its index or -1. */
    int awaitWrite (int from, int len) throws InterruptedException
    {
      long end = System.currentTimeMillis () + 5000;
      synchronized (writes)
      {
        // Scans each write from index from onward; when it reaches the end, it waits up to 50 ms
        // for more, until 5 s have passed.
        for (int i = from; System.currentTimeMillis () < end; )
        {
          // Earlier writes of another length are skipped, so the match is the first one of that
          // length from this index on.
          if (i < writes.size ()) { if (writes.get (i).length == len) return i; i++; }
          else writes.wait (50);
        }
      }
      return -1;
    }
  }

  private static byte[] chunk (String id, byte[] body)
  {
    ByteArrayOutputStream o = new ByteArrayOutputStream ();
    o.write (id.getBytes (), 0, 4);
    int n = body.length;
    // The length is written little-endian, low byte first; for example, a 6-byte body gives 6, 0,
    // 0, 0.
    o.write (new byte[]{ (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) }, 0, 4);
    o.write (body, 0, n);
    return o.toByteArray ();
  }

  private static byte[] concat (byte[]... parts)
  {
    ByteArrayOutputStream o = new ByteArrayOutputStream ();
    for (byte[] p : parts) o.write (p, 0, p.length);
    return o.toByteArray ();
  }

  /**
   * The RIFF size is left at 0 and the fmt body is all zeros, so passing tests do not depend on
   * those fields.
   */
  private static final byte[] RIFF_AND_FMT = concat ("RIFF".getBytes (), new byte[]{ 0, 0, 0, 0 }, "WAVE".getBytes (),
      chunk ("fmt ", new byte[16]));

  @Test
  public void readsLittleEndianSamplesOfTheDataChunkOnly () throws Exception
  {
    MyWave wave = new MyWave ();
    wave.loadDataChunk (new ByteArrayInputStream (concat (RIFF_AND_FMT,
        chunk ("LIST", new byte[]{ 9, 9, 9, 9, 9, 9 }),
        chunk ("data", new byte[]{ 0x34, 0x12, 0x00, (byte) 0x80, (byte) 0xff, (byte) 0xff }))));

    // Pairs are read low byte first: 34 12 gives 0x1234, 00 80 gives -32768 and ff ff gives -1,
    // while the LIST bytes are skipped.
    assertArrayEquals (new short[]{ 0x1234, -32768, -1 }, wave.getWavData ());
  }

  @Test(expected = Exception.class)
  public void streamWithoutDataChunkThrows () throws Exception
  {
    new MyWave ().loadDataChunk (new ByteArrayInputStream (RIFF_AND_FMT));
  }

  private static short[] raw (int id) throws Exception
  {
    MyWave w = new MyWave ();
    w.loadDataChunk (RuntimeEnvironment.getApplication ().getResources ().openRawResource (id));
    return w.getWavData ();
  }

  /** Starts the metronome and returns the first beat it writes after the silent lead-in. */
  private static short[] firstBeat (RecordingTrack track, MyMetronome m, int beatLen) throws Exception
  {
    m.play ();
    // The first write must be the 4800-sample lead-in, filled with silence.
    assertEquals (0, track.awaitWrite (0, 4800));
    assertArrayEquals (new short[4800], track.writes.get (0));
    assertEquals (1, track.awaitWrite (1, beatLen));
    return track.writes.get (1);
  }

  private static void assertClickThenSilence (short[] click, short[] beat)
  {
    // The beat opens with the raw sample unchanged and is padded with zeros to its full length.
    assertArrayEquals (click, Arrays.copyOf (beat, click.length));
    assertArrayEquals (new short[beat.length - click.length], Arrays.copyOfRange (beat, click.length, beat.length));
  }

  @Test
  public void clickTrackIsOneBeatOfWholeMillisecondsAtTheTrackRate () throws Exception
  {
    Resources res = RuntimeEnvironment.getApplication ().getResources ();

    // 44.1 kHz, default sample (woodblock): 70 bpm -> 60000 / 70 = 857 ms -> 857 * 44.1 = 37793 samples
    RecordingTrack t44 = new RecordingTrack (44100);
    MyMetronome m44 = new MyMetronome (res, t44);
    m44.setTempo (70);
    short[] beat = firstBeat (t44, m44, 37793);
    assertClickThenSilence (raw (R.raw.woodblock44k16b), beat);

    // a tempo change while playing restarts with the new beat: 120 bpm -> 500 ms -> 22050 samples
    int before = t44.writes.size ();
    m44.setTempo (120);
    // Writes made after the tempo change must include one 22050-sample beat; -1 would mean that
    // none came within 5 s.
    assertTrue (t44.awaitWrite (before, 22050) > 0);
    m44.release ();

    // 48 kHz takes the 48k set: pulse at 90 bpm -> 666 ms -> 31968 samples
    RecordingTrack t48 = new RecordingTrack (48000);
    MyMetronome m48 = new MyMetronome (res, t48);
    // Sample 0 is asserted below to give the pulse click from the 48k set.
    m48.setSample (0);
    m48.setTempo (90);
    assertClickThenSilence (raw (R.raw.pulse48k16b), firstBeat (t48, m48, 31968));
    m48.release ();
  }
}
