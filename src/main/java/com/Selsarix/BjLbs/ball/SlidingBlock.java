/*
 * Moves one block over a grid of 45 px cells. handleKey only records the wanted direction while
 * state is 1. The next update asks canMoveUp, canMoveDown, canMoveLeft or canMoveRight whether the
 * neighbouring cell is free and, if so, switches to state 2. From then on each update moves the
 * block 9 px and tests it against wall cells, the point tables its variant does not skip, and the
 * other entries of scene.sprites.sprites. Every stop snaps the block flush against what it hit and
 * copies the new coordinate into scene.boardView. The inHole methods compare a given pixel origin
 * with one point table and halt the block on a match.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

/**
 * One movable tile on the level board, treated as a 45 by 45 pixel square with its top-left corner
 * at (posX, posY). Board cells come from GameAssets tables of [column, row] pairs. A cell's pixel
 * origin is headerPosition plus the cell index times 45. For example, with a header at (20, 30),
 * entry [2, 3] sits at (110, 165) and covers up to (155, 210). state is 0 when idle, 1 when
 * waiting for a direction key, and 2 while sliding. Sliding moves 9 px per update and 45 is 5
 * times 9, so a slide that starts on a cell boundary passes through every later boundary, one cell
 * per 5 updates. The exact equality tests in canMove* and inHole* only match at those boundaries.
 * Every table lookup indexes by scene.canvas.progress.active, so that value must be a valid index
 * into levelGridLayouts and into each of levelPointsA to levelPointsD. Otherwise Java throws
 * ArrayIndexOutOfBoundsException on the first lookup. Each entry needs at least two elements.
 */
public class SlidingBlock {

	Bitmap bitmap;
	LevelScene world;
	/**
	 * posX and posY are the pixel top-left corner, and inside this class they change only by 9 px
	 * steps and snaps in update. variant selects which point tables stop the block: 0 is not
	 * stopped by levelPointsA, 1 not by B, 2 not by C and 3 not by D. Any other value is stopped
	 * only by wall cells and other blocks, since every variant test is an if/else chain with no
	 * final else. alpha is the draw opacity, from 0 to 255.
	 */
	int posX, posY, variant, state, alpha;
	public boolean active, dragging;
	/**
	 * At most one held flag is set at a time, because handleKey sets one and clears the other
	 * three. The moving flags name the direction of the running slide. update sets one only when
	 * leaving state 1, and every stop clears all four, so at most one of them is set as well.
	 * fading is read only by update, where it lowers alpha by 20 per call.
	 */
	boolean upHeld, downHeld, leftHeld, rightHeld, movingUp, movingDown, movingLeft, movingRight, fading;

	/**
	 * Stores the scene, bitmap, variant and starting pixel corner, starts fully opaque with alpha
	 * 255, and calls reset so a new block is idle in state 0 with every direction flag false.
	 * fading keeps its Java default of false, so the block does not start fading on its own.
	 */
	public SlidingBlock(LevelScene scene, Bitmap bitmap, int type, int x, int y) {

		this.world = scene;
		this.bitmap = bitmap;
		this.posX = x;
		this.posY = y;
		this.variant = type;
		this.alpha = 255;
		this.reset();
	}

	/**
	 * Clears every direction and slide flag and returns to state 0. Position, alpha, fading and
	 * scene.boardView are not touched. A block reset during a slide stays at its current pixel
	 * position, which may be between cell boundaries, where the exact-match tests in canMove* and
	 * inHole* find nothing.
	 */
	public void reset() {

		this.rightHeld = false;
		this.leftHeld = false;
		this.downHeld = false;
		this.upHeld = false;
		this.movingRight = false;
		this.movingLeft = false;
		this.movingDown = false;
		this.movingUp = false;
		this.state = 0;
	}

	/**
	 * Draws the bitmap with its top-left corner at (posX, posY), using alpha as the paint opacity,
	 * so a faded block at alpha 0 is drawn fully transparent. A fresh Paint is built on each call,
	 * so nothing set on it carries over between frames or between blocks.
	 */
	public void draw(Canvas canvas) {

		Paint p = new Paint();
		p.setAlpha(this.alpha);
		canvas.drawBitmap(this.bitmap, this.posX, this.posY, p);
	}

