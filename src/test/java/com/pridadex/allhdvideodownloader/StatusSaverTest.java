/*
 * Drives the WhatsApp status screen under Robolectric. Each test first fakes what the device
 * holds: a WhatsApp package with a launcher entry in the shadow package manager, granted storage,
 * and files in the status folder. It then starts WhatsActivity, works its pager, list rows and
 * menu, and checks the resulting copies, toasts, drawables and started intents. The status folder
 * is the only state shared inside the class, and it is set afresh before every test. tab and page
 * find a built pager page by its fragment tag and poll until its list shows the expected rows.
 */
package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import app.download.ui.AppConstants;
import app.model.MediaItem;
import app.pages.StatusFragment;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.ItemViewActivity;
import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.WhatsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Folder the screen lists statuses from; the tests write their status files here with file.
     */
    private File statuses;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        // Taken from the app's own constant, so the files written here are the ones the screen
        // reads.
        statuses = new File(AppConstants.statusPath);
    }

    /** WhatsApp is on the device, as its launcher entry shows. */
    private static void installWhatsApp() {
        // A bare PackageInfo is enough for a lookup by package name to find com.whatsapp.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app().getPackageManager()).installPackage(whatsApp);
        // The entry is registered against the MAIN plus LAUNCHER intent limited to the package, so
        // resolving that intent yields com.whatsapp.Main, the component the how-to-use test
        // expects to be started.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.whatsapp";
        launcher.activityInfo.name = "com.whatsapp.Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp");
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /** The rows of the tab's status list. */
    private static RecyclerView tab(WhatsActivity activity, int index, int count) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Right after setCurrentItem the pager may not have built the page yet, so page can be
        // null and is checked before its list is read. The wait ends only when the list shows
        // exactly count rows, which also rejects extra rows, such as one for a .nomedia file.
        waitFor(() -> page(activity, index) != null && rows(page(activity, index).recyclerView).getChildCount() == count);
        return rows(page(activity, index).recyclerView);
    }

    /** The tab's page, once the pager has made it. */
    private static StatusFragment page(WhatsActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the tag FragmentPagerAdapter gives them: "android:switcher:",
            // then the pager id, then the position. So index 1 finds the second tab's fragment.
            if (fragment instanceof StatusFragment && ("android:switcher:" + R.id.viewpager + ":" + index).equals(fragment.getTag())) {
                return (StatusFragment) fragment;
            }
        }
        // Null while the pager has not built that page. tab polls past this; direct callers must
        // idle the main looper first.
        return null;
    }

    @Test
    public void statusTabsListImagesAndVideos() throws Exception {
        installWhatsApp();
        grantStorage();
        file(statuses, "a.jpg", "image");
        file(statuses, "b.mp4", "video");
        // No row may come from this file, since each tab below waits for exactly one row.
        file(statuses, ".nomedia", "");
        WhatsActivity activity = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The adapter exists only because storage was granted before start; the denied test finds
        // none.
        assertEquals("Images", pager.getAdapter().getPageTitle(0));
        assertEquals("Videos", pager.getAdapter().getPageTitle(1));

        View image = tab(activity, 0, 1).getChildAt(0);
        assertEquals("a.jpg", ((TextView) image.findViewById(R.id.tvStatusTitleItemWAStatusList)).getText().toString());
        // The file's text "image" is five characters, which matches the "5 B" size the row shows.
        assertEquals("5 B", ((TextView) image.findViewById(R.id.tvFileSizeWAStatusItem)).getText().toString());
        assertEquals(View.VISIBLE, image.findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList).getVisibility());
        View video = tab(activity, 1, 1).getChildAt(0);
        assertEquals("b.mp4", ((TextView) video.findViewById(R.id.tvStatusTitleItemWAStatusList)).getText().toString());
    }

    @Test
    public void withoutStorageOrWhatsAppTheScreenSaysSo() throws Exception {
        // Neither storage nor WhatsApp is set up, so the screen toasts and never gives the pager
        // an adapter.
        WhatsActivity denied = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        assertEquals("Please allow the storage permission!", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) denied.findViewById(R.id.viewpager)).getAdapter());

        grantStorage();
        WhatsActivity noWhatsApp = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        // Runs the pending fragment work so page 0 exists; without it page returns null and the
        // next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = page(noWhatsApp, 0).getView().findViewById(R.id.txtNoStatus);
        assertEquals("WhatsApp is not installed on your mobile phone.", message.getText().toString());
    }

    @Test
    public void savingAStatusCopiesItOnce() throws Exception {
        installWhatsApp();
        grantStorage();
        file(statuses, "a.jpg", "image");
        WhatsActivity activity = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        ImageView save = tab(activity, 0, 1).getChildAt(0).findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList);
        // The first click copies the file into the download folder and toasts "Saved".
        save.performClick();
        assertTrue(new File(downloadFolder(), "a.jpg").exists());
        assertTrue(toasted("Saved"));
        // The icon change is read from the resource id the shadow drawable was created from.
        assertEquals(R.drawable.file_download_false, shadowOf(save.getDrawable()).getCreatedFromResId());
        // A file of the same name is already in the download folder, so the second click only
        // reports that.
        save.performClick();
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStatusThatCannotBeCopiedIsNotReportedSaved() throws Exception {
        installWhatsApp();
        grantStorage();
        file(statuses, "a.jpg", "image");
        // The download folder set in Settings lies under a file, so it cannot be made.
        File blocked = new File(file(STORAGE, "blocker", "x"), "Saved");
        // commit writes synchronously, so the activity reads the blocked path when it starts.
        app().getSharedPreferences("pre_key", 0).edit().putString("download_path", blocked.getPath()).commit();
        WhatsActivity activity = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        tab(activity, 0, 1).getChildAt(0).findViewById(R.id.imgIcDownloadWAStatusItemWAStatusList).performClick();
        // With the copy failing, no "Saved" toast may appear at all.
        assertFalse(toasted("Saved"));
    }

    @Test
    public void openingAStatusOffersSavingIt() throws Exception {
        installWhatsApp();
        grantStorage();
        file(statuses, "b.mp4", "video");
        WhatsActivity activity = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        tab(activity, 1, 1).getChildAt(0).performClick();
        // The row must open the viewer with startActivityForResult; a plain start would leave this
        // null and the test would throw.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ItemViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(AppConstants.WHO_DOWNLOAD, open.getStringExtra("who"));
        assertEquals("b.mp4", ((MediaItem) open.getSerializableExtra("info")).title);

        // Replays the captured intent so the viewer gets exactly the extras the list sent.
        ItemViewActivity viewer = start(ItemViewActivity.class, open);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgIcDownload).getVisibility());
        click(viewer, R.id.imgIcDownload);
        assertTrue(new File(downloadFolder(), "b.mp4").exists());
    }

    @Test
    public void howToUseOpensWhatsAppOrSaysItIsMissing() throws Exception {
        grantStorage();
        WhatsActivity activity = start(WhatsActivity.class, new Intent(app(), WhatsActivity.class));
        // The menu callback is called directly with a RoboMenuItem, so no inflated menu is needed.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.id_demo));
        TextView open = ShadowDialog.getLatestDialog().findViewById(R.id.openTxt);
        assertTrue(open.getText().toString().contains("Open WhatsApp"));
        // WhatsApp is absent, so the dialog's link can only toast.
        open.performClick();
        assertEquals("Not installed!", ShadowToast.getTextOfLatestToast());

        // WhatsApp is installed only after the activity started, which shows the check happens at
        // click time.
        installWhatsApp();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.id_demo));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.openTxt)).performClick();
        // The started intent resolves through the launcher entry that installWhatsApp registered.
        assertEquals("com.whatsapp", nextStarted().getComponent().getPackageName());
    }
}
