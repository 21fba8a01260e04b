/*
 * Shows one media file passed in the "info" extra: an image is decoded onto the main view, while a
 * video shows a thumbnail and a play button that starts VideoPlayerActivity. Tapping the main view
 * toggles the bottom bar, whose icons save a copy of the file or share it through a FileProvider
 * content uri. The "who" extra decides whether the save icon is shown, and its image reflects
 * whether a file of the same title already exists in the configured download folder. All clicks go
 * through onClick, which reads the mediaInfo field set in onCreate.
 */
package com.pridadex.allhdvideodownloader.allvideo.ActivityClasses;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.download.ui.AppConstants;
import app.download.ui.DownloadFileHelper;
import app.model.MediaItem;

import com.pridadex.allhdvideodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ItemViewActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Extensions whose MIME types are looked up into mimeTypes during onCreate.
	 */
	public ArrayList<String> supportedExtensions = new ArrayList<>(Arrays.asList("mp4"));
	public ArrayList<String> mimeTypes = new ArrayList<>(supportedExtensions.size());
	public String who = "";
	public ImageView imageView, downloadIcon, shareIcon, playIcon;
	public LinearLayout bottomLayout;
	public MediaItem mediaInfo;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.imageView) {
			// Toggles between VISIBLE and GONE, so the hidden bar takes no layout space.
			bottomLayout.setVisibility(bottomLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (id == R.id.imgIcDownload) {
			new DownloadFileHelper(this).saveCopy(mediaInfo.path, mediaInfo.title);
			// Switches to the same icon onCreate uses when the file is already present in the
			// download folder.
			downloadIcon.setImageResource(R.drawable.file_download_false);
		} else if (id == R.id.imgIcShare) {
			try {
				File file = new File(mediaInfo.path);
				// FileProvider.getUriForFile throws IllegalArgumentException when no provider for
				// this authority covers the file's path; the catch below then only prints the
				// stack trace.
				String authority = getPackageName() + ".provider";
				Uri uriForFile = FileProvider.getUriForFile(this, authority, file);
				if (uriForFile != null) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					// Lets the receiving app read the content uri.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// The MIME type comes from the content resolver for the provider uri rather
					// than from mediaInfo.
					intent.setDataAndType(uriForFile, getContentResolver().getType(uriForFile));
					intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
					intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=com.example.clipkeeper" + "\n\n");
					startActivity(Intent.createChooser(intent, "Share Using"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (id == R.id.playIcon) {
			try {
				Intent i = new Intent(this, VideoPlayerActivity.class);
				i.putExtra("url", mediaInfo.path);
				// Request code 223 is passed, but onActivityResult only calls the superclass, so
				// the player's result is not acted on here.
				startActivityForResult(i, 223);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_view);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		Iterator<String> it = supportedExtensions.iterator();

		// Extensions with no known MIME type are skipped, so mimeTypes can end up shorter than
		// supportedExtensions.
		while(it.hasNext()) {
			String mimeType = mimeTypeMap.getMimeTypeFromExtension(it.next());
			if (mimeType != null) {
				mimeTypes.add(mimeType);
			}
		}
		imageView = findViewById(R.id.imageView);
		downloadIcon = findViewById(R.id.imgIcDownload);
		shareIcon = findViewById(R.id.imgIcShare);

		bottomLayout = findViewById(R.id.layoutBottom);
		playIcon = findViewById(R.id.playIcon);

		downloadIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		imageView.setOnClickListener(this);
		playIcon.setOnClickListener(this);

		mediaInfo = (MediaItem) getIntent().getSerializableExtra("info");
		who = getIntent().getStringExtra("who");
		if (mediaInfo != null) {
			// Any MIME type containing "image" is decoded as a picture; every other value is
			// treated as a video.
			if (mediaInfo.mimeType.contains("image")) {
				// decodeFile returns null when the file is missing or cannot be decoded, which
				// leads to the toast below.
				Bitmap bitmap = BitmapFactory.decodeFile(mediaInfo.path);
				if (bitmap != null){
					imageView.setImageBitmap(bitmap);
				}else {
					Toast.makeText(this, "Error Loading Picture!", Toast.LENGTH_SHORT).show();
				}

				playIcon.setVisibility(View.GONE);
			} else {
				Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(mediaInfo.path, 1);
				if (videoThumbnail != null){
					imageView.setImageBitmap(videoThumbnail);
				}else {
					Toast.makeText(this, "Error Loading Thumbnail!", Toast.LENGTH_SHORT).show();
				}

				playIcon.setVisibility(View.VISIBLE);
			}
			// A null or any other who value hides the icon with INVISIBLE, so it still keeps its
			// space in the layout.
			if (who != null && who.equalsIgnoreCase(AppConstants.WHO_DOWNLOAD)) {
				downloadIcon.setVisibility(View.VISIBLE);
				String absolutePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownloader").getAbsolutePath();
				// A saved "download_path" preference takes precedence over the default. For
				// example, with no preference and title "a.mp4", the check is for
				// VideoDownloader/a.mp4 inside the public Downloads directory.
				if (new File(getSharedPreferences("pre_key", MODE_PRIVATE).getString("download_path", absolutePath) + "/" + mediaInfo.title).exists()) {
					this.downloadIcon.setImageResource(R.drawable.file_download_false);
				} else {
					this.downloadIcon.setImageResource(R.drawable.file_download);
				}
			} else {
				this.downloadIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			Toast.makeText(this, "Error Loading Picture/Video!", Toast.LENGTH_SHORT).show();

		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

}
