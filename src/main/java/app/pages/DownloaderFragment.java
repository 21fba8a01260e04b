/*
 * Takes a video or image link typed or pasted by the user and routes it by substring to a site
 * handler. Vimeo links go to the VideoDownloader presenter, and other sites go to
 * VideoLinkHandler. Results come back either through the LinkCallback built in onCreateView, which
 * starts a file download, or through onVideosLoaded, which opens a quality sheet handled by
 * VimeoResultHandler. One non-cancelable progress dialog is shared by all paths. Each branch that
 * starts work shows it, and every callback dismisses it first. The host activity must be a
 * MainActivity, because onCreateView casts to it.
 */
package app.pages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.video2.SettingsManager;
import app.api.LinkCallback;
import app.download.ui.DownloadDialogs;
import app.download.ui.DownloadFileHelper;
import app.video.VideoLinkHandler;
import app.vimeo.download.VideoListCallback;
import app.vimeo.download.component.DownloadComponent;
import app.vimeo.download.manager.VideoDownloader;
import app.vimeo.download.model.VideoInfo;

import com.pridadex.allhdvideodownloader.R;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.BrowserActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DownloaderFragment extends Fragment implements VideoListCallback {

    /**
     * The empty default also covers a "link" key that maps to null, because getString with a
     * default returns the default in that case too. The toLowerCase() call in onCreateView
     * therefore never sees null.
     */
    public String initialLink = "";
    public static final int initialFlag = 0;

    public ImageView clearButton;
    public Button downloadButton;
    public Button pasteButton;
    public EditText linkInput;
    public TextView instaHelpView;
    public View rootView;
    /**
     * Created from the host's DownloadComponent, with this fragment registered as its listener, so
     * fetchVideoInfo results arrive in onVideosLoaded.
     */
    public VideoDownloader presenter;
    public ProgressDialog progressDialog;
    public SharedPreferences preferences;
    public LinkCallback downloadCallback;
    public VideoLinkHandler siteDownloader;
    public SettingsManager settingsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle; "link" may be absent, in which case initialLink stays empty.
        Bundle arg = getArguments();
        if(arg!=null) {
            initialLink = arg.getString("link", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloader, container, false);

        // For a fragment, getContext() is the host activity, so a host that is not a MainActivity
        // fails here with a ClassCastException.
        DownloadComponent component = ((MainActivity) getContext()).downloadComponent;
        presenter = component.createDownloader();
        SharedPreferences sharedPreferences = component.dependencies.getPreferences();
        Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable component method");
        preferences = sharedPreferences;
        // The listener is registered before any button exists, so no Vimeo fetch can start without
        // a receiver.
        presenter.listener = this;
        settingsManager = new SettingsManager(getContext());

        clearButton = rootView.findViewById(R.id.clear_btn);
        downloadButton = rootView.findViewById(R.id.btn_download);
        pasteButton = rootView.findViewById(R.id.paste_btn);
        linkInput = rootView.findViewById(R.id.txt_input);
        instaHelpView = rootView.findViewById(R.id.insta_help);

        linkInput.clearFocus();

        // The TextWatcher is only attached further down, so this setText does not run it. The
        // Instagram hint is checked by hand right after, and the clear button keeps its layout
        // visibility.
        linkInput.setText(initialLink);
        if(initialLink.toLowerCase().contains("instagram.com/"))
            instaHelpView.setVisibility(View.VISIBLE);

        String helpText = getContext().getString(R.string.insta_help);
        SpannableString helpSpannable =new SpannableString(helpText);
        ClickableSpan span =new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), BrowserActivity.class);
                i.putExtra("url", linkInput.getText().toString());
                i.putExtra("new_tab", false);
                i.putExtra("private", false);
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // The link covers the four characters just before the last one. For a 40-character help
        // string, that is indices 35 to 38 (end 39 exclusive). The string must be at least 5
        // characters long, or setSpan throws.
        helpSpannable.setSpan(span, helpText.length()-5, helpText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        instaHelpView.setText(helpSpannable);
        instaHelpView.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod is what makes the span clickable. The highlight colour is applied
        // while the link is pressed.
        instaHelpView.setHighlightColor(Color.BLUE);


        rootView.findViewById(R.id.how_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DownloadDialogs(getContext()).showHelpDialog();
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linkInput.setText("");
            }
        });

        linkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is set to INVISIBLE, which keeps its space, while the Instagram
                // hint below is set to GONE and collapses. Both re-evaluate the whole text after
                // every edit, not just the changed range.
                if(linkInput.getText().toString().length()>0)
                    clearButton.setVisibility(View.VISIBLE);
                else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                if(linkInput.getText().toString().toLowerCase().contains("instagram.com/"))
                    instaHelpView.setVisibility(View.VISIBLE);
                else {
                    instaHelpView.setVisibility(View.GONE);
                }
            }
        });

        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A clipboard with no primary clip, or a first item without text, throws here,
                    // and the catch below turns that into a no-op.
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData.Item clip = clipboard.getPrimaryClip().getItemAt(0);
                    String link = clip.getText().toString();
                    // Clearing first makes the clipboard text replace the input rather than extend
                    // it. The watcher runs for both edits.
                    linkInput.setText("");
                    linkInput.append(link);
                } catch (Exception ignored) {}
            }
        });

        // The dialog cannot be cancelled by the user, so it stays up until dismissProgress() is
        // called by a callback or a branch of the download button.
        progressDialog =new ProgressDialog(getContext());
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);

        // Receives results from VideoLinkHandler. Each method dismisses the progress dialog before
        // acting, so the dialog closes whatever the outcome.
        downloadCallback = new LinkCallback() {

            @Override
            public void showMessage(String url) {
                dismissProgress();
                // Uppercase "HH" is a 24-hour clock, so names taken at 09:00 and 21:00 on the same
                // day stay apart.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                DownloadFileHelper fileHelper = new DownloadFileHelper(getActivity());
                // The file name follows the pattern "Image - yyyy-MM-dd-HH-mm-ss.jpg", built from
                // the current time.
                fileHelper.downloadVideo(url, "Image - " + df.format(new Date()) + ".jpg");

            }

            @Override
            public void showError(String message) {
                dismissProgress();
                Activity activity = getActivity();
                // An error that arrives after the screen was left has nowhere to show.
                if (activity == null) {
                    return;
                }

                try {
                    // Builds the same centred custom toast as DoneToast, but with the handler's
                    // message as its text. Layout or display failures are swallowed.
                    Toast toast = new Toast(activity);
                    @SuppressLint("ResourceType") View view = activity.getLayoutInflater().inflate(R.layout.toast_item, null);
                    TextView statusTextView = view.findViewById(R.id.tvTitleToastLayout);
                    statusTextView.setText(message);
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(view);
                    toast.show();
                } catch (Exception ignored) {}
            }

            @Override
            public void showVideoUrl(String url) {
                dismissProgress();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                DownloadFileHelper fileHelper = new DownloadFileHelper(getActivity());
                // This is the video counterpart of showMessage. It uses the same timestamp pattern
                // but with a "Video - " prefix and an ".mp4" extension.
                fileHelper.downloadVideo(url, "Video - " + df.format(new Date()) + ".mp4");
            }
        };
        siteDownloader = new VideoLinkHandler(getContext(), downloadCallback);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and the first match wins, so a link containing both
                // "twitter.com" and "facebook.com/" takes the Twitter branch. Matching is
                // case-sensitive, so "Twitter.com" falls through to "Invalid link!".
                String link = linkInput.getText().toString();
                if(link.contains("twitter.com")){
                    showProgress();
                    siteDownloader.parseTweetId(link);
                    // The tweet id is read at once, so nothing is left to wait for.
                    dismissProgress();
                }
                else if (link.contains("instagram.com")) {
                    showProgress();
                    siteDownloader.submitLink(link);
                } else if (link.contains("facebook.com/") || link.contains("fb.watch/")) {
                    showProgress();
                    // handleFacebookLink only dismisses the progress dialog shown just above.
                    handleFacebookLink();
                }
                else if(link.contains("vimeo.com")) {
                    showProgress();
                    // the video id follows "vimeo.com/", whatever scheme or www comes before it
                    String url = link.contains("vimeo.com/") ? link.substring(link.indexOf("vimeo.com/") + 10) : "";
                    if(url==null || url.isEmpty() || link.equalsIgnoreCase("https://vimeo.com/watch")) {
                        dismissProgress();
                        Toast.makeText(getContext(), "Invalid link!", Toast.LENGTH_SHORT).show();
                    }
                    else
                        presenter.fetchVideoInfo("https://player.vimeo.com/video/"+url);
                }
                else if(link.contains("dailymotion.com") && link.contains("video")) {
                    showProgress();
                    siteDownloader.fetchVideo(link);
                }
                else{
                    // No progress dialog is shown on this path, so there is nothing to dismiss.
                    Toast.makeText(getContext(), "Invalid link!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return rootView;
    }

    @Override
    public void onVideosLoaded(final List<VideoInfo> results) {
        // An empty list ends with a toast and no sheet, and the dialog is already closed by the
        // line above.
        dismissProgress();
        if (results != null && results.size() == 0) {
            Toast.makeText(getContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The labels are added in the same order as results, so row i of the sheet names
        // results.get(i). VimeoResultHandler relies on that order when it maps a choice back to a
        // stream.
        ArrayList<String> links = new ArrayList<>();
        for(int i=0; i<results.size(); i++) {
            VideoInfo result = results.get(i);
            Objects.requireNonNull(result);
            // Each row of the sheet shows the quality of one stream.
            links.add(result.quality);
        }

        // The handler keeps both lists so the selected row can be traced back to a stream URL.
        new DownloadDialogs(getContext()).showDownloadSheet(
                "Vimeo_video",
                links,
                "tag_vimeo",
                new VimeoResultHandler(this, links, results)
        );
    }


    /**
     * Selecting a Facebook link only shows the progress dialog and dismisses it again.
     */
    public void handleFacebookLink(){
        dismissProgress();
    }


    /**
     * The isShowing() guards make both methods safe to call repeatedly. A dismiss with no dialog
     * up, or a show while one is already up, does nothing.
     */
    public void dismissProgress(){
        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void showProgress(){
        if(progressDialog!=null && !progressDialog.isShowing())
            progressDialog.show();
    }
}
