/*
 * Mutable holder of one boolean flag, false until setActive is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class ActiveState
{
	private boolean active;

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
