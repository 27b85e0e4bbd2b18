/*
 * Contract for curves that turn elapsed time, out of a total duration, into a value moving from
 * start.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.imagetouch.imagezoom.easing;

public interface Easing {
	public double easeOut(double time, double start, double end, double duration);

	public double easeInOut(double time, double start, double end, double duration);
}
