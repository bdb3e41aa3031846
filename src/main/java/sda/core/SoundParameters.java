/*
 * Holds an audio sample rate and buffer size. isValuesCorrect accepts any pair where both are
 * positive, and setDefaultDeviceValues falls back to 44100 Hz and 256.
 */
package sda.core;

public class SoundParameters
{
	public int sampleRate;
	public int bufferSize;

	public SoundParameters( int sampleRate, int bufferSize )
	{
		this.sampleRate = sampleRate;
		this.bufferSize = bufferSize;
	}

	public void setDefaultDeviceValues()
	{
		sampleRate = 44100;
		bufferSize = 256;
	}
	public boolean isValuesCorrect()
	{
		return ( sampleRate > 0 && bufferSize > 0 );
	}
}
