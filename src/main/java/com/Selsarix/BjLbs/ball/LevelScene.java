/*
 * Runs one in-game level screen. update() advances the board objects (boardView, ballField,
 * sprites), checks the per-stage removal target, and drives a chain of tick-based phases, while
 * draw() paints everything in a fixed layer order. After a clear, onRoundTick waits for a confirm,
 * runIntroScroll plays the overlay path, and then either advanceStage moves to the next stage or
 * the scene switches canvas.sceneState. The Back key opens a sliding pause menu; onKeyDown sets
 * request flags that handleSelection consumes on later ticks. cursorY is both the cursor position
 * and the bottom of the clip that reveals the board, and phaseStep is a step counter shared by
 * phases that each reset it to 0 when they end.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.Selsarix.BjLbs.R;
import com.Selsarix.BjLbs.animation.Animation;

import java.util.Random;

public class LevelScene {
	Context context;
	MainCanvas canvas;
	/**
	 * Vertical offset added to the banner and every pause-menu row. -600 is the hidden position
	 * set by resetFlags and resetRound, and 0 is fully shown; updateMenuAnim moves it 40 per tick,
	 * so a full slide takes 15 ticks.
	 */
	int slideOffset;
	public boolean scrolling;
	public boolean stageCleared;
	Bitmap backgroundBitmap;
	Bitmap cursorBitmap;
	Bitmap[] titleBitmaps;
	Bitmap[] panelBitmaps;
	Bitmap[] spriteFrames;
	Bitmap hudBitmap;
	Bitmap[] leftCounterFrames;
	Bitmap[] middleCounterFrames;
	Bitmap[] rightCounterFrames;
	Bitmap[] idleFrames;
	Bitmap[] altFrames;
	Bitmap[] cardFrames;
	Animation idleAnim;
	Animation idleAnimAlt;
	Animation hitAnimNormal;
	Animation hitAnimAlt;
	Animation cardAnim;
	/**
	 * Top-left of backgroundBitmap. The scroll phases move it along a fixed path and park it at y
	 * 750, or at (0, -200) during advanceScroll.
	 */
	int overlayX;
	int overlayY;
	/**
	 * Position of cursorBitmap. cursorY is also the bottom edge of the clip in draw, so 0 hides
	 * ballField, sprites and boardView, and 750 shows them all.
	 */
	int cursorX;
	int cursorY;
	int leftCounterIndex;
	int middleCounterIndex;
	int rightCounterIndex;
	/**
	 * 0 sends a clear on to advanceStage, and 1 makes runIntroScroll switch canvas.sceneState to 2
	 * instead. It also picks which pair of clear animations drawAnimation uses.
	 */
	int nextSceneType;
	Random rng;
	int randomA;
	int randomB;
	/**
	 * 0 while the pause menu slides in or stays open, 1 while it slides out; resetFlags returns it
	 * to 0.
	 */
	int exitPhase;
	boolean busy;
	boolean transitioning;
	public boolean resultShown;
	public boolean startNextStage;
	public boolean returnRequested;
	/**
	 * Requests set by onKeyDown and cleared by handleSelection or onRoundTick once acted on, so a
	 * key press takes effect on a later update tick, not inside the key handler.
	 */
	boolean moveDownRequested;
	boolean moveUpRequested;
	boolean confirmRequested;
	public boolean pendingReturn;
	boolean pendingStart;
	boolean menuOpen;
	boolean menuReady;
	int menuIndex;
	/**
	 * At rest, selectorY is a row's rowY plus 38 (0x26), and selectorBaseY is the card animation's
	 * Y, a few pixels above that row.
	 */
	int selectorY;
	int selectorBaseY;
	int tickCount;
	/**
	 * Ticks since the stage was cleared; onRoundTick runs only from the third one on.
	 */
	int holdTicks;
	/**
	 * Counts updates during which sprites.removedCount equals the stage target. The clear fires
	 * when it reaches 2, and clearSprites resets it.
	 */
	int stepCounter;
	int frameCounter;

	// 菜单各按钮的 Y 坐标
	public static final int[] rowY = {184, 253, 322, 391, 460};

	/**
	 * Step counter shared by advanceScroll, runIntroScroll and runReturnScroll. Each sets it to 0
	 * on finishing, and the next phase reads 0 as its start.
	 */
	int phaseStep;
	int flashCounter;
	int selectedStage;
	int spawnX;
	int spawnY;
	int hitWidth;
	int hitHeight;
	int extraA;
	int extraB;
	int extraC;
	int travelDist;
	int[] offsetsX = new int[3];
	int[] offsetsY = new int[3];
	Player boardView;
	Emitter ballField;
	Spawner sprites;
	SnowSystem confetti;

	/**
	 * The board objects are built before resetState, whose loaders use the context and
	 * canvas.animationLoader. loadBitmaps must run before the first draw, because draw reads
	 * backgroundBitmap, cursorBitmap and the panel and sprite bitmaps.
	 */
	public LevelScene(Context ctx, MainCanvas surface) {
		context = ctx;
		canvas = surface;
		boardView = new Player(ctx, this);
		ballField = new Emitter(120, this);
		sprites = new Spawner(10, this);
		confetti = new SnowSystem(50);
		rng = new Random();
		offsetsX[0] = 250;
		offsetsX[1] = -250;
		offsetsX[2] = 0;
		offsetsY[0] = 100;
		offsetsY[1] = -100;
		offsetsY[2] = 0;
		resetState();
		loadBitmaps();
		pendingStart = false;
	}

	/**
	 * Brings the scene back to a fresh round: flags and menu position, newly loaded clear and
	 * counter animations, and cleared key requests.
	 */
	public void resetState() {
		resetFlags();
		resetRound();
		initAnimations();
		loadCounterBitmaps();
		confirmRequested = false;
		moveDownRequested = false;
		moveUpRequested = false;
	}

	/**
	 * Layers from bottom to top: counters, the board clipped to the band above cursorY, level
	 * number, banner, the menu when open, the clear animation, then backgroundBitmap and
	 * cursorBitmap on top.
	 */
	public void draw(Canvas cvs) {
		drawCounters(cvs);
		cvs.clipRect(0, 0, 1280, cursorY);
		ballField.draw(cvs);
		sprites.draw(cvs);
		boardView.draw(cvs);
		// restore undoes the board clip and save stores a fresh state, so the next clip in
		// drawLevelNumber starts from the full canvas; every clip in this class is ended the same
		// way.
		cvs.restore();
		cvs.save();
		drawLevelNumber(cvs);
		drawBanner(cvs);
		if (menuOpen) drawMenuButtons(cvs);
		drawAnimation(cvs);
		cvs.drawBitmap(backgroundBitmap, overlayX, overlayY, null);
		cvs.drawBitmap(cursorBitmap, cursorX, cursorY, null);
	}

	/**
	 * True when the point is at or left of overlayX + 100 and at or above overlayY + 100. Neither
	 * axis has a lower bound, so with the overlay at (500, 30) the point (0, 0) also counts.
	 */
	public boolean hitTest(int x, int y) {
		return x <= overlayX + 100 && y <= overlayY + 100;
	}

	/**
	 * Turns key presses into flags that update acts on, and always returns false. Gameplay keys
	 * reach boardView only when no menu, scroll, clear screen, result or return is running.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		if (!busy && !menuOpen && !scrolling && !stageCleared && !resultShown && !returnRequested) {
			boardView.onKeyDown(keyCode, e);
			// Sprites receive keys only while boardView.active is 1.
			if (boardView.active == 1) {
				for (int i = 0; i < sprites.sprites.length; i++)
					if (sprites.sprites[i] != null)
						sprites.sprites[i].handleKey(keyCode, e);
			}
			// Back during play opens the menu. menuReady is still false at this point, so the menu
			// block below ignores this same press until the slide-in completes.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				menuOpen = true;
				if (canvas.menuScreen.effectsOff == false)
					canvas.soundPlayer.playEffect(0);
			}
		}
		// On the clear screen a confirm only sets the flag. When onRoundTick next runs, it clears
		// the flag and shows the result only if tickCount has reached 10, so an earlier press is
		// dropped.
		if (stageCleared && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
			confirmRequested = true;
			if (canvas.menuScreen.effectsOff == false)
				canvas.soundPlayer.playEffect(0);
		}
		// Menu keys count only once the menu has fully slid in (menuReady) and is not already
		// sliding out.
		if (menuOpen && exitPhase == 0 && menuReady) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				exitPhase = 1;
				if (canvas.menuScreen.effectsOff == false)
					canvas.soundPlayer.playEffect(0);
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				moveUpRequested = true;
				if (canvas.menuScreen.effectsOff == false)
					canvas.soundPlayer.playEffect(1);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				moveDownRequested = true;
				if (canvas.menuScreen.effectsOff == false)
					canvas.soundPlayer.playEffect(1);
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				confirmRequested = true;
				if (canvas.menuScreen.effectsOff == false)
					canvas.soundPlayer.playEffect(0);
				break;
			}
		}
		return false;
	}

	public boolean onKeyUp(int keyCode, KeyEvent e) { return false; }

	/**
	 * Both frame sets share frame 0 and differ only in frame 1. Each set gets one animation from
	 * the xie resource and one from the ca resource, giving the pair drawn before the confirm and
	 * the pair drawn after it. None of the four loop, and runIntroScroll calls selectAction(0) on
	 * all four when it ends.
	 */
	public void initAnimations() {
		randomA = rng.nextInt(2);
		randomB = rng.nextInt(2);
		idleFrames = new Bitmap[2];
		altFrames = new Bitmap[2];
		idleFrames[0] = BitmapCache.loadBitmap(context, R.drawable.guoguandonghua);
		idleFrames[1] = BitmapCache.loadBitmap(context, R.drawable.next0);
		altFrames[0] = idleFrames[0];
		altFrames[1] = BitmapCache.loadBitmap(context, R.drawable.next2);
		idleAnim = canvas.animationLoader.loadAnimation(idleFrames, R.raw.xie);
		hitAnimNormal = canvas.animationLoader.loadAnimation(idleFrames, R.raw.ca);
		idleAnimAlt = canvas.animationLoader.loadAnimation(altFrames, R.raw.xie);
		hitAnimAlt = canvas.animationLoader.loadAnimation(altFrames, R.raw.ca);
		idleAnim.looping = false;
		hitAnimNormal.looping = false;
		idleAnimAlt.looping = false;
		hitAnimAlt.looping = false;
	}

	/**
	 * Each of the three counters draws only the frame its index selects, at that frame's own
	 * position; an index outside 0..2 draws nothing for that counter. The panel and HUD bitmaps
	 * are then drawn over them.
	 */
	public void drawCounters(Canvas cvs) {
		if (leftCounterIndex == 0) cvs.drawBitmap(leftCounterFrames[0], 48, 428, null);
		if (leftCounterIndex == 1) cvs.drawBitmap(leftCounterFrames[1], 74, 380, null);
		if (leftCounterIndex == 2) cvs.drawBitmap(leftCounterFrames[2], 121, 381, null);
		if (middleCounterIndex == 0) cvs.drawBitmap(middleCounterFrames[0], 1008, 448, null);
		if (middleCounterIndex == 1) cvs.drawBitmap(middleCounterFrames[1], 995, 449, null);
		if (middleCounterIndex == 2) cvs.drawBitmap(middleCounterFrames[2], 982, 475, null);
		if (rightCounterIndex == 0) cvs.drawBitmap(rightCounterFrames[0], 1068, 173, null);
		if (rightCounterIndex == 1) cvs.drawBitmap(rightCounterFrames[1], 997, 20, null);
		if (rightCounterIndex == 2) cvs.drawBitmap(rightCounterFrames[2], 1020, 40, null);
		cvs.drawBitmap(panelBitmaps[3], GameAssets.bottomBarPositions[0][0], GameAssets.bottomBarPositions[0][1], null);
		cvs.drawBitmap(panelBitmaps[4], 88, 71, null);
		cvs.drawBitmap(hudBitmap, GameAssets.screenSize[0], GameAssets.screenSize[1], null);
	}

	/**
	 * Loads the nine counter frames and the card animation drawn beside the menu selector.
	 * resetState calls it, so every reset rebuilds cardAnim.
	 */
	public void loadCounterBitmaps() {
		leftCounterFrames = new Bitmap[3];
		middleCounterFrames = new Bitmap[3];
		rightCounterFrames = new Bitmap[3];
		leftCounterFrames[0] = BitmapCache.loadBitmap(context, R.drawable.num_0_0);
		leftCounterFrames[1] = BitmapCache.loadBitmap(context, R.drawable.num_0_1);
		leftCounterFrames[2] = BitmapCache.loadBitmap(context, R.drawable.num_0_2);
		middleCounterFrames[0] = BitmapCache.loadBitmap(context, R.drawable.num_1_0);
		middleCounterFrames[1] = BitmapCache.loadBitmap(context, R.drawable.num_1_1);
		middleCounterFrames[2] = BitmapCache.loadBitmap(context, R.drawable.num_1_2);
		rightCounterFrames[0] = BitmapCache.loadBitmap(context, R.drawable.num_2_0);
		rightCounterFrames[1] = BitmapCache.loadBitmap(context, R.drawable.num_2_1);
		rightCounterFrames[2] = BitmapCache.loadBitmap(context, R.drawable.num_2_2);
		cardFrames = new Bitmap[1];
		cardFrames[0] = BitmapCache.loadBitmap(context, R.drawable.guoguanquan);
		cardAnim = canvas.animationLoader.loadAnimation(cardFrames, R.raw.guoguanquan);
	}

	public void drawLevelNumber(Canvas cvs) {
		if (canvas.stageSelect.active < 9) {
			// The level shown is active + 1. panelBitmaps[5] is a strip of 39 px digit
			// cells ordered 1..9 then 0. Shifting it left by k*39 puts cell k in the 39 px clip
			// window; for example, index 3 shows 4 with the strip shifted by 117.
			cvs.clipRect(180, 92, 219, 139);
			cvs.drawBitmap(panelBitmaps[5], 180 - canvas.stageSelect.active * 39, 92, null);
			cvs.restore();
			cvs.save();
		} else if (canvas.stageSelect.active >= 9) {
			// Two digits for levels 10 and up. For active 11, level 12 gives tens 1 and ones 2, so
			// the tens strip sits at 160 showing cell 0 (digit 1) and the ones strip at 161
			// showing cell 1 (digit 2).
			int tens = (canvas.stageSelect.active + 1) / 10;
			int ones = canvas.stageSelect.active + 1 - tens * 10;
			cvs.clipRect(160, 92, 199, 139);
			cvs.drawBitmap(panelBitmaps[5], 160 - (tens - 1) * 39, 92, null);
			cvs.restore();
			cvs.save();
			cvs.clipRect(200, 46, 239, 139);
			// A ones digit of 0 is the tenth cell, index 9: 200 - 9 * 39 = -151.
			if (ones == 0) {
				cvs.drawBitmap(panelBitmaps[5], -151, 92, null);
			} else {
				cvs.drawBitmap(panelBitmaps[5], 200 - (ones - 1) * 39, 92, null);
			}
			cvs.restore();
			cvs.save();
		}
	}

	/**
	 * Resets the menu exit phase, the key requests and the clear-phase bookkeeping. It leaves
	 * menuOpen to resetRound and does not touch stageCleared or resultShown.
	 */
	public void resetFlags() {
		slideOffset = -600;
		busy = false;
		transitioning = false;
		exitPhase = 0;
		confirmRequested = false;
		moveDownRequested = false;
		moveUpRequested = false;
		spawnX = GameAssets.stageButtonPositions[2][1];
		spawnY = GameAssets.stageButtonPositions[3][1];
		hitWidth = 119;
		hitHeight = 88;
		holdTicks = 0;
		nextSceneType = 0;
	}

	/**
	 * nextSceneType chooses the animation pair, and resultShown chooses within it: the idle
	 * animation before the confirm, the hit animation after it, both drawn at (640, 360).
	 */
	public void drawAnimation(Canvas cvs) {
		if (stageCleared) {
			if (nextSceneType == 0) {
				if (!resultShown) {
					idleAnim.draw(cvs, 640, 360);
				} else if (resultShown) {
					hitAnimNormal.draw(cvs, 640, 360);
				}
			} else if (nextSceneType == 1) {
				if (!resultShown) {
					idleAnimAlt.draw(cvs, 640, 360);
				} else if (resultShown) {
					hitAnimAlt.draw(cvs, 640, 360);
				}
			}
			// confetti is drawn only until the result is confirmed, the same point where
			// onRoundTick stops updating it.
			if (!resultShown) confetti.draw(cvs);
		}
	}

	/**
	 * Closes the menu and puts the selector on row 0. selectorBaseY starts at rowY[0] - 11, while
	 * handleSelection uses offsets of -5 or -6 once the selector moves.
	 */
	public void resetRound() {
		slideOffset = -600;
		menuOpen = false;
		menuReady = false;
		menuIndex = 0;
		selectorY = rowY[0] + 0x26;
		selectorBaseY = rowY[0] - 11;
	}

	/**
	 * The banner slides with the menu through slideOffset, so it is shifted 600 px up while the
	 * menu is hidden.
	 */
	public void drawBanner(Canvas cvs) {
		cvs.drawBitmap(spriteFrames[0], GameAssets.stageButtonPositions[0][0], GameAssets.stageButtonPositions[0][1] + slideOffset, null);
	}

	/**
	 * panelBitmaps slots 0-2 and spriteFrames slot 3 are not loaded. The draw methods here read
	 * only panelBitmaps 3-5 and spriteFrames 0, 2, 6 and 7.
	 */
	public void loadBitmaps() {
		backgroundBitmap = BitmapCache.loadBitmap(context, R.drawable.banban);
		cursorBitmap = BitmapCache.loadBitmap(context, R.drawable.huabi);
		panelBitmaps = new Bitmap[6];
		hudBitmap = BitmapCache.loadBitmap(context, GameAssets.drawToolImages[1]);
		panelBitmaps[3] = BitmapCache.loadBitmap(context, GameAssets.backgroundImages[1]);
		panelBitmaps[4] = BitmapCache.loadBitmap(context, GameAssets.levelImages[0]);
		panelBitmaps[5] = BitmapCache.loadBitmap(context, GameAssets.levelImages[1]);
		spriteFrames = new Bitmap[GameAssets.stageImages.length];
		spriteFrames[0] = BitmapCache.loadBitmap(context, GameAssets.stageImages[0]);
		spriteFrames[1] = BitmapCache.loadBitmap(context, GameAssets.stageImages[1]);
		spriteFrames[2] = BitmapCache.loadBitmap(context, GameAssets.stageImages[2]);
		spriteFrames[4] = BitmapCache.loadBitmap(context, GameAssets.stageImages[4]);
		spriteFrames[5] = BitmapCache.loadBitmap(context, GameAssets.stageImages[5]);
		spriteFrames[6] = BitmapCache.loadBitmap(context, GameAssets.stageImages[6]);
		spriteFrames[7] = BitmapCache.loadBitmap(context, GameAssets.stageImages[7]);
		titleBitmaps = new Bitmap[GameAssets.pauseMenuImages.length];
		titleBitmaps[0] = BitmapCache.loadBitmap(context, GameAssets.pauseMenuImages[0]);
		titleBitmaps[1] = BitmapCache.loadBitmap(context, GameAssets.pauseMenuImages[1]);
		titleBitmaps[2] = BitmapCache.loadBitmap(context, GameAssets.pauseMenuImages[2]);
	}

	public void drawMenuButtons(Canvas cvs) {
		// All five rows are centred on x 640, each at its rowY plus slideOffset, so the whole menu
		// slides as one. The selector and card animation sit left of row 0's title and follow
		// selectorY and selectorBaseY.
		cvs.drawBitmap(spriteFrames[2], 640 - titleBitmaps[0].getWidth() / 2 - 20, selectorY + slideOffset, null);
		cardAnim.draw(cvs, 640 - titleBitmaps[0].getWidth() / 2 - 50, selectorBaseY + slideOffset + 20);
		cvs.drawBitmap(titleBitmaps[0], 640 - titleBitmaps[0].getWidth() / 2, rowY[0] + slideOffset, null);
		cvs.drawBitmap(titleBitmaps[1], 640 - titleBitmaps[1].getWidth() / 2, rowY[1] + slideOffset, null);
		cvs.drawBitmap(spriteFrames[6], 640 - spriteFrames[6].getWidth() / 2, rowY[2] + slideOffset, null);
		cvs.drawBitmap(titleBitmaps[2], 640 - titleBitmaps[2].getWidth() / 2, rowY[3] + slideOffset, null);
		cvs.drawBitmap(spriteFrames[7], 640 - spriteFrames[7].getWidth() / 2, rowY[4] + slideOffset, null);
	}

	/**
	 * One game tick. The board objects freeze while the menu is open. The phase calls at the end
	 * run in a fixed order, so a clear that finishes in runIntroScroll reaches advanceStage in the
	 * same tick.
	 */
	public void update() {
		if (scrolling) advanceScroll();
		if (!menuOpen) {
			sprites.update();
			boardView.move();
			ballField.update();
		}
		// 移除数量达到本关要求时判定过关
		if (canvas.stageSelect.active == 0) {
			// stepCounter must equal exactly 2, so the clear fires once per round even if
			// removedCount stays at the target. The flag is stored through settingsStore and
			// effect 6 is played.
			if (sprites.removedCount == 2) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[0] = true; canvas.settingsStore.setPassFlag0(canvas.stageSelect.stageCleared[0]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 1) {
			if (sprites.removedCount == 3) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[1] = true; canvas.settingsStore.setPassFlag1(canvas.stageSelect.stageCleared[1]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 2) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[2] = true; canvas.settingsStore.setPassFlag2(canvas.stageSelect.stageCleared[2]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 3) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[3] = true; canvas.settingsStore.setPassFlag3(canvas.stageSelect.stageCleared[3]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 4) {
			if (sprites.removedCount == 3) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[4] = true; canvas.settingsStore.setPassFlag4(canvas.stageSelect.stageCleared[4]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 5) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[5] = true; canvas.settingsStore.setPassFlag5(canvas.stageSelect.stageCleared[5]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 6) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[6] = true; canvas.settingsStore.setPassFlag6(canvas.stageSelect.stageCleared[6]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 7) {
			if (sprites.removedCount == 5) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[7] = true; canvas.settingsStore.setPassFlag7(canvas.stageSelect.stageCleared[7]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 8) {
			if (sprites.removedCount == 6) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[8] = true; canvas.settingsStore.setPassFlag8(canvas.stageSelect.stageCleared[8]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 9) {
			// Stage index 9 reads cleared flags 0-9 before setting its own. nextSceneType is 0
			// only if all ten were already set, for example on a replay after every stage is
			// cleared; otherwise it is 1.
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { if (canvas.stageSelect.stageCleared[0] && canvas.stageSelect.stageCleared[1] && canvas.stageSelect.stageCleared[2] && canvas.stageSelect.stageCleared[3] && canvas.stageSelect.stageCleared[4] && canvas.stageSelect.stageCleared[5] && canvas.stageSelect.stageCleared[6] && canvas.stageSelect.stageCleared[7] && canvas.stageSelect.stageCleared[8] && canvas.stageSelect.stageCleared[9]) { nextSceneType = 0; } else { nextSceneType = 1; } stageCleared = true; canvas.stageSelect.stageCleared[9] = true; canvas.settingsStore.setPassFlag9(canvas.stageSelect.stageCleared[9]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 10) {
			if (sprites.removedCount == 6) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[10] = true; canvas.settingsStore.setPassFlag10(canvas.stageSelect.stageCleared[10]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 11) {
			if (sprites.removedCount == 8) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[11] = true; canvas.settingsStore.setPassFlag11(canvas.stageSelect.stageCleared[11]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 12) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[12] = true; canvas.settingsStore.setPassFlag12(canvas.stageSelect.stageCleared[12]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 13) {
			if (sprites.removedCount == 6) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[13] = true; canvas.settingsStore.setPassFlag13(canvas.stageSelect.stageCleared[13]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 14) {
			if (sprites.removedCount == 3) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[14] = true; canvas.settingsStore.setPassFlag14(canvas.stageSelect.stageCleared[14]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 15) {
			if (sprites.removedCount == 3) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[15] = true; canvas.settingsStore.setPassFlag15(canvas.stageSelect.stageCleared[15]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 16) {
			if (sprites.removedCount == 5) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[16] = true; canvas.settingsStore.setPassFlag16(canvas.stageSelect.stageCleared[16]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 17) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[17] = true; canvas.settingsStore.setPassFlag17(canvas.stageSelect.stageCleared[17]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 18) {
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[18] = true; canvas.settingsStore.setPassFlag18(canvas.stageSelect.stageCleared[18]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 19) {
			if (sprites.removedCount == 3) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[19] = true; canvas.settingsStore.setPassFlag19(canvas.stageSelect.stageCleared[19]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 20) {
			if (sprites.removedCount == 2) { stepCounter++; if (stepCounter == 2) { nextSceneType = 0; stageCleared = true; canvas.stageSelect.stageCleared[20] = true; canvas.settingsStore.setPassFlag20(canvas.stageSelect.stageCleared[20]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		} else if (canvas.stageSelect.active == 21) {
			// Stage index 21 always sets nextSceneType 1, so its clear ends in the sceneState
			// switch rather than in advanceStage.
			if (sprites.removedCount == 4) { stepCounter++; if (stepCounter == 2) { nextSceneType = 1; stageCleared = true; canvas.stageSelect.stageCleared[21] = true; canvas.settingsStore.setPassFlag21(canvas.stageSelect.stageCleared[21]); if (canvas.menuScreen.effectsOff == false) canvas.soundPlayer.playEffect(6); } }
		}
		// holdTicks keeps counting, so onRoundTick runs on every tick from the third after the
		// clear until runIntroScroll resets holdTicks.
		if (stageCleared) { holdTicks++; if (holdTicks >= 3) onRoundTick(); }
		if (resultShown) runIntroScroll();
		if (startNextStage) advanceStage();
		if (menuOpen) updateMenuAnim();
		if (returnRequested) runReturnScroll();
	}

	/**
	 * Reveals the new board. Sprites are put in the dragging state, the overlay is parked at (0,
	 * -200), and the cursor sweeps the grid layout: it steps 100 px per tick from the header x,
	 * and on the sixth step (+600, past +585) it wraps back and drops 90 px, two 45 px rows. Once
	 * it is below the last layout row, cursorY becomes 750, which unclips the whole board, and the
	 * scroll ends.
	 */
	public void advanceScroll() {
		for (int i = 0; i < sprites.sprites.length; i++)
			if (sprites.sprites[i] != null) sprites.sprites[i].dragging = true;
		overlayX = 0; overlayY = -200; travelDist = 200;
		// The first layout entry's [1] value, scaled by 45 and offset by the header y, gives the
		// starting row's screen y.
		if (phaseStep == 0) { cursorX = GameAssets.headerPosition[0]; cursorY = GameAssets.levelGridLayouts[canvas.stageSelect.active][0][1] * 45 + GameAssets.headerPosition[1]; }
		phaseStep++; cursorX += 100;
		if (cursorX >= GameAssets.headerPosition[0] + 585) { cursorX = GameAssets.headerPosition[0]; cursorY += 90; }
		if (cursorY > GameAssets.headerPosition[1] + GameAssets.levelGridLayouts[canvas.stageSelect.active][GameAssets.levelGridLayouts[canvas.stageSelect.active].length - 1][1] * 45) { cursorY = 750; phaseStep = 0; scrolling = false; }
	}

	/**
	 * Runs on each tick of the clear screen. The idle animations advance on even ticks 4 to 22,
	 * ten steps in all. randomA and randomB are redrawn so that they are never both 2: if randomA
	 * lands on 2, randomB is drawn from 0-1, and if randomB then lands on 2, randomA is redrawn
	 * from 0-1.
	 */
	public void onRoundTick() {
		tickCount++; flashCounter++;
		if (flashCounter <= 23 && flashCounter >= 4 && flashCounter % 2 == 0) { idleAnim.advance(); idleAnimAlt.advance(); }
		randomA = rng.nextInt(3);
		if (randomA == 2) randomB = rng.nextInt(2); else if (randomA != 2) randomB = rng.nextInt(3);
		if (randomB == 2) randomA = rng.nextInt(2); else if (randomB != 2) randomA = rng.nextInt(3);
		if (confirmRequested) { confirmRequested = false; if (tickCount >= 10) resultShown = true; }
		// Confetti stops moving once the result is shown.
		if (!resultShown) confetti.update();
	}

	/**
	 * Plays the result sequence, one step per tick while resultShown. Confetti is cleared and the
	 * board fully revealed. Both hit animations advance on steps 6, 9, 12 and 15, then on every
	 * fourth step. The overlay follows seven straight segments: from (500, 30) it reaches (352,
	 * 198) after step 4, (696, 54) after step 12 and (920, 703) after step 47, then waits until
	 * ballField.isFinished().
	 */
	public void runIntroScroll() {
		confetti.clear(); confetti.initialized = true; cursorY = 750;
		if (phaseStep == 0) { overlayX = 500; overlayY = 30; travelDist = 200; }
		phaseStep++;
		if (phaseStep <= 15 && phaseStep >= 4 && phaseStep % 3 == 0) { hitAnimNormal.advance(); hitAnimAlt.advance(); }
		else if (phaseStep > 15 && phaseStep % 4 == 0) { hitAnimNormal.advance(); hitAnimAlt.advance(); }
		if (phaseStep <= 4) { overlayX -= 37; overlayY += 42; travelDist += 50; }
		else if (phaseStep > 4 && phaseStep <= 12) { overlayX += 43; overlayY -= 18; travelDist += 20; }
		else if (phaseStep > 12 && phaseStep <= 20) { overlayX -= 41; overlayY += 52; travelDist += 15; }
		else if (phaseStep > 20 && phaseStep <= 28) { overlayX += 68; overlayY -= 41; travelDist += 15; }
		else if (phaseStep > 28 && phaseStep <= 36) { overlayX -= 41; overlayY += 58; travelDist += 13; }
		else if (phaseStep > 36 && phaseStep <= 42) { overlayX += 56; overlayY -= 13; travelDist += 20; }
		else if (phaseStep > 42 && phaseStep <= 47) { overlayY += 35; travelDist += 20; }
		else if (phaseStep > 47 && ballField.isFinished()) {
			// Ends the clear: resets the clear-phase counters, hides the overlay, and sets cursorY
			// to 0 so the board stays fully clipped until advanceScroll reveals it again.
			stageCleared = false; holdTicks = 0; overlayY = 750; phaseStep = 0; cursorY = 0;
			idleAnim.selectAction(0); hitAnimNormal.selectAction(0); idleAnimAlt.selectAction(0); hitAnimAlt.selectAction(0);
			tickCount = 0; flashCounter = 0; extraA = 0; extraB = 0; extraC = 0;
			// nextSceneType 0 leads to advanceStage later in this same update. 1 reloads the
			// stageSelect and menuScreen bitmaps, switches canvas.sceneState to 2 and empties the
			// board.
			if (nextSceneType == 0) { startNextStage = true; }
			else if (nextSceneType == 1) { canvas.stageSelect.resetKeys(); canvas.stageSelect.loadBitmaps(); canvas.menuScreen.loadBitmaps(); canvas.sceneState = 2; selectedStage = 0; clearSprites(); resetFlags(); }
			resultShown = false;
			// Each counter gets a freshly picked frame for the next round.
			leftCounterIndex = Math.abs(rng.nextInt()) % 3;
			middleCounterIndex = Math.abs(rng.nextInt()) % 3;
			rightCounterIndex = Math.abs(rng.nextInt()) % 3;
		}
	}

	/**
	 * Empties every slot of sprites and ballField and resets the removal count and stepCounter, so
	 * the next round's clear check starts from zero. firstUpdate and needsLayout are set for those
	 * objects to read.
	 */
	public void clearSprites() {
		for (int i = 0; i < sprites.sprites.length; i++) if (sprites.sprites[i] != null) sprites.sprites[i] = null;
		for (int i = 0; i < ballField.particles.length; i++) if (ballField.particles[i] != null) ballField.particles[i] = null;
		sprites.removedCount = 0; stepCounter = 0; sprites.firstUpdate = true; ballField.needsLayout = true;
	}

	/**
	 * The card animation steps on every fourth call. In phase 0 the menu slides in 40 px per tick,
	 * 15 ticks from -600; once it settles it is marked ready and handleSelection runs every tick.
	 * In phase 1 it slides out the same way, and at -600 a pending return becomes returnRequested,
	 * while resetFlags and resetRound close the menu and set exitPhase back to 0.
	 */
	public void updateMenuAnim() {
		if (frameCounter % 4 == 0) cardAnim.advance();
		frameCounter++;
		switch (exitPhase) {
		case 0: slideOffset += 40; if (slideOffset >= 0) { slideOffset = 0; if (menuOpen) { menuReady = true; handleSelection(); } } break;
		case 1: transitioning = false; slideOffset -= 40; if (slideOffset <= -600) { slideOffset = -600; if (pendingReturn) { returnRequested = true; pendingReturn = false; } resetFlags(); resetRound(); } break;
		}
	}

	/**
	 * Rows are 69 px apart, so each move shifts the selector by one row and snaps it to that row's
	 * resting value, rowY + 38. Moving up from row 0 (222) gives 153, which wraps to row 4 (498);
	 * moving down from row 4 gives 567, which wraps to row 0. A confirm acts on the row where the
	 * selector rests.
	 */
	public void handleSelection() {
		if (moveUpRequested) {
			selectorBaseY -= 69; selectorY -= 69;
			if (selectorY == rowY[0] + 0x26) { selectorBaseY = rowY[0] - 6; selectorY = rowY[0] + 0x26; moveUpRequested = false; }
			else if (selectorY == rowY[1] + 0x26) { selectorBaseY = rowY[1] - 6; selectorY = rowY[1] + 0x26; moveUpRequested = false; }
			else if (selectorY == rowY[2] + 0x26) { selectorBaseY = rowY[2] - 6; selectorY = rowY[2] + 0x26; moveUpRequested = false; }
			else if (selectorY == rowY[3] + 0x26) { selectorBaseY = rowY[3] - 6; selectorY = rowY[3] + 0x26; moveUpRequested = false; }
			else if (selectorY < rowY[0] + 0x26) { selectorBaseY = rowY[4] - 5; selectorY = rowY[4] + 0x26; moveUpRequested = false; }
		} else if (moveDownRequested) {
			selectorBaseY += 69; selectorY += 69;
			if (selectorY == rowY[1] + 0x26) { selectorBaseY = rowY[1] - 5; selectorY = rowY[1] + 0x26; moveDownRequested = false; }
			else if (selectorY == rowY[2] + 0x26) { selectorBaseY = rowY[2] - 5; selectorY = rowY[2] + 0x26; moveDownRequested = false; }
			else if (selectorY == rowY[3] + 0x26) { selectorBaseY = rowY[3] - 5; selectorY = rowY[3] + 0x26; moveDownRequested = false; }
			else if (selectorY == rowY[4] + 0x26) { selectorBaseY = rowY[4] - 5; selectorY = rowY[4] + 0x26; moveDownRequested = false; }
			else if (selectorY > rowY[4] + 0x26) { selectorBaseY = rowY[0] - 5; selectorY = rowY[0] + 0x26; moveDownRequested = false; }
		} else if (confirmRequested) {
			// Row 0 slides the menu out. Row 1 does the same and then replays the board through
			// the return scroll. Rows 2-4 reload the menuScreen and stageSelect bitmaps and
			// switch canvas.sceneState; row 4 also resets this scene and empties the board.
			if (selectorY == rowY[0] + 0x26) { confirmRequested = false; exitPhase = 1; }
			else if (selectorY == rowY[1] + 0x26) { confirmRequested = false; exitPhase = 1; pendingReturn = true; }
			else if (selectorY == rowY[2] + 0x26) { confirmRequested = false; canvas.stageSelect.resetKeys(); canvas.stageSelect.loadBitmaps(); canvas.menuScreen.loadBitmaps(); canvas.sceneState = 2; selectedStage = 0; pendingStart = true; }
			else if (selectorY == rowY[3] + 0x26) { confirmRequested = false; canvas.stageSelect.resetKeys(); canvas.stageSelect.loadBitmaps(); canvas.menuScreen.loadBitmaps(); canvas.sceneState = 1; canvas.menuScreen.state = 2; selectedStage = 0; }
			else if (selectorY == rowY[4] + 0x26) { confirmRequested = false; canvas.stageSelect.resetKeys(); canvas.stageSelect.loadBitmaps(); canvas.menuScreen.loadBitmaps(); canvas.sceneState = 1; selectedStage = 0; canvas.menuScreen.resetState(); resetFlags(); resetRound(); clearSprites(); }
		}
	}

	/**
	 * Moves stageSelect to the next stage. Below 9 unlocked, playing the newest stage unlocks one
	 * more and selects it (active 3 of 3 becomes 4 of 4), while replaying an older stage just
	 * selects the next one. From 9 unlocked on, unlockedCount jumps to 21 and active steps by one.
	 * The board is then reset and advanceScroll starts the reveal.
	 */
	public void advanceStage() {
		if (canvas.stageSelect.unlockedCount < 9) {
			if (canvas.stageSelect.active == canvas.stageSelect.unlockedCount) { canvas.stageSelect.unlockedCount++; canvas.stageSelect.active = canvas.stageSelect.unlockedCount; }
			else if (canvas.stageSelect.active < canvas.stageSelect.unlockedCount) { canvas.stageSelect.active++; }
		} else if (canvas.stageSelect.unlockedCount >= 9) { canvas.stageSelect.unlockedCount = 21; canvas.stageSelect.active++; }
		boardView.initPosition(); scrolling = true; clearSprites(); startNextStage = false;
	}

	/**
	 * Replays the board after the menu's row 1 choice. It follows the same overlay path as
	 * runIntroScroll, except that the first two segments move x by 30 and 40 per step instead of
	 * 37 and 43, and no animations advance. When done it clears returnRequested and restarts the
	 * same stage through advanceScroll, since active is left unchanged.
	 */
	public void runReturnScroll() {
		for (int i = 0; i < sprites.sprites.length; i++)
			if (sprites.sprites[i] != null) sprites.sprites[i].dragging = true;
		cursorY = 750;
		if (phaseStep == 0) { overlayX = 500; overlayY = 30; travelDist = 200; }
		phaseStep++;
		if (phaseStep <= 4) { overlayX -= 30; overlayY += 42; travelDist += 50; }
		else if (phaseStep > 4 && phaseStep <= 12) { overlayX += 40; overlayY -= 18; travelDist += 20; }
		else if (phaseStep > 12 && phaseStep <= 20) { overlayX -= 41; overlayY += 52; travelDist += 15; }
		else if (phaseStep > 20 && phaseStep <= 28) { overlayX += 68; overlayY -= 41; travelDist += 15; }
		else if (phaseStep > 28 && phaseStep <= 36) { overlayX -= 41; overlayY += 58; travelDist += 13; }
		else if (phaseStep > 36 && phaseStep <= 42) { overlayX += 56; overlayY -= 13; travelDist += 20; }
		else if (phaseStep > 42 && phaseStep <= 47) { overlayY += 35; travelDist += 20; }
		else if (phaseStep > 47 && ballField.isFinished()) { overlayY = 750; phaseStep = 0; cursorY = 0; returnRequested = false; boardView.initPosition(); scrolling = true; clearSprites(); }
	}
}
