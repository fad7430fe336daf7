/*
 * Moves a cell-sized cursor over a level grid of 45-pixel cells and draws it as four animated
 * corner pieces. onKeyDown either records a one-shot push flag or acts on sprites at once. move()
 * then applies at most one push: it steps 45 pixels and snaps back out of any overlapping tile
 * listed in the GameAssets tables for the level chosen by game.canvas.progress.active. draw()
 * paints one bitmap four times at corner positions whose offsets animate() oscillates. The
 * expected cycle is key events, then move(), then draw(); position snaps are copied into
 * game.boardView.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.KeyEvent;

/**
 * x and y are screen pixels of the top-left of the player's cell, built as headerPosition plus
 * cell index times 45. For example, headerPosition (10, 20) and cell (2, 3) give (100, 155). Steps
 * and snaps keep that alignment.
 */
public class Player {

	/**
	 * active 0 lets the player move and pick sprites, and active 1 only activates sprites. Any other
	 * value draws nothing, ignores keys and never moves.
	 */
	int x, y, frame, active;
	
	/**
	 * Used here only to load the two bitmaps through BitmapCache.
	 */
	Context context;
	
	/**
	 * image is drawn four times per frame by draw(). Both bitmaps are decoded anew whenever
	 * loadImages() runs.
	 */
	Bitmap image, 
		   altImage;
	
	/**
	 * The push flags are set by onKeyDown and cleared by move() once consumed. Each flip flag
	 * records whether its corner is moving back toward rest (true) or outward (false).
	 */
	boolean moved, pushUp, pushDown, pushLeft, pushRight,
			flipA, flipB, flipC, flipD; 
	
	/**
	 * Reused by every draw() call. Each setScale or setRotate replaces the previous transform, so
	 * the postTranslate that follows starts from a fresh matrix.
	 */
	Matrix matrix;
	
	LevelScene game;
	
	/**
	 * step is the pixel change per animation tick. The offset pairs belong to the corners as drawn
	 * in draw(): 1 top-left, 2 bottom-right, 3 bottom-left, 4 top-right.
	 */
	int step = 1, 
		offsetX1, offsetY1, offsetX2, offsetY2, offsetX3, offsetY3, offsetX4, offsetY4;
	
	/**
	 * game.canvas.progress must already be set up, because initPosition() reads the active level
	 * from it.
	 */
	public Player(Context context, LevelScene game){	

		this.context = context;
		this.game = game;
		matrix = new Matrix();
		initPosition();
		loadImages();
	}
	
	
	/**
	 * Places the player on the level's start point and clears pending pushes and animation. The
	 * loop overwrites x and y for each entry, so with several start points the last one wins; with
	 * none, x and y keep their previous values.
	 */
	public void initPosition(){
		moved = false;
		pushUp = pushDown = pushLeft = pushRight = false;
        for (int i = 0; i < GameAssets.levelStartPoints[game.canvas.progress.active].length; i++){
        	x = (GameAssets.headerPosition[0] + (GameAssets.levelStartPoints[game.canvas.progress.active][i][0] * 45));
        	y = (GameAssets.headerPosition[1] + (GameAssets.levelStartPoints[game.canvas.progress.active][i][1] * 45));
        }
        // Corners restart from rest, so the pulse begins outward.
        resetOffsets();
	}
	
