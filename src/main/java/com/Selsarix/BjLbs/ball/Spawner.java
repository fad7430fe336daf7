/*
 * Holds the blocks of one level in a fixed array of slots. On the first update, spawnLevel fills
 * the slots from the level tables of the stage chosen in stage select. Each update then moves
 * every block, turns the block's one-shot active and dragging signals into state 1 or 0, and frees
 * a slot when any of the block's inHole checks is true. draw paints the blocks and, for blocks in
 * state 1, arrows on each side they can move to. oscillate shifts the arrow offsets every update
 * so the arrows bob.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class Spawner {
	/**
	 * A null entry is a free slot, which spawn reuses.
	 */
	SlidingBlock[] sprites; // 创建砖块动画
	LevelScene game;
	/**
	 * Indexed by block type 0 to 3; only the first four entries are loaded here.
	 */
	Bitmap[] frames; // 4种砖块状态的图片
	Bitmap arrowBitmap; // 砖块可走方向图标
	boolean firstUpdate; // 确定关卡砖块布置
	/**
	 * Counts blocks that dropped into holes since construction; this class never resets it.
	 */
	int removedCount;
	/**
	 * Only upOffsetY, downOffsetY, leftOffsetX and rightOffsetX are changed by oscillate; the
	 * other four stay 0.
	 */
	int upOffsetX, upOffsetY, downOffsetX, downOffsetY, leftOffsetX, leftOffsetY, rightOffsetX, rightOffsetY;
	boolean isDownUp, isDownDown, isUpUp, isUpDown;
	int step = 1;
	Matrix matrix;

	public Spawner(int size, LevelScene game) {
		this.game = game;
		sprites = new SlidingBlock[size];
		frames = new Bitmap[GameAssets.ballImages.length];
		frames[0] = BitmapCache.loadBitmap(MainCanvas.context,
				GameAssets.ballImages[0]);
		frames[1] = BitmapCache.loadBitmap(MainCanvas.context,
				GameAssets.ballImages[1]);
		frames[2] = BitmapCache.loadBitmap(MainCanvas.context,
				GameAssets.ballImages[2]);
		frames[3] = BitmapCache.loadBitmap(MainCanvas.context,
				GameAssets.ballImages[3]);
		arrowBitmap = BitmapCache.loadBitmap(MainCanvas.context,
				GameAssets.chooseImages[1]);
		firstUpdate = true;
		removedCount = 0;
		matrix = new Matrix();
	}

	public void update() {
		spawnLevel();

		oscillate();

		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null) {
				// A hit marks the block as fading before its own update runs, so it reacts in the
				// same frame.
				if (game.hitTest(sprites[i].posX, sprites[i].posY))
					sprites[i].fading = true;

				sprites[i].update(game);

				// Each signal is consumed once: active sets state 1, which shows the arrows, and
				// resets the board view; dragging sets state 0.
				if (sprites[i].active) {
					sprites[i].state = 1;
					game.boardView.resetOffsets();
					game.boardView.active = 1;
					sprites[i].active = false;
				}
				if (sprites[i].dragging) {
					sprites[i].state = 0;
					game.boardView.active = 0;
					sprites[i].dragging = false;
				}
				// The holes are tested in order A to D. The first match frees the slot and counts
				// the block once, and the else chain never reads a slot after it has been nulled.
				if (sprites[i].inHoleA(sprites[i].posX, sprites[i].posY, game)) {
					sprites[i] = null;
					removedCount++;
				} else if (sprites[i].inHoleB(sprites[i].posX, sprites[i].posY,
						game)) {
					sprites[i] = null;
					removedCount++;
				} else if (sprites[i].inHoleC(sprites[i].posX, sprites[i].posY,
						game)) {
					sprites[i] = null;
					removedCount++;
				} else if (sprites[i].inHoleD(sprites[i].posX, sprites[i].posY,
						game)) {
					sprites[i] = null;
					removedCount++;
				}
			}
		}
	}

	/**
	 * Puts the block into the first free slot; if every slot is full, nothing is added. The break
	 * after the switch ends the search after one slot even when type is not 0 to 3, which leaves
	 * that slot empty.
	 */
	public void spawn(int type, int X, int Y) {
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null) {
				continue;
			}
			switch (type) {
			case 0:
				sprites[i] = new SlidingBlock(game, frames[0], 0, X, Y);
				break;
			case 1:
				sprites[i] = new SlidingBlock(game, frames[1], 1, X, Y);
				break;
			case 2:
				sprites[i] = new SlidingBlock(game, frames[2], 2, X, Y);
				break;
			case 3:
				sprites[i] = new SlidingBlock(game, frames[3], 3, X, Y);
				break;

			}
			break;
		}
	}

	public void draw(Canvas canvas) {
		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i] != null) {
				// 画砖块图片
				sprites[i].draw(canvas);

				// 画砖块可走方向箭头
				if (sprites[i].state == 1) {
					// Offsets from posX and posY place each arrow beside its edge of the block,
					// and the oscillating offsets add the bob.
					if (sprites[i].canMoveUp(game)) {
						canvas.drawBitmap(arrowBitmap, sprites[i].posX + 14
								+ upOffsetX, sprites[i].posY - 10 + upOffsetY, null);
					}
					if (sprites[i].canMoveDown(game)) {
						// setRotate resets the matrix, so the previous arrow's translation does
						// not carry over. The rotation is about the bitmap's top-left corner, so
						// at 180 degrees the image lies up and to the left of the translated
						// point.
						matrix.setRotate(180);
						matrix.postTranslate(sprites[i].posX + 32 + downOffsetX,
								sprites[i].posY + 55 + downOffsetY);
						canvas.drawBitmap(arrowBitmap, matrix, null);
					}
					if (sprites[i].canMoveLeft(game)) {
						// At -90 degrees the bitmap extends upward from the translated point, and
						// at 90 degrees it extends leftward; each translation is set for that
						// rotated extent.
						matrix.setRotate(-90);
						matrix.postTranslate(sprites[i].posX - 10 + leftOffsetX,
								sprites[i].posY + 31 + leftOffsetY);
						canvas.drawBitmap(arrowBitmap, matrix, null);
					}
					if (sprites[i].canMoveRight(game)) {
						matrix.setRotate(90);
						matrix.postTranslate(sprites[i].posX + 55 + rightOffsetX,
								sprites[i].posY + 15 + rightOffsetY);
						canvas.drawBitmap(arrowBitmap, matrix, null);
					}

				}
			}

		}
	}

	// 箭头在 0 到 4 像素之间来回摆动
	public void oscillate() {
		// With step 1, upOffsetY goes 0, -1, -2, -3, -4, then the flag flips and it climbs back to
		// 0, so one cycle takes 8 updates. Left works the same way, while down and right swing
		// between 0 and 4.
		if (isDownDown == false)
			upOffsetY -= step;
		else if (isDownDown == true)
			upOffsetY += step;
		if (upOffsetY <= -4)
			isDownDown = true;
		else if (upOffsetY >= 0)
			isDownDown = false;

		if (isDownUp == false)
			downOffsetY += step;
		else if (isDownUp == true)
			downOffsetY -= step;
		if (downOffsetY >= 4)
			isDownUp = true;
		else if (downOffsetY <= 0)
			isDownUp = false;

		if (isUpUp == false)
			leftOffsetX -= step;
		else if (isUpUp == true)
			leftOffsetX += step;
		if (leftOffsetX <= -4)
			isUpUp = true;
		else if (leftOffsetX >= 0)
			isUpUp = false;

		if (isUpDown == false)
			rightOffsetX += step;
		else if (isUpDown == true)
			rightOffsetX -= step;
		if (rightOffsetX >= 4)
			isUpDown = true;
		else if (rightOffsetX <= 0)
			isUpDown = false;
	}

	// 通过关卡信息数据加载关卡
	public void spawnLevel() {
		// firstUpdate makes the tables load only once for each Spawner.
		if (firstUpdate) {
			// stageSelect.active is used as the level index into every table.
			for (int i = 0; i < GameAssets.levelPointsE[game.canvas.stageSelect.active].length; i++) {
				// Each table entry is a grid cell placed at headerPosition plus 45 pixels per
				// cell, so cell (2, 3) goes to headerPosition + (90, 135). Tables E, F, G and H
				// give types 0 to 3 and are spawned in that order, so if the slots run out, the
				// later types are dropped.
				spawn(0,
						GameAssets.headerPosition[0]
								+ GameAssets.levelPointsE[game.canvas.stageSelect.active][i][0]
								* 45,
						GameAssets.headerPosition[1]
								+ GameAssets.levelPointsE[game.canvas.stageSelect.active][i][1]
								* 45);
			}
			for (int i = 0; i < GameAssets.levelPointsF[game.canvas.stageSelect.active].length; i++) {
				spawn(1,
						GameAssets.headerPosition[0]
								+ GameAssets.levelPointsF[game.canvas.stageSelect.active][i][0]
								* 45,
						GameAssets.headerPosition[1]
								+ GameAssets.levelPointsF[game.canvas.stageSelect.active][i][1]
								* 45);
			}
			for (int i = 0; i < GameAssets.levelPointsG[game.canvas.stageSelect.active].length; i++) {
				spawn(2,
						GameAssets.headerPosition[0]
								+ GameAssets.levelPointsG[game.canvas.stageSelect.active][i][0]
								* 45,
						GameAssets.headerPosition[1]
								+ GameAssets.levelPointsG[game.canvas.stageSelect.active][i][1]
								* 45);
			}
			for (int i = 0; i < GameAssets.levelPointsH[game.canvas.stageSelect.active].length; i++) {
				spawn(3,
						GameAssets.headerPosition[0]
								+ GameAssets.levelPointsH[game.canvas.stageSelect.active][i][0]
								* 45,
						GameAssets.headerPosition[1]
								+ GameAssets.levelPointsH[game.canvas.stageSelect.active][i][1]
								* 45);
			}

			firstUpdate = false;
		}
	}
}
