/*
 * Feeds a RecyclerView with MediaItem rows that all share one card layout. onCreateViewHolder
 * inflates that layout, and the holder looks its views up once. onBindViewHolder fills in the
 * title, size, play icon, thumbnail and selection mark, and attaches new click and long-click
 * listeners on every bind. Selection state lives in the MediaInfoHelper singleton rather than in
 * the adapter, so a change there shows on screen only after the affected rows are bound again. The
 * listener field is how the click handler reaches the hosting activity.
 */
package app.browser.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.pridadex.allhdvideodownloader.R;

import app.download.ui.MediaInfoHelper;
import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter for media items. Each row shows a thumbnail, title, size and a selection mark read
 * from the shared MediaInfoHelper path set. folderTag is stored as given.
 */
public class SecureFolderAdapter extends RecyclerView.Adapter {
    public String folderTag = "";
    public Context context;
    /**
     * Kept by reference, and getItemCount reads its size on each call, so changes the owner makes
     * show up after the matching notify call.
     */
    public ArrayList<MediaItem> items;
    /**
     * SecureFolderClickListener casts this to SecureFolderItemListener to reach the activity, so
     * any other ItemListener would fail on the first tap.
     */
    public ItemListener listener;

    /**
     * Every row uses the same layout, so one view type (0) covers all positions.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    /**
     * Has no methods; it is used only as the type of the listener passed in.
     */
    public interface ItemListener {
    }

    public SecureFolderAdapter(Context context, ArrayList<MediaItem> items, String folderTag, ItemListener listener) {
        //Set the values from the Arguments
        this.context = context;
        this.items = items;
        this.folderTag = folderTag;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the Layout XML for each item
        return new SecureFolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_whats_status,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //bind the layout item to perform actions
        SecureFolderViewHolder viewHolder = (SecureFolderViewHolder) holder;

        // A position past the end of the list leaves the holder as it was.
        if(items.size() > position){
            MediaItem item = items.get(position);

            viewHolder.bind(item);

            viewHolder.titleText.setText(item.title);

            // The mark shows only while selection mode is on and this path is selected. Both
            // branches set visibility because recycled holders would otherwise keep an earlier
            // item's mark.
            if (MediaInfoHelper.getInstance().initialized
                    && MediaInfoHelper.getInstance().paths.contains(item.path))
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            else
                viewHolder.selectedIcon.setVisibility(View.GONE);

            viewHolder.fileSizeText.setText(item.size);
            // A long press raises the selection flag and then performs a click, so the
            // SecureFolderClickListener set below toggles the item.
            viewHolder.itemView.setOnLongClickListener (new SelectionLongClickListener());
            // Given the position as bound; the listener resolves it against items only when the
            // tap happens.
            viewHolder.itemView.setOnClickListener (new SecureFolderClickListener(this,position,viewHolder));


        }
    }


    public class SecureFolderViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail,playIcon,selectedIcon;
        public CardView cardView;
        public TextView titleText,fileSizeText;


        public SecureFolderViewHolder(View itemView) {
            super(itemView);
            //set the only parts which will be in use. rest will be in ignored
            fileSizeText = itemView.findViewById(R.id.tvFileSizeWAStatusItem);
            playIcon = itemView.findViewById(R.id.play_icon);
            cardView = itemView.findViewById(R.id.cardview);

            titleText = itemView.findViewById(R.id.tvStatusTitleItemWAStatusList);
            thumbnail = itemView.findViewById(R.id.imgStatusThumbItemWAStatusList);
            selectedIcon = itemView.findViewById(R.id.imgIcSelectedItemWA_Status);

            // The gray card background is applied once, when the holder is created, not on every
            // bind.
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
        }

        /**
         * Only a mimeType containing "image" hides the play icon; every other type shows it.
         * INVISIBLE keeps the icon's space in the layout. mimeType must be non-null here.
         */
        public void bind(MediaItem item) {

            // Example: "image/jpeg" hides the icon, while "video/mp4" or
            // "application/octet-stream" shows it.
            if (item.mimeType.contains("image")) {
                playIcon.setVisibility(View.INVISIBLE);

            }else {
                playIcon.setVisibility(View.VISIBLE);

            }
            // load the file itself as the thumbnail
            Glide.with(itemView.getContext()).load(new File(item.path)).into(thumbnail);

        }



    }
}
