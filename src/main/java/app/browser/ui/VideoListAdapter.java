/*
 * Binds video entries to RecyclerView rows in one of two layouts, chosen once by useCompactLayout.
 * In the large layout a row can play its video inline: tapping the thumbnail or play icon sends
 * the row to showInlinePlayer, which stores its player in the static activePlayerView and its
 * position in activePosition. Later binds call stopLoading and c() on that player and reset rows
 * at other positions to their thumbnail. Title taps, compact-row taps and player events of type
 * l_2 open DmVideoPlayerActivity with the entry id under request code 1122. Share and download
 * build a dailymotion.com video URL from the id and pass it to a chooser or to the listener
 * activity's dataLoader.
 */
package app.browser.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.ListEntry;

import c.d.a.a.a.e.w;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.DmVideoPlayerActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoChannelsActivity.ChannelItemListener;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so one inline player is tracked across every instance of this adapter; null until
     * showInlinePlayer first runs.
     */
    public static PlayerWebView activePlayerView;
    /**
     * Adapter position of the row playing inline; -1 means none has been started.
     */
    public int activePosition = -1;

    public Activity activity;
    /**
     * Chooses both the row layout and whether rows get an inline player; the view holder reads it
     * too.
     */
    public boolean useCompactLayout;
    public List<?> extraItems;
    public List<ListEntry> videos;
    /**
     * Each click handler casts this to ChannelItemListener, so any other implementation throws
     * ClassCastException when a button is tapped.
     */
    public VideoItemListener itemListener;

    public VideoListAdapter(Activity activity, boolean useCompactLayout, List<?> extraItems, List<ListEntry> videos, VideoItemListener itemListener) {
        this.activity = activity;
        this.useCompactLayout = useCompactLayout;
        this.extraItems = null;
        this.videos = videos;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout depends only on useCompactLayout; the viewType from getItemViewType does not
        // change it.
        if (useCompactLayout) {
            return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dm_video, parent, false));
        }
        return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_dm_video_large, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // Captured by the handlers set below; since every bind replaces them, a recycled row
            // acts on its latest entry.
            final ListEntry entry = videos.get(position);

            if (!useCompactLayout) {
                // Any large-layout bind while a player is active stops that player, whether or not
                // this row holds it.
                if (activePlayerView != null) {
                    activePlayerView.stopLoading();
                    activePlayerView.c();

                    // stop the player playing other videos
                    if (((VideoViewHolder) viewHolder).getAdapterPosition() > activePosition || ((VideoViewHolder) viewHolder).getAdapterPosition() < activePosition) {
                        ((VideoViewHolder) viewHolder).playIcon.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) viewHolder).thumbnail.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) viewHolder).playerView.setVisibility(View.GONE);
                        // A row at another position (row 5 while 3 is active) has been reset to
                        // thumbnail and icon above; rebinding row 3 keeps its player view visible,
                        // though the player was still stopped.
                        activePlayerView.stopLoading();
                        activePlayerView.c();
                    }
                }

                ((VideoViewHolder) viewHolder).playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the play icon and the thumbnail start inline playback of this
                        // entry's id.
                        showInlinePlayer((VideoViewHolder) viewHolder, entry.id);
                    }
                });
                ((VideoViewHolder) viewHolder).thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showInlinePlayer((VideoViewHolder) viewHolder, entry.id);
                    }
                });
                ((VideoViewHolder) viewHolder).playerView.setPlayerEventListener(new PlayerWebView.d_2() {
                    @Override
                    public void a(w playerEvent) {
                        // Only events of type l_2 open the full player; all others are ignored.
                        if (playerEvent instanceof c.d.a.a.a.e.l_2) {
                            try {
                                Intent intent = new Intent(activity, DmVideoPlayerActivity.class);
                                // The id travels under the extra key video_id with request code
                                // 1122, the same key and code as the title and compact-row
                                // launches.
                                intent.putExtra("video_id", entry.id);

                                ((VideoChannelsActivity)(activity)).startActivityForResult(intent, 1122);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
                ((VideoViewHolder) viewHolder).titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This launch goes through the listener's activity, not the adapter's
                        // activity field.
                        ChannelItemListener listener = (ChannelItemListener) itemListener;
                        Intent intent = new Intent(listener.activity, DmVideoPlayerActivity.class);
                        intent.putExtra("video_id", entry.id);
                        listener.activity.startActivityForResult(intent, 1122);
                    }
                });
            } else {
                ((VideoViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the compact layout the whole row opens the player, and there is no
                        // inline playback.
                        ChannelItemListener listener = (ChannelItemListener) itemListener;
                        Intent intent = new Intent(listener.activity, DmVideoPlayerActivity.class);
                        intent.putExtra("video_id", entry.id);
                        listener.activity.startActivityForResult(intent, 1122);
                    }
                });
            }
            // load the thumbnail image
            Glide.with(activity).load(entry.thumbnail_480_url).into(((VideoViewHolder) viewHolder).thumbnail);
            ((VideoViewHolder) viewHolder).titleView.setText(entry.title);
            ((VideoViewHolder) viewHolder).shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelItemListener listener = (ChannelItemListener) itemListener;
                    // The shared text is the public video page URL built from the entry id,
                    // offered through a chooser titled Share video.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "https://www.dailymotion.com/video/" + entry.id);
                    listener.activity.startActivity(Intent.createChooser(share, "Share video"));
                }
            });
            ((VideoViewHolder) viewHolder).downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelItemListener listener = (ChannelItemListener) itemListener;
                    ProgressDialog progressDialog = listener.activity.progressDialog;
                    // The dialog is shown only when it exists and is not already showing, so a tap
                    // while it is visible does not call show again.
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // fetchVideo receives the same page URL that the share button sends.
                    listener.activity.dataLoader.fetchVideo("https://www.dailymotion.com/video/" + entry.id);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Both callers pass an entry id as videoUrl, and it reaches the player's b method as is.
     */
    public void showInlinePlayer(VideoViewHolder viewHolder, String videoUrl) {
        // Overwrites the shared reference, so later binds stop this row's player.
        activePlayerView = viewHolder.playerView;
        // onBindViewHolder compares this value with each row's adapter position to tell the active
        // row from the others.
        activePosition = viewHolder.getAdapterPosition();

        // Hiding the thumbnail and icon lets the player view take their place in the row.
        viewHolder.playIcon.setVisibility(View.GONE);
        viewHolder.thumbnail.setVisibility(View.GONE);
        viewHolder.playerView.setVisibility(View.VISIBLE);
        viewHolder.playerView.b(videoUrl);
    }

    @Override
    public int getItemViewType(int position) {

        if (useCompactLayout){
            // Compact rows are type 2 only at positions 1 and 8, and only when extraItems holds at
            // least two items; otherwise type 1.
            if (extraItems != null && extraItems.size() > 1 && (position == 1 || position == 8)) return 2;
            else return 1;
        } else if (position == 0 || position != 1 && position % 6 != 0) return 1;
        return 2;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (videos == null) {
            return 0;
        }
        return videos.size();
    }

    /**
     * Has no methods; the handlers cast it to ChannelItemListener to reach that listener's
     * activity.
     */
    public interface VideoItemListener {

    }

    /**
     * Inner class so it can read the adapter's useCompactLayout while looking up views.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stays null in the compact layout, where it is not looked up; only large-layout code uses
         * it.
         */
        public PlayerWebView playerView;
        public ImageView thumbnail, playIcon, shareButton, downloadButton;
        public TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // only the large layout contains an inline player
            if (!useCompactLayout) playerView = itemView.findViewById(R.id.playerWebView);
            playIcon = itemView.findViewById(R.id.videoPlayIcon);
            thumbnail = itemView.findViewById(R.id.videoThumbnail);
            shareButton = itemView.findViewById(R.id.shareVideo);
            titleView = itemView.findViewById(R.id.videoTitle);
            downloadButton = itemView.findViewById(R.id.downloadVideo);
        }
    }
}
