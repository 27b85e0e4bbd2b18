/*
 * Holds a count starting at 0 and a start time that stays -1 until setStartTime is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class CounterState
{
	private int count;
 	private long startTime = -1;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}
}
