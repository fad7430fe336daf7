/*
 * Runs the stage-select screen: 22 stages laid out as four rows of 6, 5, 6 and 5 tiles, with tile
 * columns 184 pixels apart. The constructor reads saved progress (an unlock count and 22 per-stage
 * clear flags) and loads every bitmap the screen draws. handleKeyDown only records a one-shot key
 * flag and plays a sound. updateUnlocks, which ends by calling moveCursor, acts on at most one
 * flag per call: it moves the cursor or picks a stage, setting active and mainCanvas.pendingReset
 * and resetting the board. draw paints the grid, the cursor, each stage's digit and star, and
 * locks over stages 10 to 21 until stages 0 to 9 are all cleared.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import com.Selsarix.BjLbs.R;
import com.Selsarix.BjLbs.animation.Animation;

/**
 * 关卡选择界面
 */
public class StageSelect {
    /**
     * Pixel position of the cursor tile. Stage choice compares these to exact tile coordinates, so
     * every move must land exactly on a tile's x and on a row's y.
     */
    int cursorY, cursorX;
    /**
     * Screen images indexed as in GameAssets.paperImages: 0 is the cursor, 1 the background, 2 a
     * cell frame, 4 the lock and 5 and 6 two extra decorations.
     */
    Bitmap[] tiles;
    /**
     * One digit image per stage, where index i is drawn on stage i's tile.
     */
    Bitmap[] levelIcons;
    /**
     * Slots 0, 1, 3 and 4 are filled by loadBitmaps and slot 2 stays null. Slot 3 comes from
     * stageImages rather than purchaseImages.
     */
    Bitmap[] extraIcons;
    /**
     * Set only by resetTimers in the shown code.
     */
    int titleY, titleSpeed, titleOffset;
    /**
     * active is the stage index from 0 to 21 chosen by the last confirm. unlockedCount starts as
     * the stored value, and updateUnlocks can raise it to 21. Stages 11 to 21 need it to be at
     * least 10.
     */
    public int unlockedCount, active;
    /**
     * Set by handleKeyDown and cleared by moveCursor once it acts on them. Each flag therefore
     * stands for one press, not a held key.
     */
    boolean keyFire, keyUp, keyDown, keyLeft, keyRight;
    int frameCount;
    /**
     * Clear flag per stage, indexed like active. It is filled once in the constructor and read by
     * drawing, unlocking and selection.
     */
    boolean[] stageCleared;
    Bitmap starBitmap;
    Context context;
    MainCanvas mainCanvas;
    Animation purchaseHelper;
    Bitmap[] purchaseBitmaps;

