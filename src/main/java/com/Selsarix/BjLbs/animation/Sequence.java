/*
 * One step of an Action: which Frame to show (id) and for how many advance calls (duration).
 */
package com.Selsarix.BjLbs.animation;

public class Sequence
{
	public int duration;
	public int value;
	public int id;

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String toString()
	{
		return "" + this.duration + "**" + this.value + "**" + this.id;
	}
}
