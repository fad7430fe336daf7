/*
 * Runs the whole game on its own loop thread, unlike the harness, by giving MainCanvas a
 * bitmap-backed SurfaceHolder and calling surfaceCreated. It waits for the main menu, then feeds
 * the keys from the keys property with 400 ms between entries. It stops the loop through
 * surfaceDestroyed before saving the bitmap, so nothing draws while the file is written. Native
 * graphics mode makes the drawing land in real pixels.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game with Robolectric as its Android host and does the device's part: media info for
 * every sound, a 1280x720 surface for MainCanvas, and the keys listed in -Dkeys (KeyEvent names
 * without KEYCODE_, comma separated). Prints the sceneState reached and writes the last frame to
 * target/screen.png. Run: mvn -q test -Dtest=GameLauncher -Dkeys=DPAD_CENTER
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {

    /** A surface of 1280x720 pixels; each lockCanvas gives a fresh Canvas on the same Bitmap. */
    static class BitmapHolder implements SurfaceHolder {
        /**
         * The size matches the 1280dp by 720dp qualifier at mdpi, where one dp is one pixel.
         */
        final Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        public Canvas lockCanvas() {
            // Every canvas draws into frame, and unlockCanvasAndPost posts nothing, so the last
            // drawing stays in the bitmap.
            return new Canvas(frame);
        }
        public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas canvas) { }
        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Surface getSurface() { return null; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 1280, 720); }
    }

    static void registerMedia() {
        // Every data source reports a 1000 ms duration and no preparation delay, so
        // ShadowMediaPlayer can create each sound; JobsTest swaps in a provider that returns null,
        // which makes creation fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void play() throws Exception {
        registerMedia();
        BallActivity activity = Robolectric.buildActivity(BallActivity.class).setup().get();
        MainCanvas canvas = activity.canvas;
        BitmapHolder holder = new BitmapHolder();
        // The holder is set before surfaceCreated so the loop started there locks this bitmap.
        canvas.surfaceHolder = holder;
        canvas.surfaceCreated(holder);
        long deadline = System.currentTimeMillis() + 20000;
        while (canvas.sceneState != 1 && System.currentTimeMillis() < deadline) Thread.sleep(50);
        Thread.sleep(300);
        String keys = System.getProperty("keys", "");
        // An empty entry only waits, as while a stage is revealed.
        for (String name : keys.split(",", -1)) {
            if (!name.trim().isEmpty()) {
                // An unrecognised name yields KEYCODE_UNKNOWN, which is still sent.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.trim());
                activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
                activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
            }
            Thread.sleep(400);
        }
        Thread.sleep(400);
        System.out.println("sceneState " + canvas.sceneState);
        // The loop has ended when surfaceDestroyed returns, as JobsTest checks, so the bitmap no
        // longer changes while it is compressed.
        canvas.surfaceDestroyed(holder);
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            holder.frame.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("frame written to " + out.getPath());
    }
}
