/*
 * Mutable holder of one boolean flag, false until setPaused is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class PausedState
{
	private boolean paused;

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPaused() {
		return paused;
	}
}
