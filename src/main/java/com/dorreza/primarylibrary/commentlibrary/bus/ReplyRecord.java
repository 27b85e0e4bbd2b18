/*
 * Holds an index, a time and a ReplyVo reply, each set through its own setter and starting at 0, 0
 * and null.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

public class ReplyRecord
{
	private int index;

	private long time;

	private ReplyVo reply;

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public void setReply(ReplyVo reply)
	{
		this.reply = reply;
	}
}
