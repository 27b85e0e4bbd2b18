/*
 * Holds two independent flags, pending and done, both false at first; nothing ties one to the
 * other.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class ReadFlags
{
	private boolean pending = false;
	private boolean done = false;

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public boolean isPending() {
		return pending;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isDone() {
		return done;
	}
}
