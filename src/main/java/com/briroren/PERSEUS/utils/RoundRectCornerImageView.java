/*
 * Draws the image clipped to a rounded rectangle whose corner radius is fixed at 18 pixels. Each
 * constructor creates the reusable path, and every draw rebuilds it from the view's current size
 * before ImageView paints inside the clip.
 */
package com.briroren.PERSEUS.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundRectCornerImageView extends ImageView {
    /**
     * Used for both x and y radii, so each corner is a circular arc.
     */
    private float radius = 18.0f;
    private Path path;
    private RectF rect;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so size changes after layout are picked up.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Start from an empty path so the clip matches the current size only
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the corners stay square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
