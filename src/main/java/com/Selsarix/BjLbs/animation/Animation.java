/*
 * Plays sprite-sheet animations on an Android Canvas. AnimationHandler fills modules, frames and
 * actions, then calls selectAction(0). After that a caller alternates draw and advance. advance
 * moves frameIndex and refreshes sequence. draw uses sequence.id to pick a Frame. Each Sprite in
 * that Frame names a Module, and the Module names a bitmap and a source rectangle. drawModule
 * clips to that rectangle and draws it with one of eight rotate or flip transforms.
 */
package com.Selsarix.BjLbs.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.Selsarix.BjLbs.ball.MainCanvas;

import java.util.Iterator;
import java.util.List;

public class Animation
{
	public Bitmap image;
	public Bitmap[] bitmaps;
	public int frameCount;
	public int frameIndex;
	public int sequenceCounter;
	public List modules;
	public List frames;
	public List actions;
	public List sprites;
	/**
	 * module, frame, image and rotation are scratch fields that drawFrame overwrites for each
	 * sprite; rotation also carries over between sprites and between calls.
	 */
	public Module module;
	public Frame frame;

	public Sequence sequence;
	public Action action;
	public Paint paint;

	/**
	 * When false, advance sets finished on the first wrap past the last sequence, and draw then
	 * stops drawing.
	 */
	public boolean looping = true;
	public boolean finished;
	public int rotation;
	/**
	 * clipOffset is recomputed on every drawModule call; clipLimit defaults to 0, so modules with
	 * top >= 0 are not cut unless a caller raises it.
	 */
	public int clipOffset;
	public int clipLimit;
	public Matrix matrix = new Matrix();
	
	public Animation(Bitmap[] bitmaps)
	{
		this.paint = new Paint();
		this.paint.setColor(Color.RED);
		this.bitmaps = bitmaps;
	}

	public void updateFrameCount()
	{
		this.frameCount = this.action.sequences.size();
	}

	/**
	 * Clamps the index into range; with 3 actions, 7 becomes 2 and -4 becomes 0. An empty action
	 * list still reaches get(0) and throws.
	 */
	public void selectAction(int index)
	{
		this.finished = false;
		if (index >= this.actions.size())
		{
			index = this.actions.size() - 1;
		}
		if (index <= 0)
		{
			index = 0;
		}
		this.frameIndex = 0;
		this.sequenceCounter = 0;

		this.action = ((Action) this.actions.get(index));
		updateFrameCount();
		updateSequence();
	}

	public void draw(Canvas canvas, int x, int y)
	{
		if (!this.finished)
		{
			drawFrame(canvas, this.frameIndex, x, y);
		}
	}

	/**
	 * The index argument is not read; the frame comes from this.sequence.id, so the drawn frame
	 * follows whatever updateSequence last set.
	 */
	public void drawFrame(Canvas canvas, int index, int x, int y)
	{
		this.frame = (Frame) this.frames.get(this.sequence.id);
		this.sprites = this.frame.sprites;
		for (Iterator iterator = this.sprites.iterator(); iterator
				.hasNext();)
		{
			Sprite sprite = (Sprite) iterator.next();
			this.module = ((Module) this.modules.get(sprite.moduleId));
			this.image = this.bitmaps[this.module.imageId];

			// Casting to int truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
			int i = (int) sprite.translateX;
			int j = (int) sprite.translateY;
			// Matches the sprite's 2x2 matrix against eight exact patterns: identity 0, 90 degrees
			// clockwise 5, 180 degrees 3, 270 degrees 6, horizontal mirror 4, vertical flip 2, and
			// two rotate-plus-flip codes 8 and 7. If no pattern matches, rotation keeps its
			// previous value.
			if ((sprite.scaleX == 1.0D) && (sprite.skewY == 0.0D) && (sprite.skewX == 0.0D) && (sprite.scaleY == 1.0D))
			{
				this.rotation = 0;
			}
			else if ((sprite.scaleX == 0.0D) && (sprite.skewY == 1.0D) && (sprite.skewX == -1.0D) && (sprite.scaleY == 0.0D))
			{
				//顺时针旋转90度
				this.rotation = 5;
			
			}
			else if ((sprite.scaleX == -1.0D) && (sprite.skewY == 0.0D) && (sprite.skewX == 0.0D) && (sprite.scaleY == -1.0D))
			{
				this.rotation = 3;
			}
			else if ((sprite.scaleX == 0.0D) && (sprite.skewY == -1.0D) && (sprite.skewX == 1.0D) && (sprite.scaleY == 0.0D))
			{
				this.rotation = 6;
			}
			else if ((sprite.scaleX == -1.0D) && (sprite.skewY == 0.0D) && (sprite.skewX == 0.0D) && (sprite.scaleY == 1.0D))
			{
				this.rotation = 4;
			}
			else if ((sprite.scaleX == 1.0D) && (sprite.skewY == 0.0D) && (sprite.skewX == 0.0D) && (sprite.scaleY == -1.0D))
			{
				//上下翻转
				this.rotation = 2;
			}
			else if ((sprite.scaleX == 0.0D) && (sprite.skewY == 1.0D) && (sprite.skewX == 1.0D) && (sprite.scaleY == 0.0D))
			{
				//顺时针旋转90度，上下翻转
				this.rotation = 8;
			}
			else if ((sprite.scaleX == 0.0D) && (sprite.skewY == -1.0D) && (sprite.skewX == -1.0D) && (sprite.scaleY == 0.0D))
			{
				this.rotation = 7;
			}
			drawModule(canvas, this.module.x, this.module.y,
					this.module.width, this.module.height, this.rotation, i
							+ x, j + y, this.image);

		}

	}

