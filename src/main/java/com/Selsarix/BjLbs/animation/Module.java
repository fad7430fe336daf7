/*
 * Describes a rectangle of one bitmap: imageId indexes the loader's bitmap array, and x, y, width
 * and height give the source area in that bitmap.
 */
package com.Selsarix.BjLbs.animation;

public class Module
{
	int imageId;
	int height;
	int width;
	int x;
	int y;

	public void setImageId(int imageId)
	{
		this.imageId = imageId;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public String toString()
	{
		return "" + this.x + "**" + this.y + "**" + this.width + "**"
				+ this.height;
	}
}
