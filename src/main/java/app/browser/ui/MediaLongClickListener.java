/*
 * Turns gallery selection on with a long press. The pressed item's path joins MediaInfoHelper's
 * shared set, the flag is raised, the row is redrawn and the adapter shows its selection bars.
 */
package app.browser.ui;

import android.view.View;

import app.download.ui.MediaInfoHelper;

/**
 * A long press starts selection mode: it adds the item's path, sets initialized and shows the
 * selection bars. Returning true consumes the press.
 */
public class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter adapter;
    public final int position;

    public MediaLongClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaInfoHelper.getInstance().paths.add(adapter.items.get(position).path);
        // Once the flag is up, a later tap on any gallery row toggles that row instead of opening
        // it.
        MediaInfoHelper.getInstance().initialized = true;
        // refresh the long-pressed item
        adapter.notifyItemRangeChanged(position, 1);
        adapter.showSelectionViews();
        return true;
    }
}
