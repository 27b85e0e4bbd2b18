/*
 * Cubic easing curves in which end is the amount added to start. Tracing easeOut: time 0 gives -1
 * after the shift and returns start; time equal to duration gives 0 and returns start + end.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.imagetouch.imagezoom.easing;

public class CubicEasing implements Easing {
	@Override
	public double easeOut(double time, double start, double end, double duration) {
		// Normalizes to 0..1 and shifts to -1..0, so the cubic decelerates toward its end.
		time /= duration;
		time--;
		return end * (time * time * time + 1) + start;
	}

	@Override
	public double easeInOut(double time, double start, double end, double duration) {
		// Maps each half of the duration to 0..1 and 1..2. At half time, the value is exactly
		// start + end/2.
		time /= duration / 2;
		if (time < 1) {
			return end / 2 * time * time * time + start;
		}

		time -= 2;
		return end / 2 * (time * time * time + 2) + start;
	}
}
