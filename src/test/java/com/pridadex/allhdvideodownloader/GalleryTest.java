/*
 * Drives the gallery page, the single-item viewer, the PIN lock screen and the secure folder under
 * Robolectric, checking both the files on disk and the intents each screen starts. Each test
 * begins from AppTestSupport.setUp with storage granted. It creates media files with file(...) in
 * the download folder or another folder, then opens an activity with mainWithPage or start and
 * acts on its views directly. The gallery helpers read rows only after waitFor sees the expected
 * row count. The PIN tests depend on state that outlives one EnterPinActivity: a first instance
 * sets the PIN and a later instance checks it.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.AppConstants;
import app.download.ui.StoragePaths;
import app.model.MediaItem;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.ItemViewActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.SecureFolderActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.VideoPlayerActivity;
import com.pridadex.allhdvideodownloader.videodownload.locklib.activity.EnterPinActivity;
import com.pridadex.allhdvideodownloader.videodownload.locklib.pinlockview.PinLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void setUp() throws Exception {
        // Shared state is reset before storage is granted, so each test starts with no PIN, no
        // files and no leftover intents from an earlier test.
        AppTestSupport.setUp();
        // Every test here reads or writes files, so storage is granted before any activity starts.
        grantStorage();
    }

    /**
     * Blocks in waitFor until the gallery RecyclerView holds exactly count child views, then looks
     * the list up again and returns it. Tests pass the count they expect after a delete or a move,
     * e.g. 3 files minus one delete gives 2.
     */
    private RecyclerView galleryRows(MainActivity main, int count) throws InterruptedException {
        waitFor(() -> rows(main.findViewById(R.id.recyclerView)).getChildCount() == count);
        return rows(main.findViewById(R.id.recyclerView));
    }

    /**
     * Tests find out which file a row shows from this title, because they never assume the order
     * of the rows.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvStatusTitleItemWAStatusList)).getText().toString();
    }

    @Test
    public void galleryListsTheDownloadsAndOpensOne() throws Exception {
        // The download folder is still empty here, so the gallery shows its empty-state label
        // instead of rows.
        MainActivity empty = mainWithPage(R.id.nav_gallery);
        waitFor(() -> empty.findViewById(R.id.txtNoItem).getVisibility() == View.VISIBLE);
        assertEquals("No media found!", ((TextView) empty.findViewById(R.id.txtNoItem)).getText().toString());

        // A fresh MainActivity is opened after the file is written, so the gallery lists clip.mp4
        // as its only row.
        file(downloadFolder(), "clip.mp4", "video");
        MainActivity main = mainWithPage(R.id.nav_gallery);
        RecyclerView rows = galleryRows(main, 1);
        assertEquals("clip.mp4", title(rows.getChildAt(0)));
        // In the gallery list the row's download icon stays hidden; the viewer tests show that
        // saving is offered only in the status list.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList).getVisibility());

        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, so any bits the host activity adds above a fragment's
        // request code do not affect the check against 445.
        assertEquals(445, opened.requestCode & 0xffff);
        assertEquals(ItemViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(new File(downloadFolder(), "clip.mp4").getAbsolutePath(), ((MediaItem) opened.intent.getSerializableExtra("info")).path);
        // The "who" extra names the caller. The viewer uses it, together with the mime type, to
        // decide which buttons it shows.
        assertEquals("GalleryFragment", opened.intent.getStringExtra("who"));
    }

    @Test
    public void selectionDeletesOrSecuresTheChosenFilesAndBackLeavesIt() throws Exception {
        File a = file(downloadFolder(), "a.mp4", "a");
        File b = file(downloadFolder(), "b.mp4", "b");
        File c = file(downloadFolder(), "c.mp4", "c");
        MainActivity main = mainWithPage(R.id.nav_gallery);
        RecyclerView rows = galleryRows(main, 3);

        // A long click enters selection mode: delete and secure appear and the menu button is
        // hidden.
        rows.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, main.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, main.secureButton.getVisibility());
        assertEquals(View.INVISIBLE, main.menuButton.getVisibility());
        // Taps now toggle: the second row joins, the first leaves.
        rows.getChildAt(1).performClick();
        rows.getChildAt(0).performClick();
        // Row 1 was toggled in and row 0 toggled out, so only row 1's file gets deleted. Both
        // titles are read before the delete because the rows rebind afterwards.
        String kept = title(rows.getChildAt(0));
        String first = title(rows.getChildAt(1));
        main.deleteButton.performClick();
        // The delete reloads the list, so the test waits for it to shrink from 3 rows to 2.
        rows = galleryRows(main, 2);
        assertFalse(new File(downloadFolder(), first).exists());
        assertTrue(new File(downloadFolder(), kept).exists());

        // Finishing a delete also ends selection mode.
        assertEquals(View.INVISIBLE, main.deleteButton.getVisibility());

        // A new long click starts a fresh selection that holds only row 0.
        rows.getChildAt(0).performLongClick();
        String second = title(rows.getChildAt(0));
        // Securing moves the file out of the download folder into StoragePaths.downloadDir, the
        // folder the secure-folder test lists.
        main.secureButton.performClick();
        galleryRows(main, 1);
        assertFalse(new File(downloadFolder(), second).exists());
        assertTrue(new File(StoragePaths.downloadDir, second).exists());

        // The list is looked up again because the galleryRows result from just above was not kept.
        rows = rows(main.findViewById(R.id.recyclerView));
        rows.getChildAt(0).performLongClick();
        // The back key goes to the gallery fragment's view rather than the activity, so only the
        // page handles it.
        View page = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();

        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.INVISIBLE, main.deleteButton.getVisibility());
        assertEquals(View.VISIBLE, main.menuButton.getVisibility());
        // Back only left selection mode: of the three files, one was deleted and one secured, and
        // the last one is still in place.
        assertEquals(1, downloadFolder().listFiles().length);
    }

    /**
     * Builds the MediaItem and the "info" and "who" extras the same way the gallery's row click
     * does, so the viewer can be started directly with any file, mime type and caller.
     */
    private ItemViewActivity viewer(File file, String mimeType, String who) {
        MediaItem item = new MediaItem();
        item.title = file.getName();
        item.path = file.getAbsolutePath();
        item.mimeType = mimeType;
        Intent intent = new Intent(app(), ItemViewActivity.class).putExtra("info", item).putExtra("who", who);
        return start(ItemViewActivity.class, intent);
    }

    @Test
    public void viewerTogglesItsBarSharesPlaysAndSaves() throws Exception {
        // A file under AppConstants.statusPath opened with WHO_DOWNLOAD makes the viewer show both
        // its play and its download buttons.
        File clip = file(new File(AppConstants.statusPath), "clip.mp4", "video");
        ItemViewActivity viewer = viewer(clip, "video/mp4", AppConstants.WHO_DOWNLOAD);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.playIcon).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgIcDownload).getVisibility());

        // Each tap on the image toggles the bottom bar, first to GONE and then back to VISIBLE.
        click(viewer, R.id.imageView);
        assertEquals(View.GONE, viewer.findViewById(R.id.layoutBottom).getVisibility());
        click(viewer, R.id.imageView);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.layoutBottom).getVisibility());

        click(viewer, R.id.imgIcShare);
        // The share goes through a chooser, so the ACTION_SEND intent is unwrapped from its
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared data is a content URI under the app's own provider authority, with the file's
        // path after the external/ segment, not a file URI.
        assertEquals("content://" + app().getPackageName() + ".provider/external/"
                + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/clip.mp4", share.getData().toString());

        click(viewer, R.id.playIcon);
        ShadowActivity.IntentForResult play = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(VideoPlayerActivity.class.getName(), play.intent.getComponent().getClassName());
        // The player receives the file's absolute path in its "url" extra.
        assertEquals(clip.getAbsolutePath(), play.intent.getStringExtra("url"));

        click(viewer, R.id.imgIcDownload);
        // Saving writes clip.mp4 into the download folder and shows a "Saved" toast.
        assertTrue(new File(downloadFolder(), "clip.mp4").exists());
        assertTrue(toasted("Saved"));
    }

    @Test
    public void viewerOffersSavingOnlyToTheStatusList() throws Exception {
        // The file body is not a real image. Only button visibility is checked, and that follows
        // the given mime type and caller.
        File photo = file(downloadFolder(), "photo.jpg", "not really");
        ItemViewActivity viewer = viewer(photo, "image/jpeg", "GalleryFragment");
        assertEquals(View.INVISIBLE, viewer.findViewById(R.id.imgIcDownload).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.playIcon).getVisibility());
    }

    /**
     * Types a PIN by clicking, for each digit, every keypad child whose label equals that digit.
     * This assumes every child of the PinLockView is a Button, since each one is cast without a
     * check.
     */
    private static void enterPin(EnterPinActivity activity, String pin) {
        PinLockView keypad = activity.findViewById(R.id.pinlockView);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                Button key = (Button) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        // Idling the main looper lets work posted after the last digit finish, such as a title
        // change or finishing the activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstUseSetsThePinTwice() {
        // With no PIN stored yet, the screen opens in set mode.
        EnterPinActivity set = start(EnterPinActivity.class, new Intent(app(), EnterPinActivity.class));
        assertEquals(app().getString(R.string.pinlock_settitle), ((TextView) set.findViewById(R.id.title)).getText().toString());
        enterPin(set, "1234");
        assertEquals(app().getString(R.string.pinlock_secondPin), ((TextView) set.findViewById(R.id.title)).getText().toString());
        // A confirmation that differs from the first entry shows the try-again title and keeps the
        // screen open.
        enterPin(set, "9999");
        assertEquals(app().getString(R.string.pinlock_tryagain), ((TextView) set.findViewById(R.id.title)).getText().toString());
        assertFalse(set.isFinishing());
        // After a mismatch the flow starts over: the PIN and its confirmation must both be typed
        // again before the screen finishes with RESULT_OK.
        enterPin(set, "1234");
        enterPin(set, "1234");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
    }

    @Test
    public void laterUsesCheckThePin() {
        // Setting 4321 on one instance makes the next instance open in check mode, because the
        // stored PIN outlives the activity.
        EnterPinActivity set = start(EnterPinActivity.class, new Intent(app(), EnterPinActivity.class));
        enterPin(set, "4321");
        enterPin(set, "4321");

        EnterPinActivity check = start(EnterPinActivity.class, new Intent(app(), EnterPinActivity.class));
        enterPin(check, "1111");
        // A wrong PIN shows its message in the attempts view and leaves the screen open.
        assertEquals(app().getString(R.string.pinlock_wrongpin), ((TextView) check.findViewById(R.id.attempts)).getText().toString());
        assertFalse(check.isFinishing());
        enterPin(check, "4321");
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // The digits typed never reach the system log.
        assertTrue(ShadowLog.getLogsForTag("EnterPinActivity").stream().noneMatch(log -> log.msg.contains("432")));
    }

    @Test
    public void secureFolderOpensDeletesAndUnhidesItsFiles() throws Exception {
        // Both files sit directly in StoragePaths.downloadDir, the folder SecureFolderActivity
        // lists.
        File kept = file(new File(StoragePaths.downloadDir), "kept.mp4", "k");
        File gone = file(new File(StoragePaths.downloadDir), "gone.mp4", "g");
        SecureFolderActivity folder = start(SecureFolderActivity.class, new Intent(app(), SecureFolderActivity.class));
        RecyclerView rows = rows(folder.findViewById(R.id.recyclerView));
        // The rows are read without waiting, so the list must already be filled once start
        // returns.
        assertEquals(2, rows.getChildCount());
        // Delete stays out of the menu until a row is selected.
        assertFalse(folder.menu.findItem(R.id.delete).isVisible());

        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(folder).getNextStartedActivityForResult();
        // The activity starts the viewer itself, so the request code is compared whole with no
        // mask.
        assertEquals(4445, opened.requestCode);
        assertEquals(title(rows.getChildAt(0)), ((MediaItem) opened.intent.getSerializableExtra("info")).title);

        // The row holding gone.mp4 is found by its title, because the order of the two rows is not
        // fixed.
        int goneRow = title(rows.getChildAt(0)).equals("gone.mp4") ? 0 : 1;
        rows.getChildAt(goneRow).performLongClick();
        assertTrue(folder.menu.findItem(R.id.delete).isVisible());
        // Delete asks for confirmation first. The positive button confirms, and the looper is
        // idled so the removal has run before the file is checked.
        folder.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gone.exists());

        // The list is looked up again after the delete before the remaining row is selected.
        rows = rows(folder.findViewById(R.id.recyclerView));
        rows.getChildAt(0).performLongClick();
        assertTrue(folder.menu.findItem(R.id.unhide).isVisible());
        folder.onOptionsItemSelected(new RoboMenuItem(R.id.unhide));
        // Unhide moves the file back into the download folder and clears the selection, which
        // hides the unhide item again.
        assertFalse(kept.exists());
        assertTrue(new File(downloadFolder(), "kept.mp4").exists());
        assertFalse(folder.menu.findItem(R.id.unhide).isVisible());
    }
}
