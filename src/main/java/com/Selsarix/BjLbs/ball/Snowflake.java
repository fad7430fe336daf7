/*
 * Moves one flake down 4 per update with a sideways drift, spins it 10 degrees per update and
 * steps through its 16 frames.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Random;

public class Snowflake
{
	int x, y;

	int frame;

	int rotation;

	int drift;

	int ticks;

	Random r;

	Bitmap[] frames;

	Matrix matrix;

	public Snowflake(Bitmap[] frames, int x, int y)
	{
		this.frames = frames;

		this.x = x;
		this.y = y;

		r = new Random();

		matrix = new Matrix();
	}

	public void update()
	{
		ticks++;

		rotation += 10;

		y += 4;

		// y reaches exactly 0 only when its start value is a multiple of 4; drift then falls in
		// -2..2.
		if(y == 0)
			drift = r.nextInt() % 3;

		x += drift;

		// Past 750, the flake restarts above the screen using the same ranges as SnowSystem.
		if(y > 750)
		{
			y = r.nextInt() % 720 / 2 - 360;
			x = r.nextInt() % 1280 / 2 + 640;
		}

		if(y >= 5 && ticks % 5 == 0)
			frame++;

		if(frame > 15)
			frame = 0;
	}

	public void draw(Canvas canvas)
	{
		matrix.setRotate(rotation, 9, 7);
		matrix.postTranslate(x, y);
		canvas.drawBitmap(frames[frame], matrix, null);
	}
}
