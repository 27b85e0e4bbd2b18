/*
 * Pairs a position, an id and a ReplyVo reply; the position starts at 0, the id stays -1 until
 * setId is called, and the reply is null until setReply.
 */
package com.dorreza.primarylibrary.commentlibrary.bus;

import com.dorreza.primarylibrary.commentlibrary.commentbean.ReplyVo;

public class ReplyInfo
{
	private int position;

	private long id = -1;

	private ReplyVo reply;

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setReply(ReplyVo reply)
	{
		this.reply = reply;
	}

	public long getId()
	{
		return id;
	}

	public ReplyVo getReply()
	{
		return reply;
	}
}
