/*
 * Mutable holder of one boolean flag, false until setLocked is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class LockState
{
	private boolean locked;

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}
}