	// state 1: start sliding in the requested direction if free; state 2: slide 9px per frame until something is hit
	public void update(LevelScene scene) {

		// Fading runs before the state switch and apart from it, so a block keeps fading whether
		// it is idle, waiting or sliding. From 255 alpha goes to 235, 215 and so on. After twelve
		// updates it is 15, and the thirteenth gives -5, which is clamped to 0. Every later update
		// computes -20 and clamps it back to 0, so alpha never goes negative.
		if (this.fading) {
			this.alpha = this.alpha - 20;
			if (this.alpha <= 0) this.alpha = 0;
		}

		// state 0, and any value other than 1 or 2, does nothing here, so an idle block costs only
		// the fade step on each update.
		switch (this.state) {
		case 0:
			break;
		case 1:
			// Held keys are tried in the order up, down, left, right. When the matching canMove*
			// returns false, state stays 1 and the held flag stays set, so the same check repeats
			// on every later update. That lasts until the way is free or a new key from handleKey
			// replaces the flag.
			if (this.upHeld) {
				if (this.canMoveUp(scene)) {
					this.movingUp = true;
					this.state = 2;
					// scene.boardView.active is 2 while this block slides. Every stop path in
					// state 2 and every inHole* match writes 0 back, so a new start must always
					// be paired with one of those stops.
					scene.boardView.active = 2;
				}
			} else if (this.downHeld) {
				// Down, left and right start a slide the same way as up: one free check, one
				// moving flag, state 2 and boardView.active 2. The block does not move in this
				// call. The first 9 px step comes from state 2 on the next update, so a slide
				// always begins from the position that canMove* just checked.
				if (this.canMoveDown(scene)) {
					this.movingDown = true;
					this.state = 2;
					scene.boardView.active = 2;
				}
			} else if (this.leftHeld) {
				if (this.canMoveLeft(scene)) {
					this.movingLeft = true;
					this.state = 2;
					scene.boardView.active = 2;
				}
			} else if (this.rightHeld) {
				if (this.canMoveRight(scene)) {
					this.movingRight = true;
					this.state = 2;
					scene.boardView.active = 2;
				}
			}
			break;
		// At most one moving flag is set, so at most one branch below runs. Each branch takes one
		// step, then scans wall cells, then the point tables its variant does not skip, then the
		// other blocks. No loop breaks on a hit. After a snap, the remaining entries are compared
		// with the snapped position. The cell just hit only touches the snapped square, so the
		// strict tests do not match it again. With nothing in the path, the slide goes on with
		// every update.
		case 2:
			if (this.movingUp) {
				this.posY = this.posY - 9;
				// Wall scan for upward motion. A cell counts only if it overlaps the moved square
				// strictly on both axes, so edges that merely touch are ignored. Example with a
				// header at (20, 30): a block at (110, 345) below the wall cell [2, 3] at (110,
				// 165) reaches y 210 after 15 steps. There 210 > 210 fails and nothing matches.
				// The 16th step to 201 overlaps, and the snap puts it back at 210.
				for (int i = 0; i < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i++) {
					if (((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
							&& ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)) {
						// Snap the block's top to the cell's bottom edge: cell top + 45.
						// boardView.y is then given the same value so it matches the snapped
						// position.
						this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) + 45;
						scene.boardView.y = this.posY;
						// All four moving flags are cleared, but among the held flags only upHeld
						// is cleared. handleKey never leaves another held flag set alongside it,
						// so after this no direction is pending.
						this.movingUp = false;
						this.movingDown = false;
						this.movingLeft = false;
						this.movingRight = false;
						this.upHeld = false;
						// Dropping to state 0 rather than 1 means handleKey ignores keys after the
						// stop until something sets state back to 1.
						this.state = 0;
						scene.boardView.active = 0;
						// The sound call sits inside the loop, so it plays once for each entry
						// that matches, provided effectsOff is false.
						if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
					}
				}
				// Variant 0 is not stopped by levelPointsA. It is stopped by cells of
				// levelPointsB, C and D, scanned in that order. These tests use the same strict
				// four-way overlap as the wall scan, and a hit snaps the block's top to the cell's
				// bottom edge in the same way.
				if (this.variant == 0) {
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							// Example with a header at (20, 30): levelPointsB entry [2, 4] spans y
							// 210 to 255, so a block at x 110 moving up into it is set to posY
							// 255.
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					// levelPointsC example for the same variant: with a header at (20, 30), entry
					// [2, 1] spans y 75 to 120, so a block at x 110 moving up stops with posY 120.
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					// Last table for variant 0. None of these loops break, so a later table can
					// still snap the block after an earlier one did, if the snapped square still
					// strictly overlaps one of its cells.
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 1) {
					// Variant 1 is not stopped by levelPointsB. It scans A, C and D, in that
					// order, with the same overlap test and upward snap.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 2) {
					// Variant 2 is not stopped by levelPointsC. It scans A, B and D, in that
					// order.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 3) {
					// Variant 3 is not stopped by levelPointsD. It scans A, then C, then B. The
					// loops do not break, so this order decides which table's snap is applied
					// first when cells of more than one table overlap the moved square.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.upHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				}
				// Block scan. Each non-null entry of scene.sprites.sprites other than this one is
				// tested with the same strict overlap, whatever its variant. Example: another
				// block at (110, 120) spans y 120 to 165. This block stepping up from 165 to 156
				// overlaps it, since 165 > 156, and is set to 120 + 45 = 165, flush below it.
				for (int i = 0; i < scene.sprites.sprites.length; i++) {
					if (scene.sprites.sprites[i] != null) {
						if (scene.sprites.sprites[i] != this) {
							if (((((scene.sprites.sprites[i].posX < this.posX + 45) && (scene.sprites.sprites[i].posX + 45 > this.posX)) && (scene.sprites.sprites[i].posY < this.posY + 45) && (scene.sprites.sprites[i].posY + 45 > this.posY))) && (scene.sprites.sprites[i].posY < this.posY + 45)) {
								this.posY = scene.sprites.sprites[i].posY + 45;
								scene.boardView.y = this.posY;
								this.movingUp = false;
								this.movingDown = false;
								this.movingLeft = false;
								this.movingRight = false;
								this.upHeld = false;
								this.state = 0;
								scene.boardView.active = 0;
								if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
							}
						}
					}
				}
			} else if (this.movingDown) {
				// Moving down adds 9 to posY. Each hit in this branch sets the block's top to the
				// obstacle's top minus 45, so its bottom edge rests on the obstacle, and
				// boardView.y takes the same value.
				this.posY = this.posY + 9;
				// Example with a header at (20, 30): a block at (110, 30) above the wall cell [2,
				// 3] at (110, 165) reaches y 120 after 10 steps. There its bottom at 165 only
				// touches the wall. The 11th step to 129 overlaps, since 165 < 174, and the block
				// is set to 165 - 45 = 120.
				for (int i = 0; i < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i++) {
					if (((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
							&& ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
						this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) - 45;
						scene.boardView.y = this.posY;
						this.movingUp = false;
						this.movingDown = false;
						this.movingLeft = false;
						this.movingRight = false;
						// Only downHeld is cleared, just as the up branch clears only upHeld. The
						// other held flags are already false.
						this.downHeld = false;
						this.state = 0;
						scene.boardView.active = 0;
						if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
					}
				}

				// The tables are chosen as in the upward branch. Variant 0 is stopped by B, C and
				// D; 1 by A, C and D; 2 by A, B and D; 3 by A, C and B, each in that order.
				if (this.variant == 0) {
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							// levelPointsB example: with a header at (20, 30), entry [2, 5] has
							// its top at 255, so a block at x 110 falling onto it ends with posY
							// 210.
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 1) {
					// Variant 1 scans levelPointsA first. levelPointsB cells are never tested for
					// this variant, so they do not stop it while it moves down.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 2) {
					// Variant 2 scans levelPointsA, then B, then D, and levelPointsC cells do not
					// stop it.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 3) {
					// Variant 3 scans levelPointsA, then C, then B, and levelPointsD cells do not
					// stop it.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posY = (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) - 45;
							scene.boardView.y = this.posY;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.downHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				}
				// Block scan for downward motion. Example: another block at (110, 210) and this
				// one stepping from 165 to 174 overlap, since 210 < 219 and 255 > 174, so this
				// block is set to 210 - 45 = 165.
				for (int i = 0; i < scene.sprites.sprites.length; i++) {
					if (scene.sprites.sprites[i] != null) {
						if (scene.sprites.sprites[i] != this) {
							if (((((scene.sprites.sprites[i].posX < this.posX + 45) && (scene.sprites.sprites[i].posX + 45 > this.posX)) && (scene.sprites.sprites[i].posY < this.posY + 45) && (scene.sprites.sprites[i].posY + 45 > this.posY))) && ((scene.sprites.sprites[i].posY + 45 > this.posY))) {
								this.posY = scene.sprites.sprites[i].posY - 45;
								scene.boardView.y = this.posY;
								this.movingUp = false;
								this.movingDown = false;
								this.movingLeft = false;
								this.movingRight = false;
								this.downHeld = false;
								this.state = 0;
								scene.boardView.active = 0;
								if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
							}
						}
					}
				}
			} else if (this.movingLeft) {
				// Moving left subtracts 9 from posX. posY stays fixed for the whole slide, so only
				// the x overlap changes between steps.
				this.posX = this.posX - 9;
				// Example with a header at (20, 30): a block at (200, 165) with the wall cell [1,
				// 3] at (65, 165) to its left reaches x 110 after 10 steps. There 110 > 110 fails
				// and nothing matches. The 11th step to 101 overlaps, and the block is set to 65 +
				// 45 = 110.
				for (int i = 0; i < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i++) {
					if (((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
							&& ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)
							&& ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)) {
						// Snap the block's left edge to the cell's right edge: cell x + 45.
						// boardView.x is then given the same value.
						this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) + 45;
						scene.boardView.x = this.posX;
						this.movingUp = false;
						this.movingDown = false;
						this.movingLeft = false;
						this.movingRight = false;
						// Only leftHeld is cleared; handleKey has already left the other held
						// flags false.
						this.leftHeld = false;
						this.state = 0;
						scene.boardView.active = 0;
						if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
					}
				}
				// The tables are chosen as in the vertical branches. Variant 0 is stopped here by
				// levelPointsB, C and D, in that order.
				if (this.variant == 0) {
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							// Example with a header at (20, 30): a levelPointsB entry [0, 3] ends
							// at x 65, so a block sliding left into it stops with posX 65.
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 1) {
					// Variant 1 scans A, C and D, so levelPointsB cells do not stop it while it
					// moves left.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 2) {
					// Variant 2 scans A, B and D, so levelPointsC cells do not stop it.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 3) {
					// Variant 3 scans A, C and B, so levelPointsD cells do not stop it.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.leftHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				}
				// Block scan for leftward motion. Example: another block at (65, 165) ends at x
				// 110, so this one stepping from 110 to 101 overlaps it and is set to 65 + 45 =
				// 110.
				for (int i = 0; i < scene.sprites.sprites.length; i++) {
					if (scene.sprites.sprites[i] != null) {
						if (scene.sprites.sprites[i] != this) {
							if (((((scene.sprites.sprites[i].posX < this.posX + 45) && (scene.sprites.sprites[i].posX + 45 > this.posX))
									&& (scene.sprites.sprites[i].posY < this.posY + 45) && (scene.sprites.sprites[i].posY + 45 > this.posY)) && (scene.sprites.sprites[i].posX + 45 > this.posX))) {
								this.posX = scene.sprites.sprites[i].posX + 45;
								scene.boardView.x = this.posX;
								this.movingUp = false;
								this.movingDown = false;
								this.movingLeft = false;
								this.movingRight = false;
								this.leftHeld = false;
								this.state = 0;
								scene.boardView.active = 0;
								if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
							}
						}
					}
				}
			} else if (this.movingRight) {
				// Moving right adds 9 to posX. A hit sets posX to the obstacle's x minus 45, so
				// the right edge rests on it, and boardView.x takes the same value.
				this.posX = this.posX + 9;
				// Example with a header at (20, 30): a block at (20, 30) moving toward the wall
				// cell [4, 0] at (200, 30) reaches x 155 after 15 steps. There its right edge at
				// 200 only touches the wall. The 16th step to 164 overlaps, since 200 < 209, and
				// the block is set to 155.
				for (int i = 0; i < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i++) {
					if (((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
							&& ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)
							&& ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)) {
						this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i][0] * 45)) - 45;
						scene.boardView.x = this.posX;
						this.movingUp = false;
						this.movingDown = false;
						this.movingLeft = false;
						this.movingRight = false;
						// Only rightHeld is cleared here, as in the other branches.
						this.rightHeld = false;
						this.state = 0;
						scene.boardView.active = 0;
						if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
					}
				}
				// Variant 0 is stopped by levelPointsB, C and D while moving right, in that order.
				if (this.variant == 0) {
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							// Example with a header at (20, 30): levelPointsB entry [3, 0] starts
							// at x 155, so the block stops with posX 110.
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 1) {
					// Variant 1 scans A, C and D, so levelPointsB cells do not stop it while it
					// moves right.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 2) {
					// Variant 2 scans A, B and D, so levelPointsC cells do not stop it.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				} else if (this.variant == 3) {
					// Variant 3 scans A, C and B, so levelPointsD cells do not stop it.
					for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
					for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) + 45 > this.posX)
								&& ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) < this.posX + 45)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) + 45 > this.posY)
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) < this.posY + 45)) {
							this.posX = (GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) - 45;
							scene.boardView.x = this.posX;
							this.movingUp = false;
							this.movingDown = false;
							this.movingLeft = false;
							this.movingRight = false;
							this.rightHeld = false;
							this.state = 0;
							scene.boardView.active = 0;
							if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
						}
					}
				}

				// Block scan for rightward motion. Example: another block at (200, 30) and this
				// one stepping from 155 to 164 overlap, since 200 < 209, and this one is set to
				// 200 - 45 = 155.
				for (int i = 0; i < scene.sprites.sprites.length; i++) {
					if (scene.sprites.sprites[i] != null) {
						if (scene.sprites.sprites[i] != this) {
							if (((((scene.sprites.sprites[i].posX < this.posX + 45) && (scene.sprites.sprites[i].posX + 45 > this.posX))
									&& (scene.sprites.sprites[i].posY < this.posY + 45) && (scene.sprites.sprites[i].posY + 45 > this.posY)) && (scene.sprites.sprites[i].posX < this.posX + 45))) {
								this.posX = scene.sprites.sprites[i].posX - 45;
								scene.boardView.x = this.posX;
								this.movingUp = false;
								this.movingDown = false;
								this.movingLeft = false;
								this.movingRight = false;
								this.rightHeld = false;
								this.state = 0;
								scene.boardView.active = 0;
								if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(4);
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true when (x, y) equals the pixel origin of a levelPointsA cell of the current
	 * level, for example (110, 165) for entry [2, 3] with a header at (20, 30). On the first match
	 * it plays effect 5 unless effectsOff is set, sets state and boardView.active to 0, and clears
	 * every moving and held flag. The position tested comes from the arguments, not from posX and
	 * posY. If the table is empty or nothing matches, it returns false and changes nothing.
	 */
	public boolean inHoleA(int x, int y, LevelScene scene) {

		// on stays false unless a match is found. With an empty table the loop body never runs.
		boolean on = false;
		for (int i = 0; i < GameAssets.levelPointsA[scene.canvas.progress.active].length; i++) {
			// Only an exact match of both coordinates counts: x against headerPosition[0] + column
			// * 45, and y against headerPosition[1] + row * 45.
			if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][0] * 45)) == x && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i][1] * 45)) == y)) {
				if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(5);
				// Unlike a stop in update, a match clears all four held flags. It leaves posX,
				// posY, alpha and fading as they are.
				this.state = 0;
				scene.boardView.active = 0;
				this.movingUp = false;
				this.movingDown = false;
				this.movingLeft = false;
				this.movingRight = false;
				this.upHeld = false;
				this.downHeld = false;
				this.leftHeld = false;
				this.rightHeld = false;
				on = true;
				// The break ends the scan at the first matching entry, so duplicate entries play
				// the sound only once.
				break;
			}
		}

		return on;
	}

	/**
	 * Records the wanted direction only while state is 1; in any other state, keys are ignored.
	 * Each D-pad direction sets its own held flag and clears the other three, so the latest key
	 * wins. Other key codes leave the flags as they were. The slide itself starts on the next
	 * update call, not here.
	 */
	public boolean handleKey(int keyCode, KeyEvent event) {

		if (this.state == 1) {
			// D-pad up, down, left, right
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				this.upHeld = true;
				this.downHeld = false;
				this.leftHeld = false;
				this.rightHeld = false;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				this.downHeld = true;
				this.upHeld = false;
				this.leftHeld = false;
				this.rightHeld = false;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				this.leftHeld = true;
				this.upHeld = false;
				this.downHeld = false;
				this.rightHeld = false;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				this.rightHeld = true;
				this.upHeld = false;
				this.downHeld = false;
				this.leftHeld = false;
				break;
			default:
				break;
			}
		}

		// Returns false for every key code and every state.
		return false;
	}

	/**
	 * Same as inHoleA, but matches the exact pixel origin of a levelPointsB cell. On a match it
	 * plays sound 5 unless muted, stops the block and clears every held flag.
	 */
	public boolean inHoleB(int x, int y, LevelScene scene) {

		boolean on = false;
		// As in inHoleA, variant plays no part: the given origin is compared with every
		// levelPointsB entry.
		for (int i = 0; i < GameAssets.levelPointsB[scene.canvas.progress.active].length; i++) {
			if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][0] * 45)) == x && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i][1] * 45)) == y)) {
				if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(5);
				this.state = 0;
				scene.boardView.active = 0;
				this.movingUp = false;
				this.movingDown = false;
				this.movingLeft = false;
				this.movingRight = false;
				this.upHeld = false;
				this.downHeld = false;
				this.leftHeld = false;
				this.rightHeld = false;
				on = true;
				break;
			}
		}

		return on;
	}

	/**
	 * Returns false when another block, a wall cell, or a point-table cell the variant does not
	 * skip lies to the left in the same row, with its right edge from posX - 9 up to posX.
	 * Otherwise it returns true. Example with a header at (20, 30): for a block at (110, 165), the
	 * wall cell [1, 3] at (65, 165) ends at 110, which is > 100 and <= 110, so the answer is
	 * false. The cell [0, 3] ends at 65 and does not block.
	 */
	public boolean canMoveLeft(LevelScene scene) {

		boolean can = false;
		// One pass over the block array. For each non-null slot, the other block is checked first,
		// then wall cells, then point tables, and the first blocker returns false at once.
		for (int i = 0; i < scene.sprites.sprites.length; i++) {

			if (scene.sprites.sprites[i] != null) {
				if (scene.sprites.sprites[i] != this) {
					// The other block must share posY exactly. One offset vertically by even 1 px
					// is not seen here, and update's overlap test then stops the slide on its
					// first step, snapping the block back to where it started.
					if ((((scene.sprites.sprites[i].posX + 45 > this.posX - 10) && (scene.sprites.sprites[i].posX + 45 <= this.posX)) && (scene.sprites.sprites[i].posY == this.posY))) return can;
				}

				// The wall and table scans sit inside the non-null test of the outer loop. So they
				// rerun once for each non-null slot, this block's own slot included. When every
				// slot is null they never run, and the method returns true.
				for (int i2 = 0; i2 < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i2++) {
					if ((((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
				}

				// The tables are chosen as in update's left branch. Variant 0 checks levelPointsB,
				// C and D; 1 checks A, C and D; 2 checks A, B and D; 3 checks A, C and B.
				if (this.variant == 0) {
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						// levelPointsC example: with a header at (20, 30), entry [1, 3] ends at x
						// 110, so a variant 0 block at (110, 165) cannot start moving left.
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				} else if (this.variant == 1) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				} else if (this.variant == 2) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				} else if (this.variant == 3) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) + 45 > this.posX - 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) + 45 <= this.posX))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				}
			}
		}
		// Reached only when no scan returned early; can holds false until here. True only means
		// the first step is free. Where the slide ends is decided by update's overlap tests.
		can = true;

		return can;
	}

	/**
	 * Same as inHoleA, but for levelPointsC cells. Only an exact origin match counts, so a block
	 * passing mid-cell never triggers it.
	 */
	public boolean inHoleC(int x, int y, LevelScene scene) {

		boolean on = false;
		for (int i = 0; i < GameAssets.levelPointsC[scene.canvas.progress.active].length; i++) {
			if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][0] * 45)) == x && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i][1] * 45)) == y)) {
				if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(5);
				this.state = 0;
				scene.boardView.active = 0;
				this.movingUp = false;
				this.movingDown = false;
				this.movingLeft = false;
				this.movingRight = false;
				this.upHeld = false;
				this.downHeld = false;
				this.leftHeld = false;
				this.rightHeld = false;
				on = true;
				break;
			}
		}

		return on;
	}

	/**
	 * Mirror of canMoveLeft on the right side. An obstacle in the same row whose left edge lies
	 * from posX + 45 up to posX + 54 makes the answer false. Example: a block at (110, 165) has
	 * its right edge at 155. A cell at x 155 or a block at x 164 blocks it, while one at x 165 or
	 * beyond does not.
	 */
	public boolean canMoveRight(LevelScene scene) {

		boolean can = false;
		for (int i = 0; i < scene.sprites.sprites.length; i++) {

			if (scene.sprites.sprites[i] != null) {
				if (scene.sprites.sprites[i] != this) {
					// Same exact-row rule as canMoveLeft: the other block's posY must equal this
					// one's.
					if ((((scene.sprites.sprites[i].posX < this.posX + 45 + 10) && (scene.sprites.sprites[i].posX >= this.posX + 45)) && (scene.sprites.sprites[i].posY == this.posY))) return can;
				}

				for (int i2 = 0; i2 < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i2++) {
					// As in canMoveLeft, these scans run inside the non-null test, once for each
					// non-null slot, and are skipped when every slot is null.
					if ((((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10) && ((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45))
							&& ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
				}

				// The table tests write the >= bound first and the < bound second, the reverse of
				// the wall test above. The order of the two bounds does not change the result.
				if (this.variant == 0) {
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				} else if (this.variant == 1) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				} else if (this.variant == 2) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				} else if (this.variant == 3) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if ((((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) >= this.posX + 45) && ((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) < this.posX + 45 + 10))
								&& ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) == this.posY)) return can;
					}
				}
			}
		}
		// No blocker was found in any scan, so the first 9 px step to the right is allowed.
		can = true;

		return can;
	}

	/**
	 * Same as inHoleA, but for levelPointsD cells. The first match ends the search, and an empty
	 * list returns false.
	 */
	public boolean inHoleD(int x, int y, LevelScene scene) {

		boolean on = false;
		// As in the other inHole methods, the scan stops at the first entry whose origin equals
		// (x, y), and variant is not consulted.
		for (int i = 0; i < GameAssets.levelPointsD[scene.canvas.progress.active].length; i++) {
			if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][0] * 45)) == x && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i][1] * 45)) == y)) {
				if (!scene.canvas.menuScreen.effectsOff) scene.canvas.soundPlayer.playEffect(5);
				this.state = 0;
				scene.boardView.active = 0;
				this.movingUp = false;
				this.movingDown = false;
				this.movingLeft = false;
				this.movingRight = false;
				this.upHeld = false;
				this.downHeld = false;
				this.leftHeld = false;
				this.rightHeld = false;
				on = true;
				break;
			}
		}

		return on;
	}

	/**
	 * Returns false when an obstacle in the same column has its bottom edge from posY - 9 up to
	 * posY, and true otherwise. Example with a header at (20, 30): for a block at (110, 165), the
	 * cell [2, 2] at (110, 120) ends at 165, which is <= 165 and > 155, so the answer is false.
	 * [2, 1] ends at 120 and does not block.
	 */
	public boolean canMoveUp(LevelScene scene) {

		boolean can = false;
		for (int i = 0; i < scene.sprites.sprites.length; i++) {

			if (scene.sprites.sprites[i] != null) {
				if (scene.sprites.sprites[i] != this) {
					// Another block counts only when its posX equals this one's exactly and its
					// bottom edge lies within the 10 px window above.
					if ((((scene.sprites.sprites[i].posY + 45 > this.posY - 10) && (scene.sprites.sprites[i].posY + 45 <= this.posY)) && (scene.sprites.sprites[i].posX == this.posX))) return can;
				}

				for (int i2 = 0; i2 < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i2++) {
					// The column match comes first: the cell's x must equal posX and its bottom
					// edge must be at or above posY. The nested if then checks the lower bound of
					// the 10 px window.
					if (((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
						if ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
				}

				// The tables are chosen as in update's upward branch, so each variant ignores its
				// own point table here too.
				if (this.variant == 0) {
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
				} else if (this.variant == 1) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
				} else if (this.variant == 2) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
				} else if (this.variant == 3) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) + 45 <= this.posY)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) + 45 > this.posY - 10) return can;
					}
				}
			}
		}
		// Every scan finished without a blocker, so the slide up may start.
		can = true;

		return can;
	}

	/**
	 * Returns false when an obstacle in the same column has its top edge from posY + 45 up to posY
	 * + 54, and true otherwise. Example with a header at (20, 30): a block at (110, 165) has its
	 * bottom edge at 210. The cell [2, 4] at (110, 210) blocks it, while [2, 5] at 255 does not.
	 */
	public boolean canMoveDown(LevelScene scene) {

		boolean can = false;
		for (int i = 0; i < scene.sprites.sprites.length; i++) {
			if (scene.sprites.sprites[i] != null) {
				if (scene.sprites.sprites[i] != this) {
					// A block below counts when its top lies in [posY + 45, posY + 55) and its
					// posX matches exactly. For a block at y 165, that range is 210 to 219.
					if ((((scene.sprites.sprites[i].posY < this.posY + 45 + 10) && (scene.sprites.sprites[i].posY >= this.posY + 45)) && (scene.sprites.sprites[i].posX == this.posX))) return can;
				}

				for (int i2 = 0; i2 < GameAssets.levelGridLayouts[scene.canvas.progress.active].length; i2++) {
					// Wall cells count when they are in the same column, their top is at or below
					// this block's bottom edge, and it is less than 10 px past that edge.
					if (((GameAssets.headerPosition[0] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
						if ((GameAssets.headerPosition[1] + ((GameAssets.levelGridLayouts[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
				}

				// Variant 0 checks levelPointsB, C and D here, matching the tables that stop it in
				// update's downward branch.
				if (this.variant == 0) {
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
				} else if (this.variant == 1) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
				} else if (this.variant == 2) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsD[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsD[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
				} else if (this.variant == 3) {
					for (int i2 = 0; i2 < GameAssets.levelPointsA[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsA[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsC[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsC[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
					for (int i2 = 0; i2 < GameAssets.levelPointsB[scene.canvas.progress.active].length; i2++) {
						if (((GameAssets.headerPosition[0] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][0] * 45)) == this.posX) && (GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) >= this.posY + 45)
							if ((GameAssets.headerPosition[1] + ((GameAssets.levelPointsB[scene.canvas.progress.active])[i2][1] * 45)) < this.posY + 45 + 10) return can;
					}
				}
			}
		}
		// Every scan finished without a blocker, so the slide down may start.
		can = true;

		return can;
	}
}
