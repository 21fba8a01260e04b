/*
 * Tests converting a picked video to MP3 from the main screen. Each test starts MainActivity with
 * storage granted. pick then clicks the convert button, checks the picker intent and answers it
 * with a uri: a file, a media document or another provider's content uri. The video's audio track
 * is fed to the media framework through ShadowMediaExtractor. Success is read from the "Done!"
 * toast and the .mp3 left in the download folder's Audios folder, and two nested providers play
 * the device's media store and a gallery app.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AudioConversionTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        grantStorage();
        main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // Runs what MainActivity posted during startup before a test clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user picks a video; the picker answers with its uri. */
    private void pick(Uri video) {
        click(main, R.id.convert);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, so any bits a fragment's request carries above them
        // don't matter.
        assertEquals(22, picker.requestCode & 0xffff);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertTrue(Arrays.asList(picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("video/mp4"));
        // Delivers the result as onActivityResult would receive it after the user chose the video.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(video));
    }

    @Test
    public void aPickedVideoIsConvertedToMp3() throws Exception {
        File video = file(STORAGE, "clip.mp4", "video");
        // The device's media framework reads an audio track from the video.
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        // The test checks only that an .mp3 appears, not what it contains.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), audio, new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        pick(Uri.fromFile(video));
        assertEquals("Converting video to mp3", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getTitle());

        waitFor(() -> toasted("Done!"));
        File[] audios = new File(downloadFolder(), "Audios").listFiles();
        assertEquals(1, audios.length);
        assertTrue(audios[0].getName().startsWith("Audio - ") && audios[0].getName().endsWith(".mp3"));
        // By the time the toast shows, the progress dialog has been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The system's media store, as the device holds it: a table of _id and _data per media type. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;
        public boolean onCreate() {
            // An in-memory database, new for each provider instance.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT)");
            return true;
        }
        // content://media/external/video/media names the table "video".
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(1), projection, selection, args, null, null, order);
        }
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the inserted row's uri, for example ending in /42 for _id 42.
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(1), null, values));
        }
        public String getType(Uri uri) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aVideoFromThePickersMediaIsConverted() throws Exception {
        File video = file(new File(STORAGE, "Movies"), "trip.mp4", "video");
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), audio, new byte[]{1, 2, 3, 4});
        // The device's media documents provider, and the media store rows behind its documents.
        ProviderInfo documents = new ProviderInfo();
        documents.packageName = "com.android.providers.media.module";
        documents.name = "com.android.providers.media.MediaDocumentsProvider";
        documents.authority = "com.android.providers.media.documents";
        shadowOf(app().getPackageManager()).addOrUpdateProvider(documents);
        // With this filter, DocumentsContract recognises uris of this authority as document uris.
        shadowOf(app().getPackageManager()).addIntentFilterForProvider(new ComponentName(documents.packageName, documents.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // Registered under the authority "media", the one MediaStore's content uris use.
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentValues other = new ContentValues();
        // A second row at _id 7 makes the test fail if the app reads the first row rather than the
        // one whose _id is 42.
        other.put("_id", 7);
        other.put("_data", STORAGE + "/Movies/other.mp4");
        store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, other);
        ContentValues row = new ContentValues();
        row.put("_id", 42);
        row.put("_data", video.getAbsolutePath());
        store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);

        // Document id "video:42" names the video type and row 42, which maps back to trip.mp4's
        // path.
        pick(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "video:42"));
        waitFor(() -> toasted("Done!"));
        assertEquals(1, new File(downloadFolder(), "Audios").listFiles().length);
    }

    /** A gallery app that keeps its videos' paths in "_data". */
    public static class GalleryProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // Every query returns this one .mkv path, whatever the uri, and getType below reports
            // video/x-matroska.
            cursor.addRow(new Object[]{STORAGE + "/Movies/trip.mkv"});
            return cursor;
        }
        public String getType(Uri uri) { return "video/x-matroska"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void otherFormatsAreRefused() {
        ShadowContentResolver.registerProviderInternal("gallery.example", new GalleryProvider());
        pick(Uri.parse("content://gallery.example/video/7"));
        assertEquals("Oopss! File format not supported.", ShadowToast.getTextOfLatestToast());
        // Passes whether the Audios folder was never made or is empty.
        assertFalse(new File(downloadFolder(), "Audios").exists() && new File(downloadFolder(), "Audios").list().length > 0);
    }

    @Test
    public void withoutStorageNothingIsConverted() {
        // Only write access is taken back; the read permission granted in setUp stays.
        shadowOf(app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test asserts only the toast, so this path never has to exist.
        pick(Uri.parse("file:///storage/clip.mp4"));
        assertEquals(app().getString(R.string.msg), ShadowToast.getTextOfLatestToast());
    }
}
