/*
 * Mutable holder of one boolean flag, false until setEnabled is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class EnabledState
{
	private boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