    /**
     * Call order matters here. resetKeys places the cursor, and loadBitmaps must run before any
     * draw. initSelection creates the stageCleared array, and the 22 flag reads below would fail
     * on a null array without it. loadPurchaseIcon comes last and needs
     * mainCanvas.animationLoader.
     */
    public StageSelect(Context context, MainCanvas mainCanvas) {
        this.context = context;
        this.mainCanvas = mainCanvas;
        // The stored count seeds unlockedCount. A stored value of 10 or more opens stages 11 to 21
        // for selection even before updateUnlocks runs.
        this.unlockedCount = mainCanvas.settingsStore.getStoredInt();
        resetKeys();
        loadBitmaps();
        resetTimers();
        initSelection();
        // Flag i comes from getPassFlag i and controls both the star on stage i and, for i from 0
        // to 9, the unlock of the later stages.
        stageCleared[0] = mainCanvas.settingsStore.getPassFlag0();
        stageCleared[1] = mainCanvas.settingsStore.getPassFlag1();
        stageCleared[2] = mainCanvas.settingsStore.getPassFlag2();
        stageCleared[3] = mainCanvas.settingsStore.getPassFlag3();
        stageCleared[4] = mainCanvas.settingsStore.getPassFlag4();
        stageCleared[5] = mainCanvas.settingsStore.getPassFlag5();
        stageCleared[6] = mainCanvas.settingsStore.getPassFlag6();
        stageCleared[7] = mainCanvas.settingsStore.getPassFlag7();
        stageCleared[8] = mainCanvas.settingsStore.getPassFlag8();
        stageCleared[9] = mainCanvas.settingsStore.getPassFlag9();
        stageCleared[10] = mainCanvas.settingsStore.getPassFlag10();
        stageCleared[11] = mainCanvas.settingsStore.getPassFlag11();
        stageCleared[12] = mainCanvas.settingsStore.getPassFlag12();
        stageCleared[13] = mainCanvas.settingsStore.getPassFlag13();
        stageCleared[14] = mainCanvas.settingsStore.getPassFlag14();
        stageCleared[15] = mainCanvas.settingsStore.getPassFlag15();
        stageCleared[16] = mainCanvas.settingsStore.getPassFlag16();
        stageCleared[17] = mainCanvas.settingsStore.getPassFlag17();
        stageCleared[18] = mainCanvas.settingsStore.getPassFlag18();
        stageCleared[19] = mainCanvas.settingsStore.getPassFlag19();
        stageCleared[20] = mainCanvas.settingsStore.getPassFlag20();
        stageCleared[21] = mainCanvas.settingsStore.getPassFlag21();
        // Loaded from its own drawable and animation resource, separate from the bitmap arrays.
        // recycleBitmaps does not free it.
        loadPurchaseIcon();
    }

    /**
     * Clears every pending key flag and returns the cursor to the first tile (stage 0). The
     * back-key handler calls this on both exits, so the screen always reopens on stage 0.
     */
    public void resetKeys() {
        keyFire = false;
        keyRight = false;
        keyLeft = false;
        keyDown = false;
        keyUp = false;
        // passPositions[1] is the left end of the first row of stages, so this x and y match the
        // stage-0 case in moveCursor exactly.
        cursorX = GameAssets.passPositions[1][0];
        cursorY = GameAssets.passPositions[1][1];
    }

    /**
     * Paint order sets layering. The grid goes first, then the cursor tile over its cell, then
     * digits, stars and locks on top, so a stage's digit stays visible under the cursor.
     */
    public void draw(Canvas canvas) {
        drawGrid(canvas);
        canvas.drawBitmap(tiles[0], cursorX, cursorY, null);
        drawLevelMarks(canvas);
    }

    /**
     * Only records intent and plays feedback. Moves play effect 1, confirm plays effect 0, and
     * nothing moves until moveCursor runs. Unlisted keys fall through the switch with no effect.
     * The method returns false for every key.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                keyUp = true;
                // The move sound plays only while menuScreen.effectsOff is false. The same check
                // guards every sound in this method.
                if (!mainCanvas.menuScreen.effectsOff) {
                    mainCanvas.soundPlayer.playEffect(1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                keyDown = true;
                if (!mainCanvas.menuScreen.effectsOff) {
                    mainCanvas.soundPlayer.playEffect(1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                keyLeft = true;
                if (!mainCanvas.menuScreen.effectsOff) {
                    mainCanvas.soundPlayer.playEffect(1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                keyRight = true;
                if (!mainCanvas.menuScreen.effectsOff) {
                    mainCanvas.soundPlayer.playEffect(1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                keyFire = true;
                if (!mainCanvas.menuScreen.effectsOff) {
                    mainCanvas.soundPlayer.playEffect(0);
                }
                break;
            // Back leaves this screen without touching the key flags first. Which screen it goes
            // to depends on levelScene.menuOpen.
            case KeyEvent.KEYCODE_BACK:
                // With the level menu closed, the main menu screen is reset and its bitmaps and
                // animations reloaded in that order before sceneState becomes 1. This screen keeps
                // its own bitmaps.
                if (!mainCanvas.levelScene.menuOpen) {
                    mainCanvas.menuScreen.resetState();
                    mainCanvas.menuScreen.loadBitmaps();
                    mainCanvas.menuScreen.loadAnimations();
                    mainCanvas.sceneState = 1;
                    resetKeys();
                }else if (mainCanvas.levelScene.menuOpen) {
                    mainCanvas.sceneState = 3;
                    resetKeys();
                    recycleBitmaps();
                }
                if (!mainCanvas.menuScreen.effectsOff) {
                    mainCanvas.soundPlayer.playEffect(0);
                }
                break;
        }
        // Always false, including for handled keys.
        return false;
    }

    /**
     * Does nothing, because moveCursor clears each flag after acting on it. A release needs no
     * handling.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Restores the starting values of the frame counter and the three title fields. The
     * constructor calls it once.
     */
    public void resetTimers() {
        frameCount = 0;
        titleY = 70;
        titleSpeed = 50;
        titleOffset = -400;
    }