	public void drawModule(Canvas canvas, int srcX, int srcY,
			int width, int height, int transform, int left, int top,
			Bitmap bitmap)
	{
		// Cuts off whatever lies above clipLimit. With clipLimit 100, top 80 and height 40,
		// clipOffset is 20, and in cases 0 and 4 only rows 100 to 120 remain visible. If
		// clipOffset reaches the height, height becomes clipOffset and that clip range is empty.
		if (top < this.clipLimit)
		{
			this.clipOffset = (this.clipLimit - top);
		}
		else
		{
			this.clipOffset = 0;
		}
		if (this.clipOffset + top >= top + height)
		{
			height = this.clipOffset;
		}
		// Every branch ends with restore then save. This needs a save already on the stack when
		// drawModule is entered. The restore drops this module's clip and transforms, and the new
		// save leaves a level for the next module. Transform codes other than the eight listed
		// draw nothing.
		switch (transform)
		{
		case 7://顺时针旋转90度，上下翻转
			canvas.clipRect(left, top - width, left - height, top);
			this.matrix.reset();
			this.matrix.setScale(MainCanvas.scaleX, -MainCanvas.scaleY);
			canvas.setMatrix(this.matrix);
			canvas.rotate(90.0F);
			canvas.drawBitmap(bitmap, -srcX - top, -left
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		case 8:
			canvas.clipRect(left, top + width, left + height, top);
			this.matrix.reset();
			this.matrix.setScale(-MainCanvas.scaleX, MainCanvas.scaleY);
			canvas.setMatrix(this.matrix);
			canvas.rotate(90.0F);
			canvas.drawBitmap(bitmap, -srcX + top, left
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		case 5:
			canvas.clipRect(left, top + width, left - height, top);
			canvas.rotate(90.0F);
			canvas.drawBitmap(bitmap, top - srcX, -srcY
					- left, null);
			canvas.restore();
			canvas.save();
			break;
		case 6:
			canvas.clipRect(left, top, left + height, top - width);
			canvas.rotate(270.0F);
			canvas.drawBitmap(bitmap, -srcX - top, left
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		case 3:
			canvas.clipRect(left - width, top, left, top - height);
			canvas.rotate(180.0F);
			canvas.drawBitmap(bitmap, -left - srcX, -top
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		// The bitmap is shifted so that the module's source corner lands on (left, top). For
		// example, srcX 32 and left 100 draw the sheet at x 68, and the clip keeps only width by
		// height pixels.
		case 0:
			canvas.clipRect(left, top + this.clipOffset, left + width,
					top + height);
			canvas.drawBitmap(bitmap, left - srcX, top
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		// The matrix negates x, so the module is drawn leftward from left. The clip therefore
		// spans left-width to left.
		case 4:
			canvas.clipRect(left - width, top + this.clipOffset, left,
					top + height);
			this.matrix.reset();
			this.matrix.setScale(-MainCanvas.scaleX, MainCanvas.scaleY);
			canvas.setMatrix(this.matrix);
			canvas.drawBitmap(bitmap, -left - srcX, top
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		case 2:
			canvas
					.clipRect(left + width, top, left, top - height);
			this.matrix.reset();
			this.matrix.setScale(MainCanvas.scaleX, -MainCanvas.scaleY);
			canvas.setMatrix(this.matrix);
			canvas.drawBitmap(bitmap, left - srcX, -top
					- srcY, null);
			canvas.restore();
			canvas.save();
			break;
		}
	}
	/**
	 * This keeps this.sequence one step ahead of the held frameIndex, so the duration being
	 * counted belongs to the sequence on screen. Example with sequences A (duration 3) and B
	 * (duration 2): calls 1 and 2 show B, calls 3 to 5 show A, and frameIndex sits at -1 between
	 * them. A duration of 0 or 1 moves on every call.
	 */
	public void advance()
	{
		if (!this.finished)
		{
			this.frameIndex += 1;
			if (this.frameIndex >= this.frameCount)
			{
				this.frameIndex = 0;
				if (!this.looping)
				{
					this.finished = true;
				}
			}

			updateSequence();
			this.sequenceCounter += 1;
			if (this.sequenceCounter >= this.sequence.duration)
			{
				this.sequenceCounter = 0;
			}
			else
			{
				this.frameIndex -= 1;
			}
		}
	}
	/**
	 * Throws if frameIndex is outside the sequence list, including the -1 that advance can leave,
	 * so only call it after an increment or a reset.
	 */
	public void updateSequence()
	{
		this.sequence = ((Sequence) this.action.sequences
				.get(this.frameIndex));
	}
}
