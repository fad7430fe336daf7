/*
 * Loads the first entry of GameAssets.backgroundImages through BitmapCache when built, and draws
 * it unscaled at the canvas origin on each draw call.
 */
package com.Selsarix.BjLbs.ball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Background
{
    Context context;
    Bitmap image;
    
    public Background(Context context)
    {
        this.context = context;
        loadImage();
    }
    
    public void draw(Canvas canvas)
    {
        canvas.drawBitmap(this.image, 0.0F, 0.0F, null);
    }
    
    public void loadImage()
    {
        this.image = BitmapCache.loadBitmap(this.context,
                GameAssets.backgroundImages[0]);
    }
}
