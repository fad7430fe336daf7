/*
 * Places one Module inside a Frame using the affine matrix read from attributes m00 to m12. The
 * four scale and skew fields pick the rotate or flip code in Animation.drawFrame, and the
 * translate fields give the pixel offset from the draw position.
 */
package com.Selsarix.BjLbs.animation;

public class Sprite
{
	public double scaleX;
	public double skewY;
	public double skewX;
	public double scaleY;
	public double translateX;
	public double translateY;
	/**
	 * Indexes the Animation's modules list, in the order the Module elements appear in the XML.
	 */
	int moduleId;

	public void setScaleX(double scaleX)
	{
		this.scaleX = scaleX;
	}

	public void setModuleId(int moduleId)
	{
		this.moduleId = moduleId;
	}

	public void setSkewY(double skewY)
	{
		this.skewY = skewY;
	}

	public void setSkewX(double skewX)
	{
		this.skewX = skewX;
	}

	public void setScaleY(double scaleY)
	{
		this.scaleY = scaleY;
	}

	public void setTranslateX(double translateX)
	{
		this.translateX = translateX;
	}

	public void setTranslateY(double translateY)
	{
		this.translateY = translateY;
	}

	public String toString()
	{
		return "" + this.scaleX + "**" + this.skewY + "**" + this.skewX + "**"
				+ this.scaleY + "**" + this.translateX + "**" + this.translateY
				+ "**" + this.moduleId;
	}
}
