/*
 * Exercises "Set as wallpaper" from the pager's menu item, the pager's context menu and the
 * index's long press. The photo asset is copied into a Pictures subfolder as wallpaper.jpg, then
 * wallpaper1.jpg, with a media-scan broadcast and a MediaStore row, and an ATTACH_DATA chooser is
 * offered for it. Storage permission is requested with code 2, after a rationale dialog where due.
 * When no app takes the chooser, the ACTION_SET_WALLPAPER picker opens, and failing that
 * WallpaperManager sets the bitmap and a change broadcast shows one toast.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * JUnit creates a new instance for each test, so every test reads the Robolectric application
     * set up for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * indexCell sets this field, so a test can read the index activity's permission requests
     * afterwards.
     */
    private Gallery124684 index;

    /** The Pictures subfolder that the copies go to: the only one. */
    private static File copies() {
        // listFiles gives null when Pictures does not exist yet. A null result therefore means
        // nothing was copied, and the permission-denied test relies on that. Only the first
        // subfolder is checked.
        File[] folders = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return folders == null || folders.length == 0 ? null : folders[0];
    }

    private void assertCopied(String copy, String photo) throws IOException {
        File file = new File(copies(), copy);
        // The copy must match the asset byte for byte.
        assertArrayEquals(TestScreens.read(app.getAssets().open(TestScreens.PHOTOS + photo)), TestScreens.read(new FileInputStream(file)));
        // Only paths are compared, so a scan broadcast counts whatever scheme form its data URI
        // takes.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())
                && Uri.fromFile(file).getPath().equals(intent.getData().getPath())));
        List<ShadowContentResolver.InsertStatement> rows = shadowOf(app.getContentResolver()).getInsertStatements();
        // Only the newest insert is checked, so after two copies the last row must name
        // wallpaper1.jpg.
        assertEquals(file.getAbsolutePath(), rows.get(rows.size() - 1).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
    }

    private static void assertOffersToSetIt(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent attach = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The data must be a row URI under external images, meaning the base URI plus a slash and
        // an id.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    private Gallery124684_Content openPager(int position) {
        // The position extra picks the photo. Judging by these tests, position 1 is green.jpg and
        // 2 is blue.jpg.
        Intent intent = new Intent().putExtra(Gallery124684_Content.INDEX_POSITION_KEY, position);
        return Robolectric.buildActivity(Gallery124684_Content.class, intent).setup().get();
    }

    private View indexCell(int position) throws InterruptedException {
        // A fresh index is built on every call and kept in the index field.
        index = Robolectric.buildActivity(Gallery124684.class).setup().get();
        RecyclerView recycler = (RecyclerView) index.findViewById(R.id.recycler);
        TestScreens.awaitThumbnails(recycler);
        // getChildAt counts attached cells, so this matches the adapter position only while the
        // list is at its top.
        return recycler.getChildAt(position);
    }

    @Test
    public void pagerItemCopiesThePhotoUnderIncreasingNamesAndOffersToSetIt() throws Exception {
        // The permission is granted up front, so the menu item copies at once with no request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery124684_Content pager = openPager(1);

        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertCopied("wallpaper.jpg", "green.jpg");
        assertOffersToSetIt(shadowOf(pager).getNextStartedActivity());

        // wallpaper.jpg already exists, so the second copy must take the next name,
        // wallpaper1.jpg.
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertCopied("wallpaper1.jpg", "green.jpg");
        assertOffersToSetIt(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void indexLongPressCopiesThePhotoAndOffersToSetIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View cell = indexCell(2);

        TestScreens.chooseFromContextMenu(cell, "Set as wallpaper");

        assertCopied("wallpaper.jpg", "blue.jpg");
        // The chooser from the index flow is read from the application's started-activity queue.
        assertOffersToSetIt(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pagerContextMenuAsksForStorageAndSetsThePhotoOnlyOnceGranted() {
        Gallery124684_Content pager = openPager(0);
        TestScreens.chooseFromContextMenu(pager.findViewById(R.id.photo), "Set as wallpaper");

        // With no grant, choosing the item must request WRITE_EXTERNAL_STORAGE with request code
        // 2.
        ShadowActivity.PermissionsRequest request = shadowOf(pager).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // This drains the started-activity queue, so the null check below sees only what the
        // denied result starts.
        shadowOf(pager).getNextStartedActivity();
        // Calling the result callback directly stands for the user's answer. A denial must copy
        // nothing and start nothing.
        pager.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(copies());
        assertNull(shadowOf(pager).getNextStartedActivity());

        // The permission is granted in the shadow as well as in the result, so any later
        // permission check also passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pager.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOffersToSetIt(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void indexExplainsFirstWhereTheRationaleIsDue() throws Exception {
        // With the rationale due, an explanation dialog must come first, and no request may happen
        // until its positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        View cell = indexCell(0);
        TestScreens.chooseFromContextMenu(cell, "Set as wallpaper");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(index).getLastRequestedPermission());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler run and make the request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }

    @Test
    public void whenNoAppTakesThePhotoTheSystemPickerOpens() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents no
        // activity resolves. The chooser offer therefore fails, and the code must fall back to
        // ACTION_SET_WALLPAPER.
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.example.picker";
        picker.activityInfo.name = "com.example.picker.Picker";
        // The picker is registered only for ACTION_SET_WALLPAPER, so it is the one intent that can
        // start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        View cell = indexCell(3);

        TestScreens.chooseFromContextMenu(cell, "Set as wallpaper");

        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withNoPickerEitherThePhotoIsSetDirectlyAndOnlyItsChangeToasts() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Here neither the chooser nor the wallpaper picker resolves, so the photo must be set
        // directly through WallpaperManager.
        shadowOf(app).checkActivities(true);
        Gallery124684_Content pager = openPager(3);

        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);

        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper shows no toast by itself. The toast comes only from the change
        // broadcast.
        assertEquals(0, ShadowToast.shownToastCount());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling delivers the broadcast to the app's receiver, which shows "Wallpaper set".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A second change broadcast adds no toast, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
