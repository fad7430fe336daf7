/*
 * Drives BallActivity from the test thread with no surface, so no game loop thread runs and each
 * frame is one explicit updateScene call. Every test gets a fresh activity from launch. The
 * helpers build on each other: press sends keys and steps a frame, and toMenu skips the splash
 * timer. playStage1 goes from the menu into stage 1 and waits out its reveal, while cellX, cellY
 * and block let tests read board positions.
 */
package com.Selsarix.BjLbs.ball;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs BallActivity as the launcher does; frames pass by MainCanvas.updateScene. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class GameHarness {
    static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
            LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
            OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK;

    BallActivity activity;
    MainCanvas canvas;

    @Before
    public void launch() {
        // Media info must exist before setup, because sounds are created while the activity
        // starts; a test may replace the provider afterwards.
        GameLauncher.registerMedia();
        activity = Robolectric.buildActivity(BallActivity.class).setup().get();
        canvas = activity.canvas;
    }

    /** Waits on the splash and its worker until the main menu is up. */
    void waitForMenu() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The splash is timed by wall clock, so frames are spaced 20 ms apart; after 20 s the loop
        // gives up and the assert reports the state reached.
        while (canvas.sceneState != 1 && System.currentTimeMillis() < end) {
            canvas.updateScene();
            Thread.sleep(20);
        }
        assertEquals(1, canvas.sceneState);
    }

    /** The splash's 2 s are taken as passed. */
    void toMenu() throws InterruptedException {
        canvas.splashScreen.startTime -= 2000;
        waitForMenu();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) canvas.updateScene();
    }

    /** Each key goes down and up through BallActivity, then one frame passes. */
    void press(int... codes) {
        for (int code : codes) {
            activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
            canvas.updateScene();
        }
    }

    /** Main menu, stage select, stage 1, until its board is revealed. */
    LevelScene playStage1() throws InterruptedException {
        toMenu();
        press(OK, OK);
        // The second OK takes effect only on a later frame, so one extra frame is needed before
        // the level's sceneState of 3 can appear.
        frames(1);
        LevelScene level = canvas.levelScene;
        // At most 200 frames pass while the board scrolls in.
        for (int i = 0; i < 200 && level.scrolling; i++) canvas.updateScene();
        assertEquals(3, canvas.sceneState);
        return level;
    }

    static int cellX(int column) {
        // Worked: cellX(4) is headerPosition[0] + 180, since columns and rows are 45 pixels apart.
        return GameAssets.headerPosition[0] + column * 45;
    }

    static int cellY(int row) {
        return GameAssets.headerPosition[1] + row * 45;
    }

    /** The block of the given type still on the board, or null. */
    SlidingBlock block(int type) {
        // Null slots are skipped, and tests see null once a block has left the board.
        for (SlidingBlock b : canvas.levelScene.sprites.sprites)
            if (b != null && b.variant == type) return b;
        return null;
    }
}
