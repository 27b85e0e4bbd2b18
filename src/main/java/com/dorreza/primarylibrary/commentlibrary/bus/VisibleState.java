/*
 * Mutable holder of one boolean flag, false until setVisible is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class VisibleState
{
	private boolean visible;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
