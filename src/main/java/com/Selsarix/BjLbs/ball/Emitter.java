/*
 * Keeps a fixed-size pool of FadingSprite objects placed on a 45-pixel grid for the level chosen
 * by host.canvas.stageSelect.active. The first update lays out one sprite for each entry of
 * levelGridLayouts and of the four levelPoints tables, using five bitmaps preloaded from
 * GameAssets.wallImages. Each update fades every sprite and marks a sprite as fading once
 * host.hitTest reports a hit at its position. It frees the sprite's slot when its alpha reaches
 * zero. isFinished lets the host tell when every slot has emptied or faded out.
 */
package com.Selsarix.BjLbs.ball;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Emitter
{
    /**
     * Slots are filled in index order by spawn and set back to null by update; a null slot is
     * free.
     */
    FadingSprite particles[];
    Bitmap firstImage;
    /**
     * Holds wallImages[1] to [4] for sprite types 1 to 4; the length follows wallImages, so that
     * table must hold at least five entries for the loads below.
     */
    Bitmap smallFrames[];
    LevelScene host;
    boolean needsLayout;
    
    public Emitter(int capacity, LevelScene host)
    {
        this.host = host;
        this.particles = new FadingSprite[capacity];
        this.smallFrames = new Bitmap[-1 + GameAssets.wallImages.length];
        this.firstImage = BitmapCache.loadBitmap(MainCanvas.context,
                GameAssets.wallImages[0]);
        this.smallFrames[0] = BitmapCache.loadBitmap(MainCanvas.context,
                GameAssets.wallImages[1]);
        this.smallFrames[1] = BitmapCache.loadBitmap(MainCanvas.context,
                GameAssets.wallImages[2]);
        this.smallFrames[2] = BitmapCache.loadBitmap(MainCanvas.context,
                GameAssets.wallImages[3]);
        this.smallFrames[3] = BitmapCache.loadBitmap(MainCanvas.context,
                GameAssets.wallImages[4]);
        // The layout is deferred to the first update because it reads the selected level through
        // host.canvas.stageSelect.
        this.needsLayout = true;
    }
    
    public void draw(Canvas canvas)
    {
        for (int i = 0; i < this.particles.length; i++)
            if (this.particles[i] != null)
                this.particles[i].draw(canvas);
    }
    
    public void initPositions()
    {
        // Layout runs once: needsLayout is cleared at the end, so later calls return at once.
        if (this.needsLayout)
        {
            int i = 0;
            // Each cell becomes headerPosition plus 45 times the cell; with headerPosition (100,
            // 50), cell (2, 3) lands at (190, 185).
            while (i < GameAssets.levelGridLayouts[this.host.canvas.stageSelect.active].length)
            {
                spawn(0,
                        GameAssets.headerPosition[0]
                                + GameAssets.levelGridLayouts[this.host.canvas.stageSelect.active][i][0]
                                * 45,
                        GameAssets.headerPosition[1]
                                + GameAssets.levelGridLayouts[this.host.canvas.stageSelect.active][i][1]
                                * 45);
                i++;
            }
            
            // The four point tables map to types 1 to 4 in order, share the pool with the grid
            // sprites and take the slots after them.
            for (i = 0; (i < GameAssets.levelPointsA[this.host.canvas.stageSelect.active].length); i++)
                spawn(1, GameAssets.headerPosition[0]
                        + GameAssets.levelPointsA[this.host.canvas.stageSelect.active][i][0]
                        * 45,
                        GameAssets.headerPosition[1]
                                + GameAssets.levelPointsA[this.host.canvas.stageSelect.active][i][1]
                                * 45);
            for (i = 0; i < GameAssets.levelPointsB[this.host.canvas.stageSelect.active].length; i++)
                spawn(2, GameAssets.headerPosition[0]
                        + GameAssets.levelPointsB[this.host.canvas.stageSelect.active][i][0]
                        * 45,
                        GameAssets.headerPosition[1]
                                + GameAssets.levelPointsB[this.host.canvas.stageSelect.active][i][1]
                                * 45);
            for (i = 0; i < GameAssets.levelPointsC[this.host.canvas.stageSelect.active].length; i++)
                spawn(3, GameAssets.headerPosition[0]
                        + GameAssets.levelPointsC[this.host.canvas.stageSelect.active][i][0]
                        * 45,
                        GameAssets.headerPosition[1]
                                + GameAssets.levelPointsC[this.host.canvas.stageSelect.active][i][1]
                                * 45);
            for (i = 0; i < GameAssets.levelPointsD[this.host.canvas.stageSelect.active].length; i++)
                spawn(4, GameAssets.headerPosition[0]
                        + GameAssets.levelPointsD[this.host.canvas.stageSelect.active][i][0]
                        * 45,
                        GameAssets.headerPosition[1]
                                + GameAssets.levelPointsD[this.host.canvas.stageSelect.active][i][1]
                                * 45);
            this.needsLayout = false;
        }
    }
    
    public boolean isFinished()
    {
        // Before the first update every slot is null, so this returns true; after that it stays
        // false while any sprite still has nonzero alpha.
        boolean finished = true;
        for (int i = 0; i < this.particles.length; i++)
            if ((this.particles[i] != null)
                    && (this.particles[i].alpha != 0))
            {
                finished = false;
                break;
            }
        return finished;
    }
    
    /**
     * Takes the first free slot; when the pool is full the request is dropped without notice. A
     * type outside 0 to 4 leaves the slot null but still ends the search.
     */
    public void spawn(int type, int x, int y)
    {
        for (int i = 0; i < this.particles.length; i++)
            if (this.particles[i] == null)
            {
                switch (type)
                {
                    default:
                        break;
                    case 0:
                        this.particles[i] = new FadingSprite(
                                this.firstImage, x, y);
                        break;
                    case 1:
                        this.particles[i] = new FadingSprite(
                                this.smallFrames[0], x, y);
                        break;
                    case 2:
                        this.particles[i] = new FadingSprite(
                                this.smallFrames[1], x, y);
                        break;
                    case 3:
                        this.particles[i] = new FadingSprite(
                                this.smallFrames[2], x, y);
                        break;
                    case 4:
                        this.particles[i] = new FadingSprite(
                                this.smallFrames[3], x, y);
                        break;
                }
                return;
            }
    }
    
    public void update()
    {
        initPositions();
        for (int i = 0; i < this.particles.length; i++)
        {
            if (this.particles[i]!=null)
            {
                this.particles[i].fade();
                if (this.host.hitTest(
                        this.particles[i].x,
                        this.particles[i].y))
                {
                    // A hit only sets fading; the sprite keeps its slot until its alpha reaches
                    // zero.
                    this.particles[i].fading = true;
                }

                if (this.particles[i].alpha == 0)
                {
                    // Clearing the slot frees it for spawn and removes the sprite from what
                    // isFinished checks.
                    this.particles[i] = null;
                }
            }
        }
    }
}
