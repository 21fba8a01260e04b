/*
 * Shows history entries as list rows, each giving an item's title and URL. The adapter and its
 * history field hold the same list, so getView and ArrayAdapter's count read the same entries.
 */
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

public class HistoryAdapter extends ArrayAdapter {
    public final Context context;
    public final ArrayList<HistoryItem> history;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> history) {
        // Resource id -1 is passed because getView inflates its own row layout and never uses
        // ArrayAdapter's.
        super(context, -1, history);
        this.context = context;
        this.history = history;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View row = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.history_list_item, parent, false);
        ((TextView) row.findViewById(R.id.title)).setText(this.history.get(position).title);
        ((TextView) row.findViewById(R.id.url)).setText(this.history.get(position).url);
        return row;
    }

    public int getCount() {
        return super.getCount();
    }

    public int getPosition(Object item) {
        // Any item that is not a HistoryItem makes this cast throw ClassCastException.
        return super.getPosition((HistoryItem) item);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        super.setNotifyOnChange(notifyOnChange);
    }
}
