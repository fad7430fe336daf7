/*
 * Runs the main menu and its settings page as a small state machine driven by key events and
 * per-frame updates: state 0 is the main list, 1 a single full image and 2 the settings page with
 * music and effects toggles. Key handlers only set moveLeft or moveRight or change state; update
 * then shifts the cursor coordinates by one row, wraps them and clears the flag, and draw renders
 * the current state. The chosen item or setting is read back from the cursor's y value, so the row
 * constants in handleKeyDown and update must agree. Leaving for other scenes is done by writing
 * canvas.sceneState.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import com.Selsarix.BjLbs.R;
import com.Selsarix.BjLbs.animation.Animation;

public class MenuScreen
{
    Context context;
    /**
     * Supplies the shared soundPlayer, settingsStore, stageSelect, levelScene and animationLoader
     * that this screen reads and writes.
     */
    MainCanvas canvas;
    /**
     * 0 main list, 1 the single image iconImages[7], 2 settings; any other value draws nothing and
     * update ignores it.
     */
    public int state;
    public boolean animating;
    Animation menuAnimation;
    Animation settingsAnimation;
    /**
     * Counts update calls in state 0; the main animation advances on every third one.
     */
    int frameCounter;
    /**
     * Counts update calls in state 2; the settings ring advances on every fourth one.
     */
    int arrowFrameCounter;
    
    /**
     * One-frame arrays handed to the animation loader in loadAnimations; recycleBitmaps leaves
     * them alone.
     */
    Bitmap dongImages[];
    Bitmap settingsRingImages[];
    Bitmap iconImages[];
    Bitmap overlayImage;
    Bitmap backgroundImage;
    /**
     * Set by the down and up keys, then consumed and cleared by update after one row of movement.
     */
    public boolean moveRight;
    public boolean moveLeft;
    
    /**
     * Main list cursor; item1Y names the selected row, and after each move item2Y sits 82 pixels
     * above it.
     */
    int item0X;
    int item0Y;
    int item1X;
    int item1Y;
    int item2X;
    int item2Y;
    /**
     * Settings cursor; subItem0Y names the selected row (212 or 378), and after each move
     * subItem1Y sits 68 or 69 pixels below it.
     */
    int subItem0X;
    int subItem0Y;
    int subItem1X;
    int subItem1Y;
    Bitmap arrowImages[];
    /**
     * Both flags start false and resetState does not touch them, so they persist across menu
     * visits.
     */
    public boolean musicOff;
    public boolean effectsOff;
    
    /**
     * resetState runs before the bitmaps load because it reads only positions. loadAnimations
     * needs canvas.animationLoader to exist already.
     */
    public MenuScreen(Context context, MainCanvas canvas)
    {

        this.context = context;
        this.canvas = canvas;
        resetState();
        loadBitmaps();
        loadAnimations();
    }
    
    public void loadAnimations()
    {
        // Each animation gets a one-frame bitmap array, passed to canvas.animationLoader together
        // with a raw resource.
        dongImages = new Bitmap[1];
        settingsRingImages = new Bitmap[1];
        dongImages[0] = BitmapCache.loadBitmap(this.context,
                R.drawable.dong_hongquan);
        settingsRingImages[0] = BitmapCache.loadBitmap(this.context,
                R.drawable.menu_shezhi_quan);
        menuAnimation = canvas.animationLoader.loadAnimation(dongImages, R.raw.dong1);
        settingsAnimation = canvas.animationLoader.loadAnimation(settingsRingImages,
                R.raw.menu_shezhi_quan);
    }
    
    /**
     * iconImages and arrowImages are sized from the GameAssets tables, which must hold at least
     * eight entries because indexes up to 7 are loaded and drawn.
     */
    public void loadBitmaps()
    {
        // Slot 2 of iconImages and slot 0 of arrowImages are left null; draw never reads them.
        iconImages = new Bitmap[GameAssets.mainMenuImages.length];
        arrowImages = new Bitmap[GameAssets.settingsImages.length];
        overlayImage = BitmapCache.loadBitmap(this.context,
                GameAssets.drawToolImages[1]);
        backgroundImage = BitmapCache.loadBitmap(this.context,
                GameAssets.backgroundImages[1]);

        iconImages[0] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[0]);
        iconImages[1] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[1]);

        iconImages[3] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[3]);
        iconImages[4] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[4]);
        iconImages[5] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[5]);
        iconImages[6] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[6]);
        iconImages[7] = BitmapCache.loadBitmap(this.context,
                GameAssets.mainMenuImages[7]);

        arrowImages[1] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[1]);
        arrowImages[2] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[2]);
        arrowImages[3] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[3]);
        arrowImages[4] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[4]);
        arrowImages[5] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[5]);
        arrowImages[6] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[6]);
        arrowImages[7] = BitmapCache.loadBitmap(this.context,
                GameAssets.settingsImages[7]);
    }
    
    /**
     * Each bitmap is taken out of BitmapCache and then recycled, and nulling the field makes a
     * repeat call skip it. Null slots left by loadBitmaps are skipped too.
     */
    public void recycleBitmaps()
    {
        for (int j = 0; j < GameAssets.mainMenuImages.length; j++)
            if (iconImages[j] != null)
            {
                BitmapCache.removeBitmap(iconImages[j]);
                iconImages[j].recycle();
                iconImages[j] = null;
            }
        for (int i = 0; i < GameAssets.settingsImages.length; i++)
        {
            if (arrowImages[i] != null)
            {
                BitmapCache.removeBitmap(arrowImages[i]);
                arrowImages[i].recycle();
                arrowImages[i] = null;
            }
        }
        if (overlayImage != null)
        {
            BitmapCache.removeBitmap(overlayImage);
            overlayImage.recycle();
            overlayImage = null;
        }
        if (backgroundImage != null)
        {
            BitmapCache.removeBitmap(backgroundImage);
            backgroundImage.recycle();
            backgroundImage = null;
        }
    }
    
    /**
     * Resets the screen and both cursors but keeps musicOff, effectsOff and the frame
     * counters.
     */
    public void resetState()
    {
        this.state = 0;
        this.animating = false;
        this.moveRight = false;
        this.moveLeft = false;
        this.item0X = GameAssets.mainMenuPositions[0][0];
        this.item0Y = GameAssets.mainMenuPositions[0][1];
        this.item1X = GameAssets.mainMenuPositions[1][0];
        this.item1Y = GameAssets.mainMenuPositions[1][1];
        this.item2X = GameAssets.mainMenuPositions[2][0];
        this.item2Y = GameAssets.mainMenuPositions[2][1];
        resetSubCursor();
    }
    
    /**
     * Puts the settings cursor back on its starting row from settingsPositions; used during
     * construction and when back leaves settings for the main list.
     */
    public void resetSubCursor()
    {
        this.subItem0X = GameAssets.settingsPositions[0][0];
        this.subItem0Y = GameAssets.settingsPositions[0][1];
        this.subItem1X = GameAssets.settingsPositions[1][0];
        this.subItem1Y = GameAssets.settingsPositions[1][1];
    }
    
    public void draw(Canvas drawCanvas)
    {
        // State 1 draws only iconImages[7]; states 0 and 2 both finish with backgroundImage and
        // with overlayImage, the overlay placed at the coordinates held in screenSize.
        switch (this.state)
        {
            default:
                break;
            case 0:
                drawCanvas.drawBitmap(this.iconImages[0], this.item0X,
                        this.item0Y, null);
                drawCanvas.drawBitmap(this.iconImages[1], this.item1X,
                        this.item1Y, null);
                // menuAnimation follows the cursor, drawn 31 pixels right of and 34 below (item2X,
                // item2Y).
                this.menuAnimation.draw(drawCanvas, 31 + this.item2X,
                        34 + this.item2Y);
                drawCanvas.drawBitmap(this.iconImages[3],
                        GameAssets.mainMenuPositions[3][0],
                        GameAssets.mainMenuPositions[3][1], null);
                drawCanvas.drawBitmap(this.iconImages[4],
                        GameAssets.mainMenuPositions[4][0],
                        GameAssets.mainMenuPositions[4][1], null);
                drawCanvas.drawBitmap(this.iconImages[5],
                        GameAssets.mainMenuPositions[5][0],
                        GameAssets.mainMenuPositions[5][1], null);
                drawCanvas.drawBitmap(this.iconImages[6],
                        GameAssets.mainMenuPositions[6][0],
                        GameAssets.mainMenuPositions[6][1], null);
                drawCanvas.drawBitmap(this.backgroundImage,
                        GameAssets.bottomBarPositions[0][0],
                        GameAssets.bottomBarPositions[0][1], null);
                drawCanvas.drawBitmap(this.overlayImage,
                        GameAssets.screenSize[0], GameAssets.screenSize[1],
                        null);
                break;
            case 1:
                drawCanvas.drawBitmap(this.iconImages[7],
                        GameAssets.mainMenuPositions[7][0],
                        GameAssets.mainMenuPositions[7][1], null);
                break;
            case 2:
                // The ring animation follows the settings cursor, offset 40 right and 25 down from
                // (subItem0X, subItem0Y).
                this.settingsAnimation.draw(drawCanvas, 40 + this.subItem0X,
                        25 + this.subItem0Y);
                drawCanvas.drawBitmap(this.arrowImages[1], this.subItem1X,
                        this.subItem1Y, null);
                // Each toggle shows arrowImages[2] while its flag is false and [3] while true, drawn at
                // settingsPositions[2] and [3].
                if (!this.musicOff)
                    drawCanvas.drawBitmap(this.arrowImages[2],
                            GameAssets.settingsPositions[2][0],
                            GameAssets.settingsPositions[2][1], null);
                else if (this.musicOff)
                    drawCanvas.drawBitmap(this.arrowImages[3],
                            GameAssets.settingsPositions[2][0],
                            GameAssets.settingsPositions[2][1], null);
                if (!this.effectsOff)
                    drawCanvas.drawBitmap(this.arrowImages[2],
                            GameAssets.settingsPositions[3][0],
                            GameAssets.settingsPositions[3][1], null);
                else if (this.effectsOff)
                    drawCanvas.drawBitmap(this.arrowImages[3],
                            GameAssets.settingsPositions[3][0],
                            GameAssets.settingsPositions[3][1], null);
                drawCanvas.drawBitmap(this.arrowImages[4],
                        GameAssets.settingsPositions[4][0],
                        GameAssets.settingsPositions[4][1], null);
                drawCanvas.drawBitmap(this.arrowImages[5],
                        GameAssets.settingsPositions[5][0],
                        GameAssets.settingsPositions[5][1], null);
                drawCanvas.drawBitmap(this.arrowImages[6],
                        GameAssets.settingsPositions[6][0],
                        GameAssets.settingsPositions[6][1], null);
                drawCanvas.drawBitmap(this.arrowImages[7],
                        GameAssets.settingsPositions[7][0],
                        GameAssets.settingsPositions[7][1], null);
                drawCanvas.drawBitmap(this.backgroundImage,
                        GameAssets.bottomBarPositions[0][0],
                        GameAssets.bottomBarPositions[0][1], null);
                drawCanvas.drawBitmap(this.overlayImage,
                        GameAssets.screenSize[0], GameAssets.screenSize[1],
                        null);
                break;
        }
    }
    
    public boolean handleKeyDown(int keyCode, KeyEvent event)
    {
        // Every branch returns false, so the caller is never told the key was consumed.
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            {
                switch (this.state)
                {
                    case 0:
                        // Back on the main list stores stageSelect.unlockedCount through
                        // settingsStore before the process ends.
                        this.canvas.settingsStore.setStoredInt(
                                this.canvas.stageSelect.unlockedCount);
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                        // The exit status passed here is the back key's code.
                        System.exit(keyCode);
                        System.gc();
                        break;
                    case 1:
                        // Back from state 1 returns to the main list with the main cursor left
                        // where it was.
                        this.state = 0;
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                        break;
                    case 2:
                        // When levelScene.menuOpen is set, back switches sceneState to 3 and the
                        // sub-cursor keeps its position. Otherwise back returns to the main menu
                        // with the cursor reset.
                        if (canvas.levelScene.menuOpen == false)
                        {
                            this.state = 0;
                            resetSubCursor();
                        }
                        else if (canvas.levelScene.menuOpen == true)
                        {
                            canvas.sceneState = 3;
                            this.state = 0;
                        }
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                        break;
                    default:
                        break;
                }
                break;
            }
            //按键事件  上移
            case KeyEvent.KEYCODE_DPAD_UP:
            {
                // Up sets moveLeft and down sets moveRight, which update turns into one row up or
                // down; state 1 ignores both keys.
                if (this.state == 0)
                {
                    this.moveLeft = true;
                    if (this.effectsOff == false)
                        this.canvas.soundPlayer.playEffect(1);
                }
                else if (this.state == 2)
                {
                    this.moveLeft = true;
                    if (this.effectsOff == false)
                        this.canvas.soundPlayer.playEffect(1);
                }
            }
            break;
            //按键事件  下移
            case KeyEvent.KEYCODE_DPAD_DOWN:
            {
                if (this.state == 0)
                {
                    this.moveRight = true;
                    if (this.effectsOff == false)
                        this.canvas.soundPlayer.playEffect(1);
                }
                else if (this.state == 2)
                {
                    this.moveRight = true;
                    if (this.effectsOff == false)
                        this.canvas.soundPlayer.playEffect(1);
                }
            }
                break;
            //按键事件 -确定键
            case KeyEvent.KEYCODE_DPAD_CENTER:
            // Center and Enter share this branch; state 1 ignores both.
            case KeyEvent.KEYCODE_ENTER:
            {
                if (state == 0)
                {
                    // The entry is read from item1Y, which update snaps to 166, 295, 424 or 553
                    // after each move: 166 sets sceneState 2, 424 goes to state 1, 295 to
                    // settings, and 553 plays the click, saves the unlocked count and exits.
                    if (item1Y == 166)
                    {
                        canvas.sceneState = 2;
                        if (effectsOff == false)
                            canvas.soundPlayer.playEffect(0);
                    }
                    else if (item1Y == 424)
                    {
                        state = 1;
                        if (effectsOff == false)
                            canvas.soundPlayer.playEffect(0);
                    }
                    else if (item1Y == 295)
                    {
                        this.state = 2;
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                    }
                    else if (item1Y == 553)
                    {
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                        this.canvas.settingsStore.setStoredInt(
                                this.canvas.stageSelect.unlockedCount);
                        System.exit(keyCode);
                        System.gc();
                    }
                }
                else if (state == 2)
                {
                    // The settings row is identified by subItem0Y: 212 is the music row and 378
                    // the effects row.
                    if (this.subItem0Y == 212)
                    {
                        this.musicOff = (!this.musicOff);
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                        // Setting musicOff stops the music. Clearing it stops and then
                        // restarts it, so playback begins fresh.
                        if (this.musicOff == true)
                            this.canvas.soundPlayer.stopMusic();
                        else
                        {
                            if (this.musicOff == false)
                            {
                                this.canvas.soundPlayer.stopMusic();
                                this.canvas.soundPlayer.playMusic();
                            }
                        }
                    }
                    else if (this.subItem0Y == 378)
                    {
                        // The click plays only when effectsOff ends up false, since every effect in
                        // this class is guarded by effectsOff being false.
                        this.effectsOff = (!this.effectsOff);
                        if (this.effectsOff == false)
                            this.canvas.soundPlayer.playEffect(0);
                    }
                }
                break;
            }
        }
        return false;
    }
    
    /**
     * Key releases are ignored and never reported as consumed.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event)
    {
        return false;
    }
    
    /**
     * Each movement flag is consumed within one call, because a step either lands on a row or
     * wraps, so no move is left half done.
     */
    public void update()
    {
        switch (this.state)
        {
            case 0:
                // frameCounter only counts while on the main list, so the animation holds still in
                // other states.
                if (this.frameCounter % 3 == 0)
                {
                    this.menuAnimation.advance();
                }
                this.frameCounter += 1;
                // moveLeft is checked first, so if both flags are set the cursor moves up and
                // moveRight waits for the next call.
                if (this.moveLeft)
                {
                    // Moving up from 166 gives 37, which is below 166 and wraps to 553; moving up
                    // from 553 gives 424.
                    item1Y += -129;
                    item2Y += -129;
                    if (item1Y == 295)
                    {
                        item1Y = 295;
                        item2Y = 213;
                        this.moveLeft = false;
                    }
                    else if (item1Y == 424)
                    {
                        item1Y = 424;
                        item2Y = 342;
                        this.moveLeft = false;
                    }
                    else if (item1Y == 166)
                    {
                        item1Y = 166;
                        item2Y = 84;
                        this.moveLeft = false;
                    }
                    else if (item1Y < 166)
                    {
                        item1Y = 553;
                        item2Y = 471;
                        this.moveLeft = false;
                    }
                }
                else if (this.moveRight)
                {
                    // Moving down from 553 gives 682, which is above 553 and wraps to 166.
                    item1Y += 129;
                    item2Y += 129;
                    
                    if (item1Y == 295)
                    {
                        item1Y = 295;
                        item2Y = 213;
                        this.moveRight = false;
                    }
                    else if (item1Y == 424)
                    {
                        item1Y = 424;
                        item2Y = 342;
                        this.moveRight = false;
                    }
                    else if (item1Y == 553)
                    {
                        item1Y = 553;
                        item2Y = 471;
                        this.moveRight = false;
                    }
                    else if (item1Y > 553)
                    {
                        item1Y = 166;
                        item2Y = 84;
                        this.moveRight = false;
                    }
                }
                break;
            case 2:
                if (this.arrowFrameCounter % 4 == 0)
                {
                    this.settingsAnimation.advance();
                }
                this.arrowFrameCounter += 1;
                if (this.moveLeft)
                {
                    // The rows step by 166 for subItem0Y and 167 for subItem1Y; up from 212 gives
                    // 46, which wraps to the 378 row, and up from 378 gives 212.
                    this.subItem0Y += -166;
                    this.subItem1Y += -167;
                    if (this.subItem0Y == 212)
                    {
                        this.subItem0Y = 212;
                        this.subItem1Y = 280;
                        this.moveLeft = false;
                    }
                    else if (this.subItem0Y < 212)
                    {
                        this.subItem0Y = 378;
                        this.subItem1Y = 447;
                        this.moveLeft = false;
                    }
                }
                else if (this.moveRight)
                {
                    // Down from 212 gives 378; down from 378 gives 544, which wraps to 212.
                    this.subItem0Y += 166;
                    this.subItem1Y += 167;
                    if (this.subItem0Y == 378)
                    {
                        this.subItem0Y = 378;
                        this.subItem1Y = 447;
                        this.moveRight = false;
                    }
                    else if (this.subItem0Y > 378)
                    {
                        this.subItem0Y = 212;
                        this.subItem1Y = 280;
                        this.moveRight = false;
                    }
                }
                break;
            // State 1 and any other value leave every counter and cursor unchanged.
            default:
                break;
        }
    }
}
