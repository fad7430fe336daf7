/*
 * Each test starts from the harness's fresh activity, drives it with key presses and single
 * frames, and then reads fields of MainCanvas and its scenes to confirm one job the player sees.
 * Only the surface test runs a real loop thread, and gameLoops counts such threads by their stack
 * frames. The quit test turns System.exit into an exception through a SecurityManager, so the
 * saved count can still be read afterwards.
 */
package com.Selsarix.BjLbs.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.security.Permission;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test a job of the game, through BallActivity and its MainCanvas. */
public class JobsTest extends GameHarness {

    @Test
    public void startShowsSplashThenMenuWithMusic() throws Exception {
        // The first frame still shows the splash, sceneState 0.
        canvas.updateScene();
        assertEquals(0, canvas.sceneState);
        long begun = System.currentTimeMillis();
        waitForMenu();
        // The menu must not appear earlier than 1900 ms, which is 100 ms below the splash's 2 s.
        assertTrue(System.currentTimeMillis() - begun >= 1900);
        assertTrue(canvas.soundPlayer.music.isPlaying());
    }

    @Test
    public void startAndSettingsGoOnWhenNoSoundCanBeCreated() throws Exception {
        // This provider replaces the one set in launch, so every sound created afterwards fails;
        // music is null, yet the menu and settings keep working.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        toMenu();
        assertNull(canvas.soundPlayer.music);
        // DOWN, OK opens settings; the next OK sets musicOff even with no player behind it, and a
        // further OK clears it.
        press(DOWN, OK, OK);
        assertTrue(canvas.menuScreen.musicOff);
        press(OK);
        assertFalse(canvas.menuScreen.musicOff);
        assertEquals(2, canvas.menuScreen.state);
    }

