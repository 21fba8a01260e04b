package com.pridadex.allhdvideodownloader.videodownload.locklib.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per PIN digit. Type 0 shows every dot of the PIN length and fills as digits come; the
 * other types show only the digits entered.
 */
public class IndicatorDots extends LinearLayout {
    public static final int FIXED = 0;

    public int indicatorType = FIXED;
    public int pinLength = 4;
    public int filled = 0;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        updateDots(0);
    }

    public void setIndicatorType(int type) {
        indicatorType = type;
        updateDots(filled);
    }

    public void setPinLength(int length) {
        pinLength = length;
        updateDots(filled);
    }

    /** Shows the given number of entered digits. */
    public void updateDots(int count) {
        filled = count;
        removeAllViews();
        int shown = indicatorType == FIXED ? pinLength : count;
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < shown; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i < count ? Color.parseColor("#212121") : Color.parseColor("#E0E0E0"));
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }
}
