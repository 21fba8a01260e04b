/*
 * Long-click listener that reports each long press as unhandled, leaving default handling in
 * place.
 */
package app.browser.ui;

import android.view.View;

public class IgnoreLongClickListener implements View.OnLongClickListener {
    public IgnoreLongClickListener(SecureFolderAdapter adapter) {
    }

    public final boolean onLongClick(View view) {
        return false;
    }
}
