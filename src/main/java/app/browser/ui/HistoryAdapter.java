package app.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.video2.HistoryItem;

import com.pridadex.allhdvideodownloader.R;

import java.util.ArrayList;

/**
 * Lists history entries. getView inflates a fresh row on every call and never reuses the recycled
 * view.
 */
public class HistoryAdapter extends ArrayAdapter {
    public final Context context;
    public final ArrayList<HistoryItem> history;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> arrayList) {
        // The layout id -1 is never used, because getView builds each row itself.
        super(context, -1, arrayList);
        this.context = context;
        this.history = arrayList;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.history_list_item, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.title)).setText(this.history.get(i).url);
        ((TextView) inflate.findViewById(R.id.url)).setText(this.history.get(i).name);
        return inflate;
    }

    public int getCount() {
        return super.getCount();
    }

    public int getPosition(Object obj) {
        // The cast makes getPosition throw a ClassCastException for anything that is not a
        // HistoryItem.
        return super.getPosition((HistoryItem) obj);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean z) {
        super.setNotifyOnChange(z);
    }
}
