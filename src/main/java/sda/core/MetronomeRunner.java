/*
 * Feeds an AudioTrack from its own thread. It first writes a block of silence, then writes the
 * same click buffer over and over until stop() clears the volatile flag that the loop reads.
 */
package sda.core;

import android.media.AudioTrack;
import android.support.annotation.NonNull;

class MetronomeRunner implements Runnable
{
	private AudioTrack audioTrack;
	private short[] sampleBuffer;
	private short[] emptySamplesBuffer;
	private volatile boolean playing;


	public MetronomeRunner( AudioTrack audioTrack, @NonNull short[] sampleBuffer )
	{
		this.audioTrack = audioTrack;
		this.sampleBuffer = sampleBuffer;
		playing = true;

		// 4800 zero samples of leading silence, which is 0.1 s at 48000 Hz.
		emptySamplesBuffer = new short[4800];
	}

	@Override
	public void run()
	{
		audioTrack.write( emptySamplesBuffer, 0, emptySamplesBuffer.length );

		// An empty buffer ends the thread here; otherwise the loop would repeat zero-length
		// writes.
		if ( sampleBuffer.length == 0 )
			return;

		while( playing )
		{
			audioTrack.write( sampleBuffer, 0, sampleBuffer.length );
		}
	}

	public void stop()
	{
		// The loop exits only after its current write returns.
		playing = false;
	}
}
