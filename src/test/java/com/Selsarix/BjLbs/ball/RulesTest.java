/*
 * Checks, one at a time, the rules the jobs rest on: stage unlocking, how far a pushed block
 * slides, animation stepping, stored flags and stage data. It ends by confirming that the move
 * strings in SOLUTIONS solve every stage. clear plays one stage: it waits out the reveal, replays
 * the moves with frames between them, and presses OK to go on. everyStageClearsInPlay chains clear
 * across all 22 stages in two runs.
 */
package com.Selsarix.BjLbs.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.Selsarix.BjLbs.R;
import com.Selsarix.BjLbs.animation.Animation;
import org.junit.Test;

/** The rules the jobs rest on: unlocks and locks, block slides, animations, storage, stages. */
public class RulesTest extends GameHarness {

    /** Moves per stage: cursor path, then the push after picking ("ULL:R" walks U, L, L). */
    static final String[] SOLUTIONS = {
            "ULL:R DD:R",
            "UU:R DDDD:D UURRRR:D",
            "UULLLL:D DDDLDDDR:R ULUUURR:D DDRDRRDRR:R",
            "ULUL:D DDLDDDR:R URRRRDRR:R UUULUU:D :R :U",
            "LDDLL:R UUUU:U DDD:R :U LLLLLL:R :D R:D :L",
            "UURR:U DLLL:R DDRDDRRRR:L UUUUU:D :L DL:L RRRR:L L:D :R UUR:D :R",
            "DDLLDLL:R :U UULL:D UUUUUU:D :R D:U RRRDRRR:U LLLLLL:R :D :R UUUUUUR:R :D",
            "ULULL:D DLDDDR:D DRDRR:R UU:U DDDDD:U U:R ULL:D D:L U:R :D R:D :L",
            "UULLL:D RR:D RR:D DDDLDDDR:U URUUUUUR:D DDDLDDDR:U",
            "DDL:L UUUUR:D DDDDL:D :R UUUURRRRRDDRR:L UUUURR:D DDDDLL:D :R",
            "UUULLLL:D DLDDDR:D URUUURR:D DLDDDR:D URUUURR:D DLDDDR:D",
            "UULLL:D DDLDDDR:D URUUUUR:D DDLDDDR:D URUUUUR:D DDLDDDR:D URUUUUR:D DDLDDDR:D",
            "DDLLLL:D RRRRRRRR:D LUUUU:D :R UUUUULLLLUULLL:L :D :R",
            "UULLLL:R DD:R DD:R DD:R D:R D:R",
            "DLLL:D URUR:D UU:R :D :L",
            "UUL:D D:R :D :L UUULLL:R LLLLLLL:R :U R:L :D :R",
            "DDLLLL:D RRRR:D UUUULLLL:R :D :R UUUUUUR:R R:D L:D :L",
            "DL:L UUUR:D DDDRRR:L UUURRR:D DDDLLL:R LLLLLLLLL:R R:D L:D :L",
            "DDRRRRR:L :D :R UUUUUUL:R DDDDLLLLLL:L :U DRRRRRRR:U LLLLLLL:R :D R:D :R UUUUUUR:L :D :R",
            "DLL:D UUU:R R:D L:D :L",
            "UL:R DD:R",
            "UULLLL:D RRR:D RRR:D RRR:D",
    };
    /**
     * Blocks to clear per stage, summed over the four block types;
     * stagesHoldTheirClearCountAndHoles checks them against the stage tables.
     */
    static final int[] CLEAR_COUNTS = {2, 3, 4, 4, 3, 4, 4, 5, 6, 4, 6, 8, 4, 6, 3, 3, 5, 4, 4, 3, 2, 4};

    @Test
    public void unlocksAndLocks() throws Exception {
        toMenu();
        press(OK);
        StageSelect select = canvas.stageSelect;
        for (int i = 0; i < 9; i++) select.stageCleared[i] = true;
        select.unlockedCount = 5;
        // DOWN and four RIGHTs reach the entry for stage index 10; with only indexes 0 to 8
        // cleared it is refused, and unlockedCount stays 5.
        press(DOWN, RIGHT, RIGHT, RIGHT, RIGHT, OK);
        assertEquals(5, select.unlockedCount);
        assertFalse(canvas.pendingReset);
        select.stageCleared[9] = true;
        // Once index 9 is cleared as well, the same entry opens, unlockedCount jumps to 21 and
        // index 10 becomes active.
        press(OK);
        assertEquals(21, select.unlockedCount);
        assertTrue(canvas.pendingReset);
        assertEquals(10, select.active);

        canvas.pendingReset = false;
        // With index 0 uncleared, that entry is refused even at unlockedCount 10, while the entry
        // one row down opens index 15.
        select.stageCleared[0] = false;
        select.unlockedCount = 10;
        press(OK);
        assertFalse(canvas.pendingReset);
        press(DOWN, OK);
        assertTrue(canvas.pendingReset);
        assertEquals(15, select.active);
    }

