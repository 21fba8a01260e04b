/*
 * Lists quality labels in a RecyclerView, one quality_list row per string, in the order of the
 * given list. Each bound row gets a QualityClickListener on its download icon. That listener uses
 * this adapter's listener and tag to close the sheet and report the choice.
 */
package app.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridadex.allhdvideodownloader.R;

import java.util.ArrayList;

public class DownloadSheetAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> qualities;
    /**
     * QualityClickListener casts this to SheetItemListener, so the object passed in must be one.
     */
    public SheetSelectionListener listener;
    /**
     * Compared ignoring case with "tag_vimeo" to decide whether a tap reports the row index or the
     * label.
     */
    public String tag;

    public interface SheetSelectionListener {
    }

    public DownloadSheetAdapter(Context context, ArrayList<String> listQuality, String mobTag, SheetSelectionListener listener) {
        this.context = context;
        this.qualities = listQuality;
        this.listener = listener;
        this.tag = mobTag;
    }

    @Override
    public int getItemCount() {
        return qualities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QualityViewHolder(LayoutInflater.from(context).inflate(R.layout.quality_list,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityViewHolder viewHolder = (QualityViewHolder) holder;
        String quality = qualities.get(position);

        viewHolder.titleText.setText(quality);
        // A fresh listener on each bind captures this row's position and label and replaces the
        // one set when the view was last bound.
        viewHolder.downloadIcon.setOnClickListener(new QualityClickListener(this, position, quality));
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public ImageView downloadIcon;

        public QualityViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvQualityTitleItemList);
            TextView sizeText = itemView.findViewById(R.id.tvSizeItemList);
            downloadIcon = itemView.findViewById(R.id.imgIcDownloadItemList);

        }
    }
}