	public void draw(Canvas canvas){
		// Nothing is drawn once the stage is cleared or a return is requested.
		if (!game.stageCleared && !game.returnRequested){
			if (active == 0 || active == 1){
				// Top-left piece: the bitmap unchanged at the cell origin.
				canvas.drawBitmap(image, x + offsetX1, y + offsetY1, null);
				
				// Mirrored horizontally, then shifted right by 45 so it lands in the top-right
				// corner.
				matrix.setScale(-1, 1);
				matrix.postTranslate(x + offsetX4 + 45, y + offsetY4); 
				canvas.drawBitmap(image, matrix, null);
				
				// Rotating by -90 maps the bitmap's origin to (0, 0) and its width onto negative
				// y, so the +45 vertical shift puts that origin at the cell's bottom-left corner.
				matrix.setRotate(-90);
				matrix.postTranslate(x + offsetX3, y + 45 + offsetY3); 
				canvas.drawBitmap(image, matrix, null);
				
				// Rotating by 180 and shifting by 45 on both axes puts the origin at the
				// bottom-right corner.
				matrix.setRotate(180);
				matrix.postTranslate(x + 45 + offsetX2, y + 45 + offsetY2); 
				canvas.drawBitmap(image, matrix, null);
			}
		}
	}
	
	/**
	 * Returns true only when a sprite was activated or started dragging. Direction keys record a
	 * push and return false, so the caller still sees them as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		if (active == 0){
			switch (keyCode){
				case KeyEvent.KEYCODE_DPAD_UP:
					// Only the flag is set here; move() performs the step. If several directions
					// are pressed before move() runs, it applies them one per call in the order
					// up, down, left, right.
					pushUp = true;
							if (!game.canvas.menuScreen.effectsOff){ game.canvas.soundPlayer.playEffect(2); }
				break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					pushDown = true;
							if (!game.canvas.menuScreen.effectsOff){ game.canvas.soundPlayer.playEffect(2); }
				break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					pushLeft = true;
							if (!game.canvas.menuScreen.effectsOff){ game.canvas.soundPlayer.playEffect(2); }
				break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					pushRight = true;
							if (!game.canvas.menuScreen.effectsOff){ game.canvas.soundPlayer.playEffect(2); }
				break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					// pick the sprite the player is standing on
					for (int i = 0; i < game.sprites.sprites.length; i++){
						if (game.sprites.sprites[i] != null){
							 // A sprite matches when both coordinates lie within 3 pixels of its
							 // position, e.g. x 100 matches any posX from 97 to 103. Only the
							 // first match in array order is activated.
							 if (x >= game.sprites.sprites[i].posX - 3 && x <= game.sprites.sprites[i].posX + 3){
						 		if (y >= game.sprites.sprites[i].posY - 3 && y <= game.sprites.sprites[i].posY + 3){
						 			System.gc();
						 			game.sprites.sprites[i].active = true;
						 			if (!game.canvas.menuScreen.effectsOff){ game.canvas.soundPlayer.playEffect(3); }
						 			return true;
						 		}
							}
						}
					}
				// Nothing was picked, so the method ends by returning false.
				break;
			}
		}
		
		// This is also reached after an active 0 key that picked nothing. active is not changed above,
		// so it is skipped there.
		if (active == 1){
			
			switch (keyCode){
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
					for (int i = 0; i < game.sprites.sprites.length; i++){
						if (game.sprites.sprites[i] != null){
							// Only the first non-null sprite in state 1 starts dragging. If there
							// is none, the key is reported as unhandled.
							if (game.sprites.sprites[i].state == 1){
								game.sprites.sprites[i].dragging = true;
								return true;
							}
						}
					}
				break;
			}
		}
		return false;
	}
	
	/**
	 * Returns every corner to rest and sets each one to move outward on its next tick.
	 */
	public void resetOffsets(){
		offsetX1 = offsetY1 = 0;
		offsetX2 = offsetY2 = 0;
		offsetX3 = offsetY3 = 0;
		offsetX4 = offsetY4 = 0;
		flipA = flipB = flipC = flipD = false;
	}
	
	/**
	 * BitmapCache.loadBitmap decodes on every call, so calling this again creates new bitmaps and
	 * replaces the cache entries under the same keys rather than reusing the old ones.
	 */
	public void loadImages(){
		image = BitmapCache.loadBitmap(context, GameAssets.chooseImages[0]);
		altImage = BitmapCache.loadBitmap(context, GameAssets.chooseImages[1]);
	}
	
