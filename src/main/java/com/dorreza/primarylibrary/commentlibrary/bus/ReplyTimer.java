/*
 * Holds an index, a ReplyVo reply and a time; the index starts at 0, the reply at null, and the
 * time stays -1 until setTime is called.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

public class ReplyTimer
{
	private int index;

	private ReplyVo reply;

	private long time = -1;

	public int getIndex()
	{
		return index;
	}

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

	public long getTime()
	{
		return time;
	}

	public ReplyVo getReply()
	{
		return reply;
	}
}
