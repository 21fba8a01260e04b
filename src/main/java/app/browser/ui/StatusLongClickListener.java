package app.browser.ui;

import android.view.View;

import app.download.ui.MediaInfoHelper;

/**
 * A long press starts selection mode: it adds the item's path, sets initialized and shows the
 * selection bars. Returning true consumes the press.
 */
public class StatusLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter adapter;
    public final int position;

    public StatusLongClickListener(MediaAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaAdapter adapter = this.adapter;
        int i = this.position;
        MediaInfoHelper.getInstance().paths.add((adapter.items.get(i)).path);
        MediaInfoHelper.getInstance().initialized = true;
        // refresh the long-pressed item
        adapter.notifyItemRangeChanged(i, 1);
        adapter.showSelectionViews();
        return true;
    }
}
