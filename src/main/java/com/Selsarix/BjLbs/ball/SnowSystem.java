/*
 * Keeps a fixed-size pool of Snowflake objects that share one set of 16 bitmap frames. The first
 * update() fills up to 40 slots through populate(), then each update moves every live flake, and
 * draw() renders them in slot order.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public class SnowSystem
{
	boolean initialized;

	Snowflake[] flakes = null;

	Bitmap[] frames;
	Random r;

	public SnowSystem(int max)
	{
		frames = new Bitmap[16];

		for(int i = 0; i < 16; i++)
			frames[i] = BitmapCache.loadBitmap(MainCanvas.context, GameAssets.paperImages[i]);

		initialized = true;

		flakes = new Snowflake[max];

		r = new Random();
	}

	public void clear()
	{
		for(int i = 0; i < flakes.length; i++)
			if(flakes[i] != null)
				flakes[i] = null;
	}

	public void spawn(int x, int y)
	{
		for(int i = 0; i < flakes.length; i++)
			if(flakes[i] == null)
			{
				flakes[i] = new Snowflake(frames, x, y);

				break;
			}
	}

	public void draw(Canvas canvas)
	{
		for(int i = 0; i < flakes.length; i++)
			if(flakes[i] != null)
				flakes[i].draw(canvas);
	}

	public void update()
	{
		populate();

		for(int i = 0; i < flakes.length; i++)
			if(flakes[i] != null)
				flakes[i].update();
	}

	public void populate()
	{
		if(initialized)
		{
			for(int i = 0; i < 40; i++)
			{
				// x lands in 1..1279 and y in -719..-1, so flakes start above the top edge.
				spawn(r.nextInt() % 1280 / 2 + 640, r.nextInt() % 720 / 2 - 360);
			}

			initialized = false;
		}
	}
}