	// moves the four corner pieces back and forth every third frame
	public void animate(){
		
		// frame cycles through 1 to 10, so ticks (frame divisible by 3) fall on frames 3, 6 and 9.
		// That gives three offset changes every ten calls, with a gap of four calls from 9 to the
		// next 3.
		frame ++;
		if (frame >= 11){
			frame = 1;
		}
			
		// Corner 1 steps up-left until offsetY1 reaches -2, then steps back until it reaches 0.
		// With step 1 its values run 0, -1, -2, -1, 0 across ticks. The bound checks run on every
		// call but only see new values on ticks.
		if (!flipA){
			if (frame % 3 == 0){
				offsetX1 -= step;
				offsetY1 -= step;
			}
		}else if (flipA){if (frame % 3 == 0){offsetY1 += step;offsetX1 += step;}}
			
		// Between the bounds the flag is left alone, which keeps the corner moving in its current
		// direction.
		if (offsetY1 <= -2){
			flipA = true;
		}else if (offsetY1 >= 0 ){
			flipA = false;
		}
		
		// Corner 2 is the mirror of corner 1: it moves outward down-right, and offsetY2 ranges
		// over 0 to 2.
		if (!flipB){
			if (frame % 3 == 0){
				offsetX2 += step;
				offsetY2 += step;
			}
		}else if (flipB){if (frame % 3 == 0){offsetX2 -= step;offsetY2 -= step;}}	
			
		if (offsetY2 >= 2){
			flipB = true;
		}else if (offsetY2 <= 0){
			flipB = false;
		}
		
		// Corner 3 moves left-down, and its turn-around test uses offsetX3, ranging over -2 to 0.
		if (!flipC){
			if (frame % 3 == 0){
				offsetX3 -= step;
				offsetY3 += step;
			}
		}else if (flipC){if (frame % 3 == 0){offsetX3 += step;offsetY3 -= step;}}	
			
		if (offsetX3 <= -2){
			flipC = true;
		}else if (offsetX3 >= 0){
			flipC = false;
		}
		
		// Corner 4 moves right-up, and its turn-around test uses offsetX4, ranging over 0 to 2.
		if (!flipD){
			if (frame % 3 == 0){
				offsetX4 += step;
				offsetY4 -= step;
			}
		}else if (flipD){if (frame % 3 == 0){offsetX4 -= step;offsetY4 += step;}}	
			
		if (offsetX4 >= 2){
			flipD = true;
		}else if (offsetX4 <= 0){
			flipD = false;
		}
	}
	
	/**
	 * Does nothing unless active is 0. In that state every call advances the corner animation,
	 * applies at most one pending push and then checks for a ball.
	 */
	public void move(){
		
		switch (active){
			case 0:
				animate();
			
				// step one tile, then push back out of any blocking tile that overlaps
				if (pushUp){
					// Overlap test used by every loop below. A tile at tx = headerPosition[0] +
					// col*45, ty = headerPosition[1] + row*45 overlaps the player when tx+45 > x
					// and tx < x+45, and the same holds for y. In other words, the two 45-pixel
					// squares share interior area; squares that only touch at an edge do not
					// count.
					y -= 45;
					for (int i = 0; i < GameAssets.levelGridLayouts[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								if (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) + 45 > y){
									// Snaps the player just below the tile. Example: from y 90,
									// moving up gives y 45. A tile in the same column at ty 45
									// overlaps, so y becomes 90 again and the step is undone.
									// boardView.y is updated only on a snap, not for a free step.
									y = (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) + 45);
									game.boardView.y = y;
								}
							}
						}
					}	
					
