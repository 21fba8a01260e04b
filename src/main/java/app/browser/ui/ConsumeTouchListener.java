/*
 * Swallows every touch on the view it is attached to, so the view never handles touches itself.
 */
package app.browser.ui;

import android.view.MotionEvent;
import android.view.View;

public class ConsumeTouchListener implements View.OnTouchListener {
    public ConsumeTouchListener(WebPagerAdapter pagerAdapter) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
