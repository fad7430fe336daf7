/*
 * Shows a centred logo on black for at least two seconds, then builds the game's scenes on a
 * background thread while the logo stays up. update moves from startPhase to endPhase after 2000
 * ms and starts the worker once. run calls canvas.initScenes and sets ready, and the next update
 * in endPhase switches canvas.sceneState to 1. The volatile ready flag is the only signal passed
 * from the worker back to the thread calling update.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import com.Selsarix.BjLbs.R;

public class SplashScreen implements Runnable
{
    public Context context;
    public Bitmap logo;
    public Bitmap mascot;
    public MainCanvas canvas;
    /**
     * Cleared by advancePhase before the worker starts, then set by run after initScenes returns.
     */
    public volatile boolean ready;
    public int phase = 0;
    public final int startPhase = 0;
    public final int endPhase = 1;
    public boolean running = false;
    public Thread worker;
    public long startTime;
    public long now;
    public int stepCount;
    
    public SplashScreen(Context context, MainCanvas canvas)
    {
        this.context = context;
        this.canvas = canvas;
        this.worker = new Thread(this);
        loadBitmaps();
        resetSteps();
        this.phase = this.startPhase;
        this.startTime = System.currentTimeMillis();
    }
    
    public void loadBitmaps()
    {
        this.logo = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.logo);
        this.mascot = BitmapFactory.decodeResource(
                this.context.getResources(), R.drawable.leshi1);
    }
    
    public void draw(Canvas drawCanvas)
    {
        drawCanvas.drawColor(Color.BLACK);
        switch (this.phase)
        {
            default:
                break;
            case startPhase:
                // Centres the logo on (640, 360): a 200 by 100 logo is drawn at (540, 310).
                drawCanvas.drawBitmap(this.logo, 640 - this.logo.getWidth()
                        / 2, 360 - this.logo.getHeight() / 2, null);
                //                绘制LOGO
                break;
            case endPhase:
                drawCanvas.drawBitmap(this.logo, 640 - this.logo.getWidth()
                        / 2, 360 - this.logo.getHeight() / 2, null);
                break;
        }
    }
    public void resetSteps()
    {
        this.stepCount = 3;
    }
    
    public void update()
    {
        switch (this.phase)
        {
            default:
                break;
            case startPhase:
                this.now = System.currentTimeMillis();
                // A Thread may be started only once; the phase change just below keeps this branch
                // from running again, so the worker starts a single time.
                if (this.now - this.startTime >= 2000l)
                {
                    advancePhase();
                    this.running = true;
                    this.worker.start();
                    this.startTime = System.currentTimeMillis();
                }
                break;
            case endPhase:
                if (this.ready)
                {
                    this.canvas.sceneState = 1;
                }
                break;
        }
    }
    
    public void advancePhase()
    {
        this.ready = false;
        this.phase = endPhase;
    }

    @Override
    public void run()
    {
        // 在后台线程中初始化各场景
        while (this.running)
        {
            this.canvas.initScenes();
            this.ready = true;
            this.running = false;
        }
    }
}