    @Test
    public void blockStopsAtOtherColoursHoleAndAtBlock() throws Exception {
        LevelScene level = playStage1();
        SlidingBlock red = block(0);
        // The red block and the player are both moved to column 3, row 4, replacing stage 1's
        // layout.
        red.posX = cellX(3);
        red.posY = cellY(4);
        level.boardView.x = cellX(3);
        level.boardView.y = cellY(4);
        press(OK, RIGHT);
        frames(20);
        // Pushed right, the block stops at column 5 and stays on the board.
        assertEquals(cellX(5), red.posX);
        assertNotNull(block(0));
        press(OK, LEFT);
        frames(20);
        // Pushed back left, it stops at column 3, beside block 1 at column 2, and is still the
        // same object.
        assertEquals(cellX(3), red.posX);
        assertSame(red, block(0));
    }

    @Test
    public void animationClampsAdvancesAndEnds() throws Exception {
        toMenu();
        Bitmap[] images = {Bitmap.createBitmap(400, 80, Bitmap.Config.RGB_565),
                Bitmap.createBitmap(200, 40, Bitmap.Config.RGB_565)};
        Animation anim = canvas.animationLoader.loadAnimation(images, R.raw.xie);
        // Out-of-range indexes clamp: 7 to the last action and -1 to the first.
        anim.selectAction(7);
        assertSame(anim.actions.get(anim.actions.size() - 1), anim.action);
        anim.selectAction(-1);
        assertSame(anim.actions.get(0), anim.action);
        assertEquals(0, anim.sequence.id);
        anim.looping = false;
        // Without looping, 20 advances reach sequence 1 without finishing, and the 21st ends the
        // action.
        for (int i = 0; i < 20; i++) anim.advance();
        assertEquals(1, anim.sequence.id);
        assertFalse(anim.finished);
        anim.advance();
        assertTrue(anim.finished);
        anim.selectAction(0);
        anim.looping = true;
        // With looping, the same 21 advances wrap back to sequence 0 and leave finished false.
        for (int i = 0; i < 21; i++) anim.advance();
        assertFalse(anim.finished);
        assertEquals(0, anim.sequence.id);
    }

    @Test
    public void settingsStoreKeepsFlagsApart() {
        SettingsStore store = canvas.settingsStore;
        // Each pass flag and the stored int are kept apart: setting flag 3 leaves the others
        // false, and clearing it keeps the int at 7.
        store.setPassFlag3(true);
        store.setStoredInt(7);
        assertTrue(store.getPassFlag3());
        assertFalse(store.getPassFlag2());
        assertFalse(store.getPassFlag4());
        assertFalse(store.getPassFlag13());
        assertEquals(7, store.getStoredInt());
        store.setPassFlag3(false);
        assertFalse(store.getPassFlag3());
        assertEquals(7, store.getStoredInt());
    }

    @Test
    public void stagesHoldTheirClearCountAndHoles() {
        // E to H hold each type's blocks per stage, and A to D hold the holes of the same types in
        // the same order.
        int[][][][] blocks = {GameAssets.levelPointsE, GameAssets.levelPointsF,
                GameAssets.levelPointsG, GameAssets.levelPointsH};
        int[][][][] holes = {GameAssets.levelPointsA, GameAssets.levelPointsB,
                GameAssets.levelPointsC, GameAssets.levelPointsD};
        for (int s = 0; s < 22; s++) {
            int count = 0;
            for (int t = 0; t < 4; t++) {
                count += blocks[t][s].length;
                // Any type with blocks in a stage must have at least one hole there.
                if (blocks[t][s].length > 0) assertTrue("stage " + (s + 1), holes[t][s].length > 0);
            }
            assertEquals("stage " + (s + 1), CLEAR_COUNTS[s], count);
        }
    }

    @Test
    public void everyStageClearsInPlay() throws Exception {
        toMenu();
        press(OK, OK);
        // Indexes 0 to 9 run back to back, and play returns to stage select after index 9.
        for (int s = 0; s < 10; s++) clear(s);
        assertEquals(2, canvas.sceneState);
        // The entry also used in unlocksAndLocks opens index 10; the rest follow in turn until
        // stage select returns after the last stage.
        press(DOWN, RIGHT, RIGHT, RIGHT, RIGHT, OK);
        for (int s = 10; s < 22; s++) clear(s);
        assertEquals(2, canvas.sceneState);
    }

    void clear(int stage) {
        LevelScene level = canvas.levelScene;
        frames(1);
        for (int i = 0; i < 300 && level.scrolling; i++) canvas.updateScene();
        // Confirms the chain has reached the expected stage.
        assertEquals(stage, canvas.progress.active);
        for (String move : SOLUTIONS[stage].split(" ")) {
            // The last two characters are the colon and the push direction, so everything before
            // them is walking; 80 frames let each slide finish before the next move.
            for (char key : move.substring(0, move.length() - 2).toCharArray()) press(code(key));
            press(OK, code(move.charAt(move.length() - 1)));
            frames(80);
        }
        frames(3);
        assertTrue("stage " + (stage + 1), level.stageCleared);
        // 12 frames pass before OK; the loop then waits until the next stage resets stageCleared.
        frames(12);
        press(OK);
        for (int i = 0; i < 300 && level.stageCleared; i++) canvas.updateScene();
    }

    static int code(char key) {
        // Any letter other than U, D or L maps to RIGHT.
        return key == 'U' ? UP : key == 'D' ? DOWN : key == 'L' ? LEFT : RIGHT;
    }
}
