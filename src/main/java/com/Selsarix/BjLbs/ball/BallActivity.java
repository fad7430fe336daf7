/*
 * Sets up a full-screen, title-less landscape activity whose whole content is a MainCanvas. It
 * passes every key-down, key-up and touch event straight to that canvas, which runs and draws the
 * game on its own thread.
 */
package com.Selsarix.BjLbs.ball;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class BallActivity extends Activity {
    MainCanvas canvas;
    /**
     * The display size is read once in onCreate and kept in static fields, so other classes can
     * read it without a reference to the activity.
     */
    public static int screenWidth;
    public static int screenHeight;
    public String logTag = "CW-BALL";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        canvas = new MainCanvas(this);
        setContentView(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The canvas result is ignored; each input method here returns false in every case.
        canvas.onKeyDown(keyCode, event);
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        canvas.onKeyUp(keyCode, event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        canvas.onTouchEvent(event);
        return false;
    }

}
