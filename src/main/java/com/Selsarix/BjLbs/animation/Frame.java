/*
 * Holds one drawable frame: the sprites that Animation draws together, plus a name and anchor and
 * clip values read from the XML attributes.
 */
package com.Selsarix.BjLbs.animation;

import java.util.List;

public class Frame
{
	/**
	 * Animation.drawFrame draws these Sprites in list order, so later sprites paint over earlier
	 * ones.
	 */
	public List sprites;
	String name;
	public int anchorBottom;
	public int anchorLeft;
	public int anchorRight;
	public int anchorTop;
	public int clipBottom;
	public int clipLeft;
	public int clipRight;
	public int clipTop;
	

	public void setAnchorBottom(int anchorBottom)
	{
		this.anchorBottom = anchorBottom;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setAnchorLeft(int anchorLeft)
	{
		this.anchorLeft = anchorLeft;
	}

	public void setAnchorRight(int anchorRight)
	{
		this.anchorRight = anchorRight;
	}

	public void setAnchorTop(int anchorTop)
	{
		this.anchorTop = anchorTop;
	}

	public void setClipBottom(int clipBottom)
	{
		this.clipBottom = clipBottom;
	}

	public void setClipLeft(int clipLeft)
	{
		this.clipLeft = clipLeft;
	}

	public void setClipRight(int clipRight)
	{
		this.clipRight = clipRight;
	}

	public void setClipTop(int clipTop)
	{
		this.clipTop = clipTop;
	}

	/**
	 * Joins the four anchor values and four clip values with "**", then appends the name with no
	 * separator.
	 */
	public String toString()
	{
		return "" + this.anchorBottom + "**" + this.anchorLeft + "**" + this.anchorRight + "**" + this.anchorTop + "**" + this.clipBottom + "**" + this.clipLeft + "**" + this.clipRight + "**" + this.clipTop + this.name;
	}
}
