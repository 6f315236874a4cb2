package com.ellaza.iot.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Reveals a view in a growing circle from a centre point, then tells its listener.
 */
public class CircularReveal {

    public static final int EXPANDED = 1;

    private View view;
    private int cx, cy;
    private int expandDur = 500;
    private CircularRevealListener circularRevealListener;

    public CircularReveal(View view, int cx, int cy) {
        this.view = view;
        this.cx = cx;
        this.cy = cy;
    }

    public void setExpandDur(int expandDur) {
        this.expandDur = expandDur;
    }

    /**
     * Takes a colour resource id and paints the view with that colour.
     */
    public void setBackgroundColor(int colorRes) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public void setCircularRevealListener(CircularRevealListener circularRevealListener) {
        this.circularRevealListener = circularRevealListener;
    }

    public void expand() {
        // The radius reaches the corner farthest from the centre, so the whole view is covered.
        float radius = (float) Math.hypot(Math.max(cx, view.getWidth() - cx), Math.max(cy, view.getHeight() - cy));
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
        animator.setDuration(expandDur);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (circularRevealListener != null) {
                    circularRevealListener.onAnimationEnd(EXPANDED);
                }
            }
        });
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    public interface CircularRevealListener {
        void onAnimationEnd(int state);
    }
}
