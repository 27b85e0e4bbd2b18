/*
 * Holds -1 as the marker for a value that has not been set.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

public class Limits
{
	public static int UNSET_VALUE = -1;
}
