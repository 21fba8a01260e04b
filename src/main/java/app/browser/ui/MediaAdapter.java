/*
 * Binds MediaItem rows into item_whats_status views and switches behavior on the sourceTag string.
 * With the status tag, each row shows a download icon whose image depends on whether a file named
 * after the item's title already exists in the download folder, and a tap on that icon goes to
 * DownloadClickListener. Otherwise the icon is hidden, and a selected mark shows when the
 * MediaInfoHelper singleton is initialized and its paths hold the item's path. Row taps go to
 * MediaClickListener, and long presses are handled only for "GalleryFragment". showSelectionViews
 * needs the context to be a MainActivity.
 */
package app.browser.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import app.download.ui.AppConstants;
import app.download.ui.MediaInfoHelper;
import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MediaItem> items;
    public ItemClickListener listener;
    /**
     * Compared ignoring case against AppConstants.STATUS_TAG and "GalleryFragment" in
     * onBindViewHolder, and handed back to the listener by openMedia.
     */
    public String sourceTag = "";

    public interface ItemClickListener {
        /**
         * Receives the row view's context rather than the adapter's, together with this adapter's
         * sourceTag.
         */
        void onItemClick(Context context, MediaItem item, String sourceTag);
    }

    public MediaAdapter(Context context, ArrayList<MediaItem> items, String sourceTag, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.sourceTag = sourceTag;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_whats_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;

        // When position is past the list end, binding is skipped and the recycled view keeps
        // whatever it showed last.
        if (items.size() > position) {
            MediaItem item = items.get(position);

            viewHolder.bind(item);

            viewHolder.titleText.setText(item.title);

            // Status rows always show the download icon and hide the selected mark.
            if (sourceTag.equalsIgnoreCase(AppConstants.STATUS_TAG)) {
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.selectedIcon.setVisibility(View.GONE);
                // The default target is Downloads/VideoDownloader in public external storage. A
                // "download_path" value in the "pre_key" preferences overrides it.
                String defaultPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader").getAbsolutePath();
                // The preferences are read again on every bind, so a changed download_path takes
                // effect as soon as rows rebind.
                SharedPreferences sharedPreferences = context.getSharedPreferences("pre_key", Context.MODE_PRIVATE);
                // The title is appended after "/" as the file name; for example, a folder of
                // /x/VideoDownloader and a title of a.mp4 give /x/VideoDownloader/a.mp4.
                String savedPath = sharedPreferences.getString("download_path", defaultPath) + "/" + item.title;
                // mark items that already exist in the download folder
                if (new File(savedPath).exists()) {
                    viewHolder.downloadIcon.setImageResource(R.drawable.file_download_false);
                } else {
                    viewHolder.downloadIcon.setImageResource(R.drawable.file_download);
                }
                // The listener gets the holder so that it can switch this same icon when tapped.
                viewHolder.downloadIcon.setOnClickListener(new DownloadClickListener(viewHolder, item));
            } else {
                viewHolder.downloadIcon.setVisibility(View.GONE);
                // The paths set is consulted only after initialized is true, because the && stops
                // the check before the lookup.
                if (MediaInfoHelper.getInstance().initialized
                        && MediaInfoHelper.getInstance().paths.contains(item.path))
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                else
                    viewHolder.selectedIcon.setVisibility(View.GONE);
            }

            viewHolder.fileSizeText.setText(item.size);

            if (sourceTag.equalsIgnoreCase("GalleryFragment")) {
                // Only the gallery source gets a long-press listener, which holds this adapter and
                // the bound position.
                viewHolder.itemView.setOnLongClickListener(new MediaLongClickListener(this, position));
            }

            // Every bound row gets a click listener that carries the adapter, the position and the
            // holder.
            viewHolder.itemView.setOnClickListener(new MediaClickListener(this, position, viewHolder));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row is built as a MediaViewHolder.
        return 0;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon, downloadIcon, selectedIcon;
        public TextView titleText, fileSizeText;


        public MediaViewHolder(View itemView) {
            super(itemView);
            //set the only parts which will be in use. rest will be in ignored
            fileSizeText = itemView.findViewById(R.id.tvFileSizeWAStatusItem);
            playIcon = itemView.findViewById(R.id.play_icon);

            titleText = itemView.findViewById(R.id.tvStatusTitleItemWAStatusList);
            thumbnail = itemView.findViewById(R.id.imgStatusThumbItemWAStatusList);
            downloadIcon = itemView.findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);
            selectedIcon = itemView.findViewById(R.id.imgIcSelectedItemWA_Status);
        }

        /**
         * The play icon shows unless the mime type contains "image". INVISIBLE keeps the icon's
         * layout space, so rows line up either way.
         */
        public void bind(MediaItem item) {
            if (item.mimeType.contains("image")) {
                playIcon.setVisibility(View.INVISIBLE);
            } else {
                playIcon.setVisibility(View.VISIBLE);
            }
            // load the file itself as the thumbnail
            Glide.with(itemView.getContext()).load(new File(item.path)).into(thumbnail);
        }

        /**
         * Forwards the item to the adapter's listener with this row's context and the adapter's
         * sourceTag.
         */
        public void openMedia(MediaItem item) {
            listener.onItemClick(itemView.getContext(), item, sourceTag);
        }
    }

    // switch the activity's bars into selection mode
    public final void showSelectionViews() {
        ((MainActivity) context).headerView.setVisibility(View.INVISIBLE);
        ((MainActivity) context).selectionHeaderView.setVisibility(View.VISIBLE);
        ((MainActivity) context).defaultToolbarView.setVisibility(View.INVISIBLE);
        ((MainActivity) context).defaultMenuView.setVisibility(View.INVISIBLE);
        ((MainActivity) context).selectionToolbarView.setVisibility(View.VISIBLE);
        ((MainActivity) context).selectionMenuView.setVisibility(View.VISIBLE);
    }
}