    /** Threads now running MainCanvas's game loop. */
    static long gameLoops() {
        // Counted from a stack snapshot: a thread counts while any of its frames is
        // MainCanvas.run, including while it sleeps inside run.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().equals(MainCanvas.class.getName())
                        && f.getMethodName().equals("run"))).count();
    }

    @Test
    public void gameLoopStopsWithSurfaceAndRestartsAlone() throws Exception {
        GameLauncher.BitmapHolder holder = new GameLauncher.BitmapHolder();
        canvas.surfaceHolder = holder;
        canvas.surfaceCreated(holder);
        // The 200 ms give the new thread time to enter run before the count.
        Thread.sleep(200);
        assertEquals(1, gameLoops());
        canvas.surfaceDestroyed(holder);
        // The count is taken right after surfaceDestroyed with no sleep, so that call must not
        // return until the loop thread has left run.
        assertEquals(0, gameLoops());
        canvas.surfaceCreated(holder);
        Thread.sleep(200);
        // Creating the surface again must leave exactly one loop, not the old one plus a new one.
        assertEquals(1, gameLoops());
        canvas.surfaceDestroyed(holder);
    }

    @Test
    public void mainMenuMovesWrapsAndOpensStageSelect() throws Exception {
        toMenu();
        press(DOWN);
        // One DOWN puts item1Y at 295; two UPs from there pass the top and wrap to 553.
        assertEquals(295, canvas.menuScreen.item1Y);
        press(UP, UP);
        assertEquals(553, canvas.menuScreen.item1Y);
        // From the wrapped entry, DOWN comes back round to the first one, whose OK opens stage
        // select.
        press(DOWN, OK);
        assertEquals(2, canvas.sceneState);
    }

    @Test
    public void helpPageOpensAndBackReturns() throws Exception {
        toMenu();
        // The third entry opens help as menu state 1; BACK closes it without leaving the main
        // menu.
        press(DOWN, DOWN, OK);
        assertEquals(1, canvas.menuScreen.state);
        press(BACK);
        assertEquals(0, canvas.menuScreen.state);
        assertEquals(1, canvas.sceneState);
    }

    @Test
    public void settingsToggleMusicAndSoundEffects() throws Exception {
        toMenu();
        press(DOWN, OK);
        assertEquals(2, canvas.menuScreen.state);
        press(OK);
        assertFalse(canvas.soundPlayer.music.isPlaying());
        press(OK);
        assertTrue(canvas.soundPlayer.music.isPlaying());
        press(DOWN, OK);
        assertTrue(canvas.menuScreen.effectsOff);
        // effects[1] is stopped by hand, so isPlaying can only turn true if a later cursor move
        // plays it again.
        canvas.soundPlayer.effects[1].stop();
        press(UP);
        // With effectsOff set, moving the cursor plays nothing.
        assertFalse(canvas.soundPlayer.effects[1].isPlaying());
        // DOWN, OK switches effects back on, and the UP move then plays effects[1].
        press(DOWN, OK, UP);
        assertTrue(canvas.soundPlayer.effects[1].isPlaying());
        press(BACK);
        assertEquals(0, canvas.menuScreen.state);
        assertEquals(1, canvas.sceneState);
    }

    @Test
    public void stageSelectMovesRefusesLockedAndStartsOpen() throws Exception {
        toMenu();
        press(OK);
        StageSelect select = canvas.stageSelect;
        press(RIGHT);
        // The cursor starts at passPositions[1][0], and one RIGHT moves it 184 pixels. LEFT on the
        // first column stops there instead of wrapping, so two LEFTs come back to the start.
        assertEquals(GameAssets.passPositions[1][0] + 184, select.cursorX);
        press(LEFT, LEFT);
        assertEquals(GameAssets.passPositions[1][0], select.cursorX);
        press(DOWN, DOWN);
        assertEquals(GameAssets.passPositions[3][1], select.cursorY);
        press(OK);
        // That entry is locked: OK leaves pendingReset false and the next frame stays in stage
        // select.
        assertFalse(canvas.pendingReset);
        frames(1);
        assertEquals(2, canvas.sceneState);
        // Back on the first entry, OK starts stage index 0, and the level begins on the following
        // frame.
        press(UP, UP, OK);
        frames(1);
        assertEquals(3, canvas.sceneState);
        assertEquals(0, canvas.progress.active);
    }

    @Test
    public void playWalksPicksPushesAndStops() throws Exception {
        LevelScene level = playStage1();
        Player player = level.boardView;
        // Stage 1 places the player at column 4.
        assertEquals(cellX(4), player.x);
        press(UP, RIGHT);
        // The RIGHT after UP leaves x at column 4, so that step is refused.
        assertEquals(cellX(4), player.x);
        press(UP, UP);
        assertEquals(cellY(1), player.y);
        press(LEFT, LEFT, DOWN, OK);
        // OK next to a block picks it (state 1); a second OK drops it (state 0).
        assertEquals(1, block(0).state);
        press(OK);
        assertEquals(0, block(0).state);
        // Picked up and pushed right, block 0 leaves the board within 20 frames, and removedCount
        // records it.
        press(OK, RIGHT);
        frames(20);
        assertNull(block(0));
        assertEquals(1, level.sprites.removedCount);
        press(DOWN, DOWN, OK, LEFT);
        frames(10);
        // After 10 frames, block 1 and the player's x are both at column 1, and player.active is
        // back to 0.
        assertEquals(cellX(1), block(1).posX);
        assertEquals(cellX(1), player.x);
        assertEquals(0, player.active);
    }

    @Test
    public void stageClearSavesAndOpensNextStage() throws Exception {
        LevelScene level = playStage1();
        // The same moves as SOLUTIONS[0], "ULL:R DD:R".
        press(UP, LEFT, LEFT, OK, RIGHT);
        frames(20);
        press(DOWN, DOWN, OK, RIGHT);
        frames(30);
        assertTrue(level.stageCleared);
        // The clear is written to the store's pass flag and to stage select's stageCleared in the
        // same step.
        assertTrue(canvas.settingsStore.getPassFlag0());
        assertTrue(canvas.stageSelect.stageCleared[0]);
        frames(12);
        press(OK);
        // OK moves the same LevelScene on to stage index 1. Once progress.active changes,
        // unlockedCount is 1, the board scrolls in again and stageCleared is reset.
        for (int i = 0; i < 200 && canvas.progress.active == 0; i++) canvas.updateScene();
        assertEquals(1, canvas.progress.active);
        assertEquals(1, canvas.stageSelect.unlockedCount);
        assertTrue(level.scrolling);
        assertFalse(level.stageCleared);
    }

    @Test
    public void pauseMenuResumesRestartsAndLeaves() throws Exception {
        LevelScene level = playStage1();
        // BACK opens the pause menu; 16 frames pass before each menu key.
        press(BACK);
        assertTrue(level.menuOpen);
        frames(16);
        press(OK);
        frames(16);
        assertFalse(level.menuOpen);

        // This push moves block 1 from column 2 to column 1.
        press(DOWN, LEFT, LEFT, OK, LEFT);
        frames(10);
        assertEquals(cellX(1), block(1).posX);
        press(BACK);
        frames(16);
        // The second entry restarts the stage. Frames run until the menu is closed, no return is
        // pending and the reveal has ended, and block 1 is then back at column 2.
        press(DOWN, OK);
        for (int i = 0; i < 300 && (level.menuOpen || level.returnRequested || level.scrolling); i++)
            canvas.updateScene();
        frames(1);
        assertEquals(cellX(2), block(1).posX);

        press(BACK);
        frames(16);
        // The fourth entry opens the main menu's settings (sceneState 1, menu state 2), and BACK
        // from there returns to the level.
        press(DOWN, DOWN, DOWN, OK);
        assertEquals(1, canvas.sceneState);
        assertEquals(2, canvas.menuScreen.state);
        press(BACK);
        assertEquals(3, canvas.sceneState);
        // The pause menu is still open with its cursor on settings, so UP, OK picks the third
        // entry, stage select. BACK from there also returns to the level, and DOWN, DOWN, OK on
        // the fifth entry goes to the main menu.
        press(UP, OK);
        assertEquals(2, canvas.sceneState);
        press(BACK);
        assertEquals(3, canvas.sceneState);
        press(DOWN, DOWN, OK);
        assertEquals(1, canvas.sceneState);
        assertEquals(0, canvas.menuScreen.state);
    }

    @Test
    public void progressIsReadBackByNewCanvas() throws Exception {
        toMenu();
        // A second MainCanvas on the same activity must read these values: after initScenes, its
        // stage select shows flag 4 set, stage index 3 uncleared and unlockedCount 5.
        canvas.settingsStore.setPassFlag4(true);
        canvas.settingsStore.setStoredInt(5);
        MainCanvas again = new MainCanvas(activity);
        again.initScenes();
        assertTrue(again.stageSelect.stageCleared[4]);
        assertFalse(again.stageSelect.stageCleared[3]);
        assertEquals(5, again.stageSelect.unlockedCount);
    }

    @Test
    public void quitSavesUnlockedCountBeforeExit() throws Exception {
        toMenu();
        // Set directly, so the store can only hold 6 if quitting saved it.
        canvas.stageSelect.unlockedCount = 6;
        // UP from the first entry wraps to the last one, which quits.
        press(UP);
        // checkExit throws, so System.exit does not end the JVM and the exception comes out of
        // press; checkPermission allows everything else, including resetting the manager to null.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            assertThrows(SecurityException.class, () -> press(OK));
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(6, canvas.settingsStore.getStoredInt());
    }
}
