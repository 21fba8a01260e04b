/*
 * Lists trending videos by category in four tabs, with a search bar that filters the shown list by
 * title. Selecting a tab calls loadCategory, which reuses the static
 * VideoChannelRepository.channelVideos map when it already holds that category. Otherwise it calls
 * loadChannels, which queues asynchronous Retrofit requests and shows the results through the
 * repository's listener and showChannels. showChannels keeps the full list in channelList and
 * installs a fresh adapter. filterChannels only swaps the adapter's videos for a filtered copy, so
 * clearing the query brings everything back. onCreate binds every view before hideSearchBar and
 * the first loadCategory run.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.google.android.material.tabs.TabLayout;
import com.pridadex.allhdvideodownloader.R;

import app.api.AdsApi;
import app.api.VideoApi;
import app.browser.ui.VideoListAdapter;
import app.download.ui.ListResponseCallback;
import app.download.ui.VideoChannelRepository;
import app.download.ui.VideoListResponseCallback;
import app.model.ListEntry;
import app.model.NamedItem;
import app.ui.listeners.VideoChannelsDownloadCallback;
import app.ui.listeners.VideoChannelsRefreshTask;
import app.video.VideoLinkHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoChannelsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Index of the tab loaded at start; index 0 is the "Fun" tab, which onCreate adds first.
     */
    public static final int defaultIndex = 0;
    public VideoListAdapter channelAdapter;
    public TabLayout tabLayout;
    public ImageView homeIcon, searchButton, menuDots, cancelIcon, backIcon;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public TextView titleText;
    public AutoCompleteTextView searchTextView;
    public RelativeLayout mainLayout, searchLayout;
    /**
     * Unfiltered list of the current category, set by showChannels; filterChannels reads it but
     * never changes it.
     */
    public List<ListEntry> channelList;
    public VideoLinkHandler dataLoader;
    public ProgressDialog progressDialog;

    /**
     * Switches back to the title bar. INVISIBLE keeps the search layout's space, and failures
     * while hiding the keyboard are swallowed so the layout switch still holds.
     */
    public void hideSearchBar() {
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.INVISIBLE);
        try {
            searchTextView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchTextView.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Case-insensitive substring match on titles: query "mus" keeps "Music Mix" and drops "Fun
     * Clip". An empty query keeps every entry because contains("") is true. A null channelList or
     * adapter throws inside the try and leaves the shown rows as they were.
     */
    public void filterChannels(String movieID) {
        try {
            ArrayList<ListEntry> qualityVideos = new ArrayList<>();
            for (ListEntry video : channelList) {

                if (video.title.toLowerCase().contains(movieID.toLowerCase())) {
                    qualityVideos.add(video);
                }
            }
            // Only the adapter's list is replaced, so channelList stays whole for the next,
            // possibly broader, query.
            this.channelAdapter.videos = qualityVideos;
            this.channelAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_channels);

        titleText = findViewById(R.id.title);
        homeIcon = findViewById(R.id.imgIcHome);
        searchButton = findViewById(R.id.searchBtn);
        menuDots = findViewById(R.id.menu_dots);
        cancelIcon = findViewById(R.id.imgIcCancel);
        backIcon = findViewById(R.id.imgIcBack);
        searchLayout = findViewById(R.id.search_layout);
        mainLayout = findViewById(R.id.main_layout);
        searchTextView = findViewById(R.id.searctTxtView);
        tabLayout = findViewById(R.id.tab_layout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        // Called after all views are bound, so the screen opens with the title bar shown and the
        // search layout hidden.
        hideSearchBar();

        VideoChannelsDownloadCallback channelsDownloadCallbacks = new VideoChannelsDownloadCallback(VideoChannelsActivity.this);

        dataLoader = new VideoLinkHandler(VideoChannelsActivity.this, channelsDownloadCallbacks);
        progressDialog = new ProgressDialog(VideoChannelsActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        titleText.setText("Trenidng Videos");
        homeIcon.setImageResource(R.drawable.back);
        homeIcon.setPadding(5, 5, 5, 5);
        menuDots.setVisibility(View.GONE);

        // Adding Fun as selected selects it now, before the listener below exists, so no tab
        // callback fires for it; that is why onCreate ends with an explicit loadCategory.
        tabLayout.addTab(tabLayout.newTab().setText("Fun"), true);
        tabLayout.addTab(tabLayout.newTab().setText("Music"), false);
        tabLayout.addTab(tabLayout.newTab().setText("Sports"), false);
        tabLayout.addTab(tabLayout.newTab().setText("LifeStyle"), false);

        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoChannelsActivity.this.onBackPressed();
            }
        });

        // Picking a suggestion or pressing Enter filters by the whole current text, the same as
        // typing does.
        searchTextView.setOnItemClickListener((parent, view, pos, id) -> {
            filterChannels(searchTextView.getText().toString());
        });

        searchTextView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Enter is consumed; its key-up and all other keys return false
            // and reach the text field.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                filterChannels(searchTextView.getText().toString());
                return true;
            }
            return false;
        });

        searchTextView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filters on every keystroke; the cancel icon shows only while there is text to
                // clear.
                filterChannels(s.toString());
                if (s.toString().equals("")) {
                    cancelIcon.setVisibility(View.INVISIBLE);
                } else cancelIcon.setVisibility(View.VISIBLE);
            }

        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which calls filterChannels("") and so
                // restores the full list before the bar is hidden.
                searchTextView.setText("");
                hideSearchBar();
            }
        });

        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the watcher as well: the full list comes back and
                // the cancel icon hides, while the search bar stays open.
                searchTextView.setText("");
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the search layout in place of the title bar and asks for the keyboard. The
                // cancel icon starts hidden because the back icon clears the text before the bar
                // is closed.
                searchTextView.requestFocus();
                mainLayout.setVisibility(View.INVISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                cancelIcon.setVisibility(View.INVISIBLE);
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } catch (Exception e) {
                }
            }
        });

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { // nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { // nothing
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text is lowercased into the category key: "LifeStyle" becomes "lifestyle",
                // and loadCategory then maps "sports" to "sport".
                String categoryName = tab.getText().toString().toLowerCase();
                loadCategory(categoryName);
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Loads the default tab by hand, because it was selected before the listener was attached.
        String firstName = tabLayout.getTabAt(defaultIndex).getText().toString().toLowerCase();
        loadCategory(firstName);
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The list is stored even when null or empty, but only a non-empty list gets a new adapter and
     * hides the progress bar; otherwise the old rows and the spinner stay. Collections.shuffle
     * reorders the given list in place, so any other holder of that list object sees the new
     * order, and each call gives a different order.
     */
    public void showChannels(List<ListEntry> videoList) {
        try {
            channelList = videoList;
            if (channelList != null && channelList.size() != 0) {
                Collections.shuffle(videoList);
                channelList = videoList;
                channelAdapter = new VideoListAdapter(this,false,null,
                        channelList,
                        new ChannelItemListener(this));
                progressBar.setVisibility(View.GONE);
                recyclerView.setAdapter(channelAdapter);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cached lists come first: if the static map has an entry for the key, it is shown directly.
     * An empty or null map, or a missing key, falls through to loadChannels. Example: tab "Sports"
     * arrives as "sports", is rewritten to "sport", and is looked up under that key.
     */
    public void loadCategory(String categoryName) {
        try {

            if (categoryName.equals("sports")) {
                categoryName = "sport";
            }
            if (categoryName != null && VideoChannelRepository.channelVideos != null && VideoChannelRepository.channelVideos.size() > 0) {
                List<ListEntry> videoList = VideoChannelRepository.channelVideos.get(categoryName);
                if (videoList != null) {
                    showChannels(videoList);
                } else {
                    loadChannels(categoryName);
                }
            }else {
                loadChannels(categoryName);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * userId is the category key to show once data arrives. Each call builds a new repository with
     * four pending categories and queues an ads request. Retrofit's enqueue returns at once, so
     * the size test below sees only what earlier calls already stored.
     */
    public final void loadChannels(String userId) {
            VideoChannelRepository channelRepository = new VideoChannelRepository(new VideoChannelRepository.ChannelListener() {
                @Override
                public void onChannelVideosReady() {
                    // Runs when the repository signals readiness and reads the static map at that
                    // moment for this call's category.
                    showChannels(VideoChannelRepository.channelVideos.get(userId));
                }
            });
        channelRepository.pendingItems.addAll(Arrays.asList(
            new NamedItem("fun", "Fun"),
            new NamedItem("music", "Music"),
            new NamedItem("sport", "Sports"),
            new NamedItem("lifestyle", "LifeStyle")));

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://channels.example/android/");
            builder.addConverterFactory(GsonConverterFactory.create());
            AdsApi adsApi = builder.build().create(AdsApi.class);
            adsApi.fetchAds().enqueue(new ListResponseCallback(channelRepository));



            // A map holding four entries, one per pending category, is taken as complete, so the
            // stored list is shown and no video requests are made.
            if (VideoChannelRepository.channelVideos.size() == 4 && channelRepository != null) {
                try {
                    List<ListEntry> videoList = VideoChannelRepository.channelVideos.get(userId);
                    showChannels(videoList);

                } catch (Exception ignored) {
                }
            }else {
                // Otherwise one request goes out per pending item. Each request's base URL uses
                // that item's title as the channel segment, and its result goes to a
                // VideoListResponseCallback on the same repository.
                for (int i = 0; i < channelRepository.pendingItems.size(); i++) {
                    String channelId = channelRepository.pendingItems.get(i).title;
                    Retrofit.Builder channelBuilder = new Retrofit.Builder();
                    channelBuilder.baseUrl("https://api.dailymotion.com/channel/" + channelId + "/");
                    channelBuilder.addConverterFactory(GsonConverterFactory.create());
                    channelBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    VideoApi videoApi = channelBuilder.build().create(VideoApi.class);
                    videoApi.fetchVideos().enqueue(new VideoListResponseCallback(channelRepository));
                }
            }
    }

    /**
     * A pull to refresh reloads the selected tab.
     */
    @Override
    public void onRefresh() {
        new VideoChannelsRefreshTask(this).run();
    }

    /**
     * The rows' listener: it gives them the activity that plays, shares and downloads.
     */
    public static class ChannelItemListener implements VideoListAdapter.VideoItemListener {
        public final VideoChannelsActivity activity;

        public ChannelItemListener(VideoChannelsActivity activity) {
            this.activity = activity;
        }
    }
}
