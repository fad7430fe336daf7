/*
 * Drives the game as a SurfaceView. surfaceCreated works out the scale from the 1280x720 design
 * size and starts a thread that, every pass, locks the surface, advances the current scene and
 * draws it. sceneState picks which scene object gets the update, draw and key calls. After
 * construction only the splash scene exists, and initScenes must run before any other scene is
 * shown. When pendingReset is true, the next update switches into the level scene from the render
 * thread.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.Selsarix.BjLbs.R;
import com.Selsarix.BjLbs.animation.AnimationLoader;

/**
 * Renders on its own thread. sceneState picks the scene: 0 splashScreen, 1 menuScreen, 2
 * stageSelect, 3 levelScene. Drawing uses 1280x720 design coordinates, which are scaled to the
 * surface.
 */
public class MainCanvas extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {
    public int sceneState;
    public Background background;
    public SplashScreen splashScreen;
    public MenuScreen menuScreen;
    public StageSelect stageSelect;
    public StageSelect progress;
    public LevelScene levelScene;
    public SoundPlayer soundPlayer;
    public SettingsStore settingsStore;
    public boolean pendingReset = false;
    public SurfaceHolder surfaceHolder;
    public static int surfaceWidth;
    public static int surfaceHeight;
    /**
     * Set in surfaceCreated; scaleX and scaleY turn design coordinates into surface pixels.
     */
    public static float scaleX;
    public static float scaleY;
    public final String tag = "kk";
    private Thread gameThread = null;
    /**
     * Volatile because the UI thread clears it in surfaceDestroyed while the render thread reads
     * it on each pass.
     */
    public volatile boolean running = true;
    int phase = 0;
    Paint paint = new Paint();
    long lastFrameTime = System.currentTimeMillis();
    long frameDelta;
    /**
     * Target length of one frame in milliseconds, which run uses to pace the loop.
     */
    public long frameInterval = 40;

    /**
     * Static so other classes, such as Spawner, can load bitmaps without a reference to this view;
     * each new MainCanvas overwrites it.
     */
    public static Context context;
    Bitmap luckyBirdIcon;
    public Bitmap cornerBitmap;
    AnimationLoader animationLoader;

    public MainCanvas(Context ctx) {
        super(ctx);
        context = ctx;
        animationLoader = new AnimationLoader(context);
        settingsStore = new SettingsStore(context);
        splashScreen = new SplashScreen(context, this);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Starts on the splash scene, the only scene built so far.
        sceneState = 0;

        cornerBitmap = BitmapCache.loadBitmap(context, R.drawable.jgcs);
    }

    /**
     * Builds the remaining scenes and starts the music. Until it has run, every scene but the
     * splash one is null, so draw with a nonzero sceneState throws, and draw's catch absorbs that.
     */
    public void initScenes() {
        background = new Background(context);
        menuScreen = new MenuScreen(context, this);
        // stageSelect and progress refer to one and the same object.
        stageSelect = progress = new StageSelect(context, this);
        levelScene = new LevelScene(context, this);
        soundPlayer = new SoundPlayer(context);
        luckyBirdIcon = BitmapCache.loadBitmap(context, R.drawable.luckybird);
        soundPlayer.playMusic();
    }

    public void updateScene() {
        try {
            // Runs on the render thread before the draw call, so the switch to the level scene
            // (state 3) happens between draws and never in the middle of one.
            if (pendingReset) {
                // Sprites are cleared only when the level scene reports a pending start. Memory is
                // then collected before the round is reset, and the menu and stage-select bitmaps
                // are recycled as the level scene takes over.
                if (levelScene.pendingStart)
                    levelScene.clearSprites();
                System.gc();
                sceneState = 3;
                levelScene.resetRound();
                levelScene.cursorY = 0;
                levelScene.scrolling = true;
                // Cleared here so the reset runs once for each request.
                pendingReset = false;

                menuScreen.recycleBitmaps();
                stageSelect.recycleBitmaps();
            }
            switch (sceneState) {
                case 0:
                    splashScreen.update();
                    break;
                case 1:
                    menuScreen.update();
                    break;
                case 2:
                    stageSelect.updateUnlocks();
                    break;
                case 3:
                    levelScene.update();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Layers are drawn back to front: the background (skipped on the splash), then the
            // scene, then the icon, and the corner bitmap on top of everything.
            if (sceneState != 0) {// 画背景
                background.draw(canvas);
            }

            switch (sceneState) {
                case 0:
                    splashScreen.draw(canvas);
                    break;
                case 1:
                    menuScreen.draw(canvas);
                    break;
                case 2:
                    stageSelect.draw(canvas);
                    break;
                case 3:
                    levelScene.draw(canvas);
                    break;
            }

            if (sceneState != 0) {
                // Places the icon 38 design pixels in from the right edge and 18 down; for
                // example, a 100-pixel-wide icon starts at x = 1142.
                canvas.drawBitmap(luckyBirdIcon, 1280 - luckyBirdIcon.getWidth() - 38,
                        18, null);
            }

            // Drawn on every scene, the splash included, flush with the top-right corner.
            canvas.drawBitmap(cornerBitmap, 1280 - cornerBitmap.getWidth(), 0,
                    null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The splash scene, state 0, takes no keys, and both key methods return false whatever the
        // scene does.
        switch (sceneState) {
            case 1:
                menuScreen.handleKeyDown(keyCode, event);
                break;
            case 2:
                stageSelect.handleKeyDown(keyCode, event);
                break;
            case 3:
                levelScene.onKeyDown(keyCode, event);
                break;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (sceneState) {
            case 1:
                menuScreen.handleKeyUp(keyCode, event);
                break;
            case 2:
                stageSelect.handleKeyUp(keyCode, event);
                break;
            case 3:
                levelScene.onKeyUp(keyCode, event);
                break;
        }
        return false;
    }

    @Override
    public void run() {
        while (running) {
            Canvas canvas = null;

            try {
                // If lockCanvas returns null, the scale call below throws and the catch prints it.
                // The finally block then posts nothing, and the loop tries again on the next pass.
                canvas = surfaceHolder.lockCanvas();
                // Update and draw run under the holder's lock. The canvas is already scaled, so
                // the scenes work in design coordinates.
                synchronized (surfaceHolder) {
                    canvas.scale(scaleX, scaleY);
                    canvas.save();

                    updateScene();
                    draw(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }

            // frameDelta counts from the end of the previous pass's sleep, so it holds this
            // pass's work alone. A delta of 15 ms sleeps 25 ms, and one over 40 ms does not sleep.
            long now = System.currentTimeMillis();
            frameDelta = now - lastFrameTime;
            if (frameDelta <= frameInterval)
                try {
                    Thread.sleep(frameInterval - frameDelta);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            lastFrameTime = System.currentTimeMillis();
        }
    }

    /**
     * Size changes are ignored here; the scale stays as surfaceCreated computed it.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A 1920x1080 view gives scaleX = scaleY = 1.5. An 800x480 view gives 0.625 and about
        // 0.667, so the picture is stretched unevenly.
        surfaceWidth = getWidth();
        surfaceHeight = getHeight();
        // scale from the 1280x720 design resolution to the surface size
        scaleX = surfaceWidth / 1280.0F;
        scaleY = surfaceHeight / 720.0F;
        // Each new surface gets a new thread, since the old one ended when surfaceDestroyed
        // cleared running.
        running = true;
        gameThread = new Thread(this);
        gameThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop ends after its current pass; surfaceCreated starts a new one.
        running = false;
        try {
            // Blocks the UI thread until the current pass has posted its frame, so no drawing
            // happens after this callback returns.
            gameThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
