/*
 * Holds an elapsed count starting at 0 and a timestamp that stays -1 until setTimestamp is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class TimerState
{
	private int elapsed;
	private long timestamp = -1;

	public int getElapsed() {
		return elapsed;
	}

	public void setElapsed(int elapsed) {
		this.elapsed = elapsed;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
