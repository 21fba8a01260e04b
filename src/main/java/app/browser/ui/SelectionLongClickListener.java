/*
 * Raises the selection flag and then replays the press as a click, so the row's click listener
 * toggles the item; the click's result is returned.
 */
package app.browser.ui;

import android.view.View;

import app.download.ui.MediaInfoHelper;

/**
 * A long press starts the selection mode; the pressed item is then selected as a tap selects in
 * that mode.
 */
public class SelectionLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        MediaInfoHelper.getInstance().initialized = true;
        return view.performClick();
    }
}
