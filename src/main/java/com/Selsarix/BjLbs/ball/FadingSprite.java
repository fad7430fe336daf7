/*
 * Draws a bitmap at a fixed position, using an alpha that fade() lowers by 20 per call while
 * fading is set.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class FadingSprite
{
	Bitmap bitmap;

	boolean fading;

	int alpha;
	
	int x, y;

	public FadingSprite(Bitmap bitmap, int x, int y)
	{
		this.bitmap = bitmap;
		
		this.x = x;
		this.y = y;
		
		this.alpha = 255;
	}

	public void fade()
	{
		if(fading)
		{
			alpha -= 20;
			
			// Clamps at zero so Paint never gets a negative alpha; starting from 255 it takes 13
			// calls to reach zero.
			if(alpha <= 0)
				alpha = 0;
		}
	}
	
	public void draw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		
		canvas.drawBitmap(bitmap, x, y, paint);
	}
}
