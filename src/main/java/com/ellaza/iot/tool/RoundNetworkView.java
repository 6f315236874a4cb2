/*
 * Volley NetworkImageView that clips its drawing to the largest circle centred in its bounds
 * before the parent draws, so loading and caching work as in the parent.
 */
package com.ellaza.iot.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView drawn as a circle.
 */
public class RoundNetworkView extends NetworkImageView {

    /**
     * Kept across draws and reset each time, so no new Path is allocated per frame.
     */
    private Path clip = new Path();

    public RoundNetworkView(Context context) {
        super(context);
    }

    public RoundNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundNetworkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 200x100 view gets radius 50, centred at (100,
        // 50).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