					// The grid layout and point lists B, A, C and D are tested in that order. Each
					// list is checked against the position left by earlier snaps, and each one
					// blocks the player.
					for (int i = 0; i < GameAssets.levelPointsB[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) + 45);
									game.boardView.y = y;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsA[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) + 45);
									game.boardView.y = y;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsC[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) + 45);
									game.boardView.y = y;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsD[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) + 45);
									game.boardView.y = y;
							}
						}
					}
					
					// Clearing the flag makes each key press produce a single step.
					pushUp = false;
				}else if (pushDown){
					y += 45;

					for (int i = 0; i < GameAssets.levelGridLayouts[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								if (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) < y + 45){
									// Moving down snaps the player to the row above the tile (ty -
									// 45).
									y = (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) - 45);
									game.boardView.y = y;
								}
							}
						}
					}

					for (int i = 0; i < GameAssets.levelPointsB[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) - 45);
									game.boardView.y = y;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsA[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) - 45);
									game.boardView.y = y;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsC[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) - 45);
									game.boardView.y = y;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsD[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								y = (GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) - 45);
								game.boardView.y = y;
							}
						}
					}
					
					pushDown = false;
				}else if (pushLeft){
					x -= 45;

					for (int i = 0; i < GameAssets.levelGridLayouts[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								if (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) + 45 > x){
									// Moving left snaps the player just right of the tile (tx +
									// 45). boardView.x follows only on snaps.
									x = (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) + 45);
									game.boardView.x = x;
								}
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsB[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) + 45);
									game.boardView.x = x;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsA[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) + 45);
									game.boardView.x = x;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsC[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) + 45);
									game.boardView.x = x;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsD[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) + 45);
								game.boardView.x = x;
							}
						}
					}
					
					pushLeft = false;
				}else if (pushRight){
					x += 45;

					for (int i = 0; i < GameAssets.levelGridLayouts[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								if (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) < x + 45){
									// Moving right snaps the player just left of the tile (tx -
									// 45).
									x = (GameAssets.headerPosition[0] + (GameAssets.levelGridLayouts[game.canvas.progress.active][i][0] * 45) - 45);
									game.boardView.x = x;
								}
							}
						}
					}	
					
					for (int i = 0; i < GameAssets.levelPointsB[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsB[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsB[game.canvas.progress.active][i][0] * 45) - 45);
									game.boardView.x = x;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsA[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsA[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsA[game.canvas.progress.active][i][0] * 45) - 45);
									game.boardView.x = x;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsC[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsC[game.canvas.progress.active][i][1] * 45) < y + 45){
								
									x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsC[game.canvas.progress.active][i][0] * 45) - 45);
									game.boardView.x = x;
							}
						}
					}
					
					for (int i = 0; i < GameAssets.levelPointsD[game.canvas.progress.active].length; i++){
						if (GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) + 45 > x && 
							GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) < x + 45){
							
							if (GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) + 45 > y &&
								GameAssets.headerPosition[1] + (GameAssets.levelPointsD[game.canvas.progress.active][i][1] * 45) < y + 45){
								
								x = (GameAssets.headerPosition[0] + (GameAssets.levelPointsD[game.canvas.progress.active][i][0] * 45) - 45);
								game.boardView.x = x;
							}
						}
					}
					
					pushRight = false;
				}
				
				// landing on a ball sends the player back to the start point
				for (int i = 0; i < game.ballField.particles.length; i++){
					if (game.ballField.particles[i] != null){
						// Only an exact pixel match counts as landing on a ball. On a match the
						// player returns to the last start point, as in initPosition(), but
						// pending flags and corner offsets are kept. The remaining balls are then
						// tested against the new position.
						if (x == game.ballField.particles[i].x && y == game.ballField.particles[i].y){
							for (int z = 0; z < GameAssets.levelStartPoints[game.canvas.progress.active].length; z++){
					        	x = (GameAssets.headerPosition[0] + (GameAssets.levelStartPoints[game.canvas.progress.active][z][0] * 45));
					        	y = (GameAssets.headerPosition[1] + (GameAssets.levelStartPoints[game.canvas.progress.active][z][1] * 45));
					        }
						}
					}
				}
				
			break;
			// With active 1 the player stays still and its corners do not animate.
			case 1:
			break;
		}
		
	}

}
