/*
 * Measures wall-clock milliseconds since start(). stop leaves the start point in place, so
 * repeated calls keep growing; stopAndReset restarts the timing, as for lap times.
 */
package sda.core;

public class TimeTest
{
	/**
	 * Zero until start() runs, so calling stop first returns the milliseconds since the epoch.
	 */
	private long startTime = 0;
	private long deltaTime = 0;

	public void start()
	{
		startTime = System.currentTimeMillis();
	}
	public long stop()
	{
		deltaTime = ( System.currentTimeMillis() - startTime );

		return deltaTime;
	}
	public long stopAndReset()
	{
		deltaTime = ( System.currentTimeMillis() - startTime );

		start();

		return deltaTime;
	}
}
