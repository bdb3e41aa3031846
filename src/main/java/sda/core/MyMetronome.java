/*
 * Plays a metronome click. It decodes three raw WAV resources into 16-bit samples for the
 * AudioTrack's rate, picks one as the click and pads it with silence to the length of one beat at
 * the tempo. A MetronomeRunner thread then loops that buffer. Only the sample list for the track's
 * rate is filled, and the other stays null. Play state is always read back from the AudioTrack
 * rather than stored, so play, stop and tempo changes depend on its getPlayState.
 */
package sda.core;

import android.content.res.Resources;
import android.media.AudioTrack;

import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

public class MyMetronome
{
	private AudioTrack audioTrack;
	private int tempo;
	private List<MyWave> samples44k;
	private List<MyWave> samples48k;

	private short[] sampleBuffer;
	private short[] finalSampleBuffer;
	private MetronomeRunner metronomeRunner;

	public MyMetronome( Resources resources, AudioTrack audioTrack )
	{
		this.audioTrack = audioTrack;

		try
		{
			loadSamples( resources );
		}
		catch ( Exception e )
		{
			LogHelper.e( "MyMetronome: loading sample error: " + e.getMessage(), e );
		}

		// Woodblock at 60 BPM by default; because the track is not yet playing, setTempo here only
		// stores the value.
		setSample( 1 );
		setTempo( 60 );
	}
	private void loadSamples( Resources resources ) throws Exception
	{
		// PULSE, WOODBLOCK, KLACK
		int[] ids44k =
		{
			R.raw.pulse44k16b,
			R.raw.woodblock44k16b,
			R.raw.klack44k16b
		};
		int[] ids48k =
		{
			R.raw.pulse48k16b,
			R.raw.woodblock48k16b,
			R.raw.klack48k16b
		};

		// Only exactly 48000 Hz loads the 48k set; any other rate loads the 44.1k set.
		if ( audioTrack.getSampleRate() == 48000 )
		{
			samples48k = new ArrayList<MyWave>();
			load48kSamplesIntoList( ids48k, resources );
		}
		else
		{
			samples44k = new ArrayList<MyWave>();
			load44kSamplesIntoList( ids44k, resources );
		}
	}
	private void load44kSamplesIntoList( int[] ids, Resources resources ) throws Exception
	{
		for ( int id : ids )
		{
			MyWave myWave = new MyWave();
			myWave.loadDataChunk( resources.openRawResource( id ) );
			samples44k.add( myWave );
		}
	}
	private void load48kSamplesIntoList( int[] ids, Resources resources ) throws Exception
	{
		for ( int id : ids )
		{
			MyWave myWave = new MyWave();
			myWave.loadDataChunk( resources.openRawResource( id ) );
			samples48k.add( myWave );
		}
	}
	public void setTempo( int tempo )
	{
		// Tempo must be positive, since the beat length divides 60000 by it; while playing, the
		// change applies at once through a restart.
		this.tempo = tempo;
		restartIfPlaying();
	}
	private void restartIfPlaying()
	{
		if ( isPlaying() )
		{
			// Stopping and playing again rebuilds the beat buffer for the new tempo.
			stop();
			play();
		}
	}

	// 0 - pulse, 1 - woodblock, 2 - klack
	public void setSample( int sample )
	{
		// The index selects from the list loaded for this rate; any rate other than 44100 or 48000
		// leaves sampleBuffer unchanged and logs an error.
		switch( audioTrack.getSampleRate() )
		{
			case 44100:
				sampleBuffer = samples44k.get( sample ).getWavData();
				break;

			case 48000:
				sampleBuffer = samples48k.get( sample ).getWavData();
				break;

			default:
				LogHelper.e( "MyMetronome:setSample(): unexpected sample rate",
						new Exception( "MyMetronome:setSample(): unexpected sample rate" ) );
		}
	}
	public void play()
	{
		if ( isPlaying() )
			return;

		createSampleForTempo();

		// Each play creates a new runner and thread; the previous runner was told to stop by
		// stop().
		metronomeRunner = new MetronomeRunner( audioTrack, finalSampleBuffer );
		new Thread( metronomeRunner ).start();
		audioTrack.play();
	}
	private void createSampleForTempo()
	{
		int newSampleSize = calculateNewSampleLength( audioTrack.getSampleRate(), tempo );

		// The new array is zero-filled, so everything after the click is silence; the click must
		// not be longer than one beat, or arraycopy throws IndexOutOfBoundsException.
		finalSampleBuffer = new short[newSampleSize];

		int samplesCount = sampleBuffer.length;
		System.arraycopy( sampleBuffer, 0, finalSampleBuffer, 0, samplesCount );
	}
	private int calculateNewSampleLength( int sampleRate, int tempo )
	{
		// 60000 / tempo is integer division done before the cast: tempo 70 gives 857 ms, and at
		// 44100 Hz that is 0.857 × 44100 = 37793.7, stored as 37793 samples.
		double tempoInTime = (double) ( 60000 / tempo ); // tempo w milisekundach

		double returnValue = ( tempoInTime / 1000 ) * sampleRate;

		return (int)returnValue; // odrzucamy częśc po przecinku, tak jest w miarę dokładnie ;)
	}
	public void stop()
	{
		// Clearing the runner's flag ends its loop after its current write; the track itself is
		// stopped only if it reports playing.
		if ( metronomeRunner != null )
			metronomeRunner.stop();

		if ( isPlaying() )
			audioTrack.stop();
	}
	private boolean isPlaying()
	{
		return ( audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING );
	}
	public void release()
	{
		// Stops first; after release the AudioTrack can no longer be used by this object.
		stop();
		audioTrack.release();
	}
}
