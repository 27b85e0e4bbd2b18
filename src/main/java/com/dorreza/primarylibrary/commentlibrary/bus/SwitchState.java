/*
 * Mutable holder of one boolean flag, false until setOn is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class SwitchState
{
	private boolean on;

	public void setOn(boolean on) {
		this.on = on;
	}

	public boolean isOn() {
		return on;
	}
}
