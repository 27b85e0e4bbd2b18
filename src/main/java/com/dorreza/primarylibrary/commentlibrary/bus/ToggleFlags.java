/*
 * Holds two independent flags, muted and hidden, both false until set.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class ToggleFlags
{
	private boolean muted;

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public boolean isMuted() {
		return muted;
	}

	private boolean hidden;

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return hidden;
	}
}