    /**
     * Each array is sized from its GameAssets table, but slots are filled one by one. Tiles 0 to 6
     * and digits 0 to 21 assume those tables hold at least that many entries.
     */
    public void loadBitmaps() {
        tiles = new Bitmap[GameAssets.paperImages.length];
        tiles[0] = BitmapCache.loadBitmap(context, GameAssets.paperImages[0]);
        tiles[1] = BitmapCache.loadBitmap(context, GameAssets.paperImages[1]);
        tiles[2] = BitmapCache.loadBitmap(context, GameAssets.paperImages[2]);
        tiles[3] = BitmapCache.loadBitmap(context, GameAssets.paperImages[3]);
        tiles[4] = BitmapCache.loadBitmap(context, GameAssets.paperImages[4]);
        tiles[5] = BitmapCache.loadBitmap(context, GameAssets.paperImages[5]);
        tiles[6] = BitmapCache.loadBitmap(context, GameAssets.paperImages[6]);
        levelIcons = new Bitmap[GameAssets.passDigitImages.length];
        levelIcons[0] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[0]);
        levelIcons[1] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[1]);
        levelIcons[2] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[2]);
        levelIcons[3] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[3]);
        levelIcons[4] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[4]);
        levelIcons[5] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[5]);
        levelIcons[6] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[6]);
        levelIcons[7] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[7]);
        levelIcons[8] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[8]);
        levelIcons[9] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[9]);
        levelIcons[10] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[10]);
        levelIcons[11] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[11]);
        levelIcons[12] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[12]);
        levelIcons[13] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[13]);
        levelIcons[14] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[14]);
        levelIcons[15] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[15]);
        levelIcons[16] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[16]);
        levelIcons[17] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[17]);
        levelIcons[18] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[18]);
        levelIcons[19] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[19]);
        levelIcons[20] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[20]);
        levelIcons[21] = BitmapCache.loadBitmap(context, GameAssets.passDigitImages[21]);
        // Sized one larger than purchaseImages. Slot 2 is never loaded, and slot 3 takes the first
        // stage image.
        extraIcons = new Bitmap[GameAssets.purchaseImages.length + 1];
        extraIcons[0] = BitmapCache.loadBitmap(context, GameAssets.purchaseImages[0]);
        extraIcons[1] = BitmapCache.loadBitmap(context, GameAssets.purchaseImages[1]);
        extraIcons[3] = BitmapCache.loadBitmap(context, GameAssets.stageImages[0]);
        extraIcons[4] = BitmapCache.loadBitmap(context, GameAssets.purchaseImages[3]);
    }

    /**
     * Lays out the 22 cell frames. Rows from passPositions[1] to passPositions[4] hold 6, 5, 6 and
     * 5 frames, stepping 184 pixels right from each row's start. For example, the fourth frame of
     * row 3 sits at passPositions[3][0] + 552.
     */
    public void drawGrid(Canvas canvas) {
        // The background is drawn first so everything after it lands on top.
        canvas.drawBitmap(tiles[1], GameAssets.passPositions[0][0], GameAssets.passPositions[0][1], null);
        for (int col = 0; col < 6; col++)
            canvas.drawBitmap(tiles[2], GameAssets.passPositions[1][0] + col * 184, GameAssets.passPositions[1][1], null);
        for (int col = 0; col < 5; col++)
            canvas.drawBitmap(tiles[2], GameAssets.passPositions[2][0] + col * 184, GameAssets.passPositions[2][1], null);
        for (int col = 0; col < 6; col++)
            canvas.drawBitmap(tiles[2], GameAssets.passPositions[3][0] + col * 184, GameAssets.passPositions[3][1], null);
        for (int col = 0; col < 5; col++)
            canvas.drawBitmap(tiles[2], GameAssets.passPositions[4][0] + col * 184, GameAssets.passPositions[4][1], null);
        // Two fixed decorations drawn after the cells, at passPositions 5 and 6.
        canvas.drawBitmap(tiles[5], GameAssets.passPositions[5][0], GameAssets.passPositions[5][1], null);
        canvas.drawBitmap(tiles[6], GameAssets.passPositions[6][0], GameAssets.passPositions[6][1], null);
    }

    /**
     * Must run before the constructor reads the clear flags. It allocates all 22 slots as false
     * and loads the star drawn on cleared stages.
     */
    public void initSelection() {
        stageCleared = new boolean[22];
        starBitmap = BitmapCache.loadBitmap(context, R.drawable.xingxing);
    }

    /**
     * For each stage, draws its digit near the cell's left edge and, if cleared, a star 93 pixels
     * in from the cell start, both 9 pixels below the row top. Stage 7, for example, is row 2
     * column 1: digit at passPositions[2][0] + 53 + 184 = +237 and star at +277.
     */
    public void drawLevelMarks(Canvas canvas) {
        // Stage 0's digit sits at +58, while the other first-row digits use +53.
        canvas.drawBitmap(levelIcons[0], GameAssets.passPositions[1][0] + 58, GameAssets.passPositions[1][1] + 9, null);
        if (stageCleared[0]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[1][0] + 93, GameAssets.passPositions[1][1] + 9, null);
        }
        // Each later column adds 184, so stage 1 uses +237 and stage 5 uses +973.
        canvas.drawBitmap(levelIcons[1], GameAssets.passPositions[1][0] + 53 + 184, GameAssets.passPositions[1][1] + 9, null);
        if (stageCleared[1]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[1][0] + 93 + 184, GameAssets.passPositions[1][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[2], GameAssets.passPositions[1][0] + 53 + 368, GameAssets.passPositions[1][1] + 9, null);
        if (stageCleared[2]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[1][0] + 93 + 368, GameAssets.passPositions[1][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[3], GameAssets.passPositions[1][0] + 53 + 552, GameAssets.passPositions[1][1] + 9, null);
        if (stageCleared[3]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[1][0] + 93 + 552, GameAssets.passPositions[1][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[4], GameAssets.passPositions[1][0] + 53 + 736, GameAssets.passPositions[1][1] + 9, null);
        if (stageCleared[4]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[1][0] + 93 + 736, GameAssets.passPositions[1][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[5], GameAssets.passPositions[1][0] + 53 + 920, GameAssets.passPositions[1][1] + 9, null);
        if (stageCleared[5]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[1][0] + 93 + 920, GameAssets.passPositions[1][1] + 9, null);
        }
        // Row 2 starts at stage 6 and holds stages 6 to 10.
        canvas.drawBitmap(levelIcons[6], GameAssets.passPositions[2][0] + 53 + 0, GameAssets.passPositions[2][1] + 9, null);
        if (stageCleared[6]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[2][0] + 93, GameAssets.passPositions[2][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[7], GameAssets.passPositions[2][0] + 53 + 184, GameAssets.passPositions[2][1] + 9, null);
        if (stageCleared[7]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[2][0] + 93 + 184, GameAssets.passPositions[2][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[8], GameAssets.passPositions[2][0] + 53 + 368, GameAssets.passPositions[2][1] + 9, null);
        if (stageCleared[8]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[2][0] + 93 + 368, GameAssets.passPositions[2][1] + 9, null);
        }
        canvas.drawBitmap(levelIcons[9], GameAssets.passPositions[2][0] + 53 + 552, GameAssets.passPositions[2][1] + 9, null);
        if (stageCleared[9]) {
            canvas.drawBitmap(starBitmap, GameAssets.passPositions[2][0] + 93 + 552, GameAssets.passPositions[2][1] + 9, null);
        }
        // 前十关全部通过后才显示后面的关卡，否则在这些格子上画锁
        if (stageCleared[0] && stageCleared[1] && stageCleared[2] && stageCleared[3] && stageCleared[4] && stageCleared[5] && stageCleared[6] && stageCleared[7] && stageCleared[8] && stageCleared[9]) {
            canvas.drawBitmap(levelIcons[10], GameAssets.passPositions[2][0] + 53 + 736, GameAssets.passPositions[2][1] + 9, null);
            if (stageCleared[10]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[2][0] + 93 + 736, GameAssets.passPositions[2][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[11], GameAssets.passPositions[3][0] + 53 + 0, GameAssets.passPositions[3][1] + 9, null);
            if (stageCleared[11]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[3][0] + 93 + 0, GameAssets.passPositions[3][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[12], GameAssets.passPositions[3][0] + 53 + 184, GameAssets.passPositions[3][1] + 9, null);
            if (stageCleared[12]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[3][0] + 93 + 184, GameAssets.passPositions[3][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[13], GameAssets.passPositions[3][0] + 53 + 368, GameAssets.passPositions[3][1] + 9, null);
            if (stageCleared[13]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[3][0] + 93 + 368, GameAssets.passPositions[3][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[14], GameAssets.passPositions[3][0] + 53 + 552, GameAssets.passPositions[3][1] + 9, null);
            if (stageCleared[14]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[3][0] + 93 + 552, GameAssets.passPositions[3][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[15], GameAssets.passPositions[3][0] + 53 + 736, GameAssets.passPositions[3][1] + 9, null);
            if (stageCleared[15]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[3][0] + 93 + 736, GameAssets.passPositions[3][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[16], GameAssets.passPositions[3][0] + 53 + 920, GameAssets.passPositions[3][1] + 9, null);
            if (stageCleared[16]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[3][0] + 93 + 920, GameAssets.passPositions[3][1] + 9, null);
            }
            // Row 4 digits start at +50 rather than +53. The star offset stays +93.
            canvas.drawBitmap(levelIcons[17], GameAssets.passPositions[4][0] + 50 + 0, GameAssets.passPositions[4][1] + 9, null);
            if (stageCleared[17]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[4][0] + 93, GameAssets.passPositions[4][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[18], GameAssets.passPositions[4][0] + 50 + 184, GameAssets.passPositions[4][1] + 9, null);
            if (stageCleared[18]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[4][0] + 93 + 184, GameAssets.passPositions[4][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[19], GameAssets.passPositions[4][0] + 50 + 368, GameAssets.passPositions[4][1] + 9, null);
            if (stageCleared[19]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[4][0] + 93 + 368, GameAssets.passPositions[4][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[20], GameAssets.passPositions[4][0] + 50 + 552, GameAssets.passPositions[4][1] + 9, null);
            if (stageCleared[20]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[4][0] + 93 + 552, GameAssets.passPositions[4][1] + 9, null);
            }
            canvas.drawBitmap(levelIcons[21], GameAssets.passPositions[4][0] + 50 + 736, GameAssets.passPositions[4][1] + 9, null);
            if (stageCleared[21]) {
                canvas.drawBitmap(starBitmap, GameAssets.passPositions[4][0] + 93 + 736, GameAssets.passPositions[4][1] + 9, null);
            }
        } else {
            // Locked layout: the lock image is drawn 48 pixels in and 3 pixels down (16 - 13) on
            // stage 10's cell and on every cell of rows 3 and 4. That is 1 + 6 + 5 = 12 locks,
            // covering exactly stages 10 to 21.
            canvas.drawBitmap(tiles[4], GameAssets.passPositions[2][0] + 48 + 736, GameAssets.passPositions[2][1] + 16 - 13, null);
            for (int col = 0; col < 6; col++)
                canvas.drawBitmap(tiles[4], GameAssets.passPositions[3][0] + 48 + col * 184, GameAssets.passPositions[3][1] + 16 - 13, null);
            for (int col = 0; col < 5; col++)
                canvas.drawBitmap(tiles[4], GameAssets.passPositions[4][0] + 48 + col * 184, GameAssets.passPositions[4][1] + 16 - 13, null);
        }
    }

    /**
     * Builds a one-frame bitmap array and hands it to the animation loader together with the
     * matching raw resource.
     */
    public void loadPurchaseIcon() {
        purchaseBitmaps = new Bitmap[1];
        purchaseBitmaps[0] = BitmapCache.loadBitmap(context, R.drawable.goumai_quan);
        purchaseHelper = mainCanvas.animationLoader.loadAnimation(purchaseBitmaps, R.raw.goumai_quan);
    }

    /**
     * Frees the screen's tile, digit and extra images. Each bitmap is removed from BitmapCache
     * before recycle(), and its slot is set to null, so a second call skips it. starBitmap and
     * purchaseBitmaps are left as they are.
     */
    public void recycleBitmaps() {
        for (int i = 0; i < GameAssets.paperImages.length; i++) {
            // The null check also covers extra slot 2, which loadBitmaps never fills.
            if (tiles[i] != null) {
                BitmapCache.removeBitmap(tiles[i]);
                tiles[i].recycle();
                tiles[i] = null;
            }
        }
        for (int i = 0; i < GameAssets.passDigitImages.length; i++) {
            if (levelIcons[i] != null) {
                BitmapCache.removeBitmap(levelIcons[i]);
                levelIcons[i].recycle();
                levelIcons[i] = null;
            }
        }
        for (int i = 0; i < GameAssets.purchaseImages.length; i++) {
            if (extraIcons[i] != null) {
                BitmapCache.removeBitmap(extraIcons[i]);
                extraIcons[i].recycle();
                extraIcons[i] = null;
            }
        }
    }

    /**
     * Per-update entry point: it recomputes the unlock count from the clear flags and then runs
     * moveCursor to act on any pending key. The stored unlock value is not written back here.
     */
    public void updateUnlocks() {
        // Clearing stages 0 to 9 forces the count to at least 10, whatever the stored value was.
        if (stageCleared[0] && stageCleared[1] && stageCleared[2] && stageCleared[3] && stageCleared[4] && stageCleared[5] && stageCleared[6] && stageCleared[7] && stageCleared[8] && stageCleared[9]) {
            unlockedCount = 10;
        }
        // Any count of 10 or more becomes 21. For example, a stored 12 becomes 21, while a stored
        // 3 with stage 9 not cleared stays 3.
        if (unlockedCount >= 10) {
            unlockedCount = 21;
        } else if (unlockedCount >= 21) {
            unlockedCount = 21;
        }
        // Called every time, so a key pressed since the last update is handled now, after the
        // unlock state is current.
        moveCursor();
    }

    /**
     * Handles one pending key per call, in the priority order up, down, left, right, fire. The
     * handled flag is cleared, so the other flags wait for later calls. Left and right walk stages
     * in reading order across row ends. Up and down jump to the next row's y, with x shifted by
     * fixed amounts. None of these moves checks locks; only fire does.
     */
    public void moveCursor() {
        if (keyUp) {
            // On the first row, up wraps to the fourth row. From the first column it jumps
            // straight to row 4's first tile; any other column shifts x left by 103.
            if (cursorY == GameAssets.passPositions[1][1]) {
                if (cursorX == GameAssets.passPositions[1][0]) {
                    cursorX = GameAssets.passPositions[4][0];
                    cursorY = GameAssets.passPositions[4][1];
                } else {
                    cursorX -= 103;
                    cursorY = GameAssets.passPositions[4][1];
                }
            } else if (cursorY == GameAssets.passPositions[2][1]) {
                cursorX -= 81;
                cursorY = GameAssets.passPositions[1][1];
            } else if (cursorY == GameAssets.passPositions[3][1]) {
                if (cursorX == GameAssets.passPositions[3][0]) {
                    cursorX = GameAssets.passPositions[2][0];
                    cursorY = GameAssets.passPositions[2][1];
                } else {
                    cursorX -= 103;
                    cursorY = GameAssets.passPositions[2][1];
                }
            } else if (cursorY == GameAssets.passPositions[4][1]) {
                cursorX -= 81;
                cursorY = GameAssets.passPositions[3][1];
            }
            keyUp = false;
        } else if (keyDown) {
            if (cursorY == GameAssets.passPositions[1][1]) {
                if (cursorX == GameAssets.passPositions[1][0]) {
                    cursorX = GameAssets.passPositions[2][0];
                    cursorY = GameAssets.passPositions[2][1];
                } else {
                    cursorX -= 103;
                    cursorY = GameAssets.passPositions[2][1];
                }
            } else if (cursorY == GameAssets.passPositions[2][1]) {
                cursorX -= 81;
                cursorY = GameAssets.passPositions[3][1];
            } else if (cursorY == GameAssets.passPositions[3][1]) {
                if (cursorX == GameAssets.passPositions[3][0]) {
                    cursorX = GameAssets.passPositions[4][0];
                    cursorY = GameAssets.passPositions[4][1];
                } else {
                    cursorX -= 103;
                    cursorY = GameAssets.passPositions[4][1];
                }
            } else if (cursorY == GameAssets.passPositions[4][1]) {
                cursorX -= 81;
                cursorY = GameAssets.passPositions[1][1];
            }
            keyDown = false;
        } else if (keyLeft) {
            cursorX -= 184;
            if (cursorY == GameAssets.passPositions[1][1]) {
                // Stage 0 is a hard stop, so left from the first tile leaves the cursor where it
                // is.
                if (cursorX < GameAssets.passPositions[1][0]) {
                    cursorX = GameAssets.passPositions[1][0];
                }
            } else if (cursorY == GameAssets.passPositions[2][1]) {
                if (cursorX < GameAssets.passPositions[2][0]) {
                    cursorX = GameAssets.passPositions[1][0] + 920;
                    cursorY = GameAssets.passPositions[1][1];
                }
            } else if (cursorY == GameAssets.passPositions[3][1]) {
                if (cursorX < GameAssets.passPositions[3][0]) {
                    cursorX = GameAssets.passPositions[2][0] + 736;
                    cursorY = GameAssets.passPositions[2][1];
                }
            } else if (cursorY == GameAssets.passPositions[4][1]) {
                if (cursorX < GameAssets.passPositions[4][0]) {
                    cursorX = GameAssets.passPositions[3][0] + 920;
                    cursorY = GameAssets.passPositions[3][1];
                }
            }
            keyLeft = false;
        } else if (keyRight) {
            cursorX += 184;
            // Stage 21 at +736 on row 4 is a hard stop.
            if (cursorY == GameAssets.passPositions[4][1]) {
                if (cursorX > GameAssets.passPositions[4][0] + 736) {
                    cursorX = GameAssets.passPositions[4][0] + 736;
                }
            } else if (cursorY == GameAssets.passPositions[1][1]) {
                if (cursorX > GameAssets.passPositions[1][0] + 920) {
                    cursorX = GameAssets.passPositions[2][0];
                    cursorY = GameAssets.passPositions[2][1];
                }
            } else if (cursorY == GameAssets.passPositions[2][1]) {
                if (cursorX > GameAssets.passPositions[2][0] + 736) {
                    cursorX = GameAssets.passPositions[3][0];
                    cursorY = GameAssets.passPositions[3][1];
                }
            } else if (cursorY == GameAssets.passPositions[3][1]) {
                if (cursorX > GameAssets.passPositions[3][0] + 920) {
                    cursorX = GameAssets.passPositions[4][0];
                    cursorY = GameAssets.passPositions[4][1];
                }
            }
            keyRight = false;
        } else if (keyFire) {
            // Stage index is row offset plus column. Rows start at 0, 6, 11 and 17. A cursor x
            // that matches no tile leaves active unchanged. active is always written
            // before pendingReset is set and the board is reset.
            if (cursorY == GameAssets.passPositions[1][1]) {
                if (cursorX == GameAssets.passPositions[1][0]) {
                    active = 0;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[1][0] + 184) {
                    active = 1;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[1][0] + 368) {
                    active = 2;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[1][0] + 552) {
                    active = 3;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[1][0] + 736) {
                    active = 4;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[1][0] + 920) {
                    active = 5;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                }
            } else if (cursorY == GameAssets.passPositions[2][1]) {
                if (cursorX == GameAssets.passPositions[2][0]) {
                    active = 6;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[2][0] + 184) {
                    active = 7;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[2][0] + 368) {
                    active = 8;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[2][0] + 552) {
                    active = 9;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                } else if (cursorX == GameAssets.passPositions[2][0] + 736 && (stageCleared[0] && stageCleared[1] && stageCleared[2] && stageCleared[3] && stageCleared[4] && stageCleared[5] && stageCleared[6] && stageCleared[7] && stageCleared[8] && stageCleared[9])) {
                    active = 10;
                    mainCanvas.pendingReset = true;
                    mainCanvas.levelScene.boardView.initPosition();
                    keyFire = false;
                }
            }
            // A separate if rather than an else-if, so rows 3 and 4 are tested even after a row 1
            // or row 2 check found no match.
            if (cursorY == GameAssets.passPositions[3][1]) {
                if (cursorX == GameAssets.passPositions[3][0]) {
                    // Stages 11 to 21 check unlockedCount rather than the clear flags.
                    // updateUnlocks makes it 21 once stages 0 to 9 are cleared, and a stored value
                    // of 10 or more also passes.
                    if (!(unlockedCount < 10)) {
                        active = 11;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[3][0] + 184) {
                    if (!(unlockedCount < 10)) {
                        active = 12;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[3][0] + 368) {
                    if (!(unlockedCount < 10)) {
                        active = 13;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[3][0] + 552) {
                    if (!(unlockedCount < 10)) {
                        active = 14;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[3][0] + 736) {
                    if (!(unlockedCount < 10)) {
                        active = 15;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[3][0] + 920) {
                    if (!(unlockedCount < 10)) {
                        active = 16;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                }
            } else if (cursorY == GameAssets.passPositions[4][1]) {
                if (cursorX == GameAssets.passPositions[4][0]) {
                    if (!(unlockedCount < 10)) {
                        active = 17;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[4][0] + 184) {
                    if (!(unlockedCount < 10)) {
                        active = 18;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[4][0] + 368) {
                    if (!(unlockedCount < 10)) {
                        active = 19;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[4][0] + 552) {
                    if (!(unlockedCount < 10)) {
                        active = 20;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                } else if (cursorX == GameAssets.passPositions[4][0] + 736) {
                    if (!(unlockedCount < 10)) {
                        active = 21;
                        mainCanvas.pendingReset = true;
                        mainCanvas.levelScene.boardView.initPosition();
                        keyFire = false;
                    }
                }
            }
            // Cleared whether or not a stage was chosen. A confirm on a locked tile, or at an x
            // that matches no tile, is dropped rather than retried on the next update.
            keyFire = false;
        }
    }
}
