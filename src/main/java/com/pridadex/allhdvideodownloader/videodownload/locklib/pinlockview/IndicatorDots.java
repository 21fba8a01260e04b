/*
 * Draws a horizontal row of filled dark circles whose count is set through updateDots. The row
 * starts empty, and each call rebuilds it from scratch.
 */
package com.pridadex.allhdvideodownloader.videodownload.locklib.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per PIN digit entered.
 */
public class IndicatorDots extends LinearLayout {
    public int indicatorType;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        updateDots(0);
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
    }

    /** Shows the given number of entered digits. */
    public void updateDots(int count) {
        // Old dots are dropped first, so a count of 0 or less leaves the row empty.
        removeAllViews();
        // Converts 14 dp to pixels for the dot's diameter. At density 2.0 that is 28 px, with a 14
        // px margin on each side, so neighbouring dots sit 28 px apart.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#212121"));
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
