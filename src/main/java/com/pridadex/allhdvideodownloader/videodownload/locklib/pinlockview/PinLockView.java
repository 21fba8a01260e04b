/*
 * Builds a 3-column keypad of twelve buttons whose clicks feed onKey. onKey edits the pin string,
 * redraws the indicator dots and reports the new state to pinLockListener. The pin grows up to
 * pinLength digits and shrinks with Del, and indicatorDots and pinLockListener are skipped while
 * null.
 */
package com.pridadex.allhdvideodownloader.videodownload.locklib.pinlockview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

import app.core.lib.lock.pin.listener.PinLockListener;

/**
 * The PIN keypad: digits 1 to 9 and 0, and a delete key. The entry, shown on its indicator dots,
 * completes at the PIN length.
 */
public class PinLockView extends GridLayout {
    public IndicatorDots indicatorDots;
    public PinLockListener pinLockListener;
    /**
     * Starts at 4. setPinLength moves the point at which onKey stops appending digits and calls
     * onComplete.
     */
    public int pinLength = 4;
    public String pin = "";

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Del"}) {
            Button button = new Button(context);
            button.setText(key);
            // The blank key fills the cell under 7, which puts 0 in the middle column. Because it
            // is disabled, an empty key never reaches onKey.
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> onKey(((Button) v).getText().toString()));
            addView(button);
        }
    }

    public void setPinLockListener(PinLockListener listener) {
        pinLockListener = listener;
    }

    public void setPinLength(int length) {
        pinLength = length;
    }

    public void resetPinLockView() {
        pin = "";
        showPin();
    }

    public void setTypeFace(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            ((Button) getChildAt(i)).setTypeface(typeface);
        }
    }

    /**
     * With pinLength 4, adding "3" to "12" gives onPinChanged(3, "123"), and a following "4" gives
     * onComplete("1234"). Del on "1" gives onEmpty(), while Del on an empty pin returns before any
     * redraw or callback.
     */
    public void onKey(String key) {
        if (key.equals("Del")) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin = pin + key;
        }
        showPin();
        if (pinLockListener == null) {
            return;
        }
        if (pin.isEmpty()) {
            pinLockListener.onEmpty();
        } else if (pin.length() == pinLength) {
            pinLockListener.onComplete(pin);
        } else {
            pinLockListener.onPinChanged(pin.length(), pin);
        }
    }

    public void showPin() {
        if (indicatorDots != null) {
            indicatorDots.updateDots(pin.length());
        }
    }
}
