/*
 * Shows one gallery's photos in a swipeable pager, one fragment per photo. The photos are read
 * from app assets listed in a string-array resource, and the user can toggle captions, share a
 * photo or set it as wallpaper. Setting a wallpaper first checks storage permission. Once granted,
 * the photo is copied to a public pictures folder, found or registered in MediaStore, and offered
 * to an ATTACH_DATA chooser, with WallpaperManager as a direct route. Caption visibility is one
 * activity-wide flag, saved across recreation and pushed into the live fragments, which the
 * adapter tracks by position through weak references.
 */
package com.mivorio.dev687157.app734108;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery124684_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Bundle key for captionsVisible, written in onSaveInstanceState and read back in both
     * onCreate and onRestoreInstanceState with a default of true.
     */
    private static final String CAPTION_STATE_KEY = "CaptionState";
    /**
     * Intent extra holding the page to open first; when it is absent or -1 the pager stays on its
     * first page.
     */
    public static final String INDEX_POSITION_KEY = "index_position";
    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();
    PhotoPagerAdapter pagerAdapter;
    int pendingIndex = -1;
    /**
     * Set to 2 before each request; onRequestPermissionsResult matches the literal 2, so the two
     * must stay equal.
     */
    private int permissionRequestCode;
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();
    PhotoViewPager viewPager;
    private ImageLoader imageLoader = null;

    /**
     * Maps a pager index to an asset path by prefixing the gallery folder to that entry of the
     * photo-files array, e.g. entry "a.jpg" gives the folder path plus "/a.jpg". An index outside
     * the array or a null or empty entry returns the empty string, which every caller checks
     * before using the path.
     */
    private String getPhotoAssetPath(int index) {
        final Resources resources = getResources();
        final String[] files = resources.getStringArray(R.array.Gallery124684_photo_files);
        String mediaFilePath = "";
        if (index >= 0 && index < files.length) {
            String file = files[index];
            if (file != null && !"".equals(file)) {
                mediaFilePath = "Gallery124684/gallery_734108_687157_124684/" + file;
            }
        }
        return mediaFilePath;
    }

    /**
     * Both the options menu and the context menu start set-as-wallpaper here. With write
     * permission already held, it sets the current page as wallpaper at once. Otherwise it asks
     * for permission, through a rationale dialog when the system says one should be shown, and the
     * flow resumes in onRequestPermissionsResult only if permission is granted.
     */
    private void requestStoragePermission() {
        permissionRequestCode = 2;
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The OK button issues the system request with the same code.
                                // Cancel ends the flow with nothing set and nothing requested.
                                ActivityCompat.requestPermissions(Gallery124684_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Do nothing.
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create().show();
            } else {
                // Ask without rationale
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        } else {
            // The page is read at this moment, so the photo used is whatever page is showing when
            // permission is found.
            final int selectedItem = viewPager.getCurrentItem();
            setAsWallpaper(selectedItem);
        }
    }

    /**
     * When true, onCreate jumps to the index passed in the launching intent.
     */
    private boolean restoreIndexFromIntent = true;

    /**
     * Handles ACTION_WALLPAPER_CHANGED but acts only while wallpaperSetPending is true, so changes
     * made through the chooser or by other apps show no toast.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                String message = context.getString(R.string.wallpaper_set_successfully);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // Clearing the flag limits the confirmation to one toast per direct set.
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * False on devices DeviceCapabilities reports as unsupported. The wallpaper menu items are
     * then removed, and setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private Uri prepareShareUri(int index, boolean isWallpaper) {
        Uri shareUri = null;
        String photoPath = getPhotoAssetPath(index);
        if (photoPath != "") {
            shareUri = Uri.parse(photoPath);
            if (shareUri != null) {
                String fileName = shareUri.getLastPathSegment();
                // The extension is taken from the last dot and keeps the dot, e.g. "cat.png" gives
                // ".png".
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                String fileNamePart = fileName;
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileNamePart = "wallpaper";
                    } else {
                        fileNamePart = "wallpaper";
                        fileExt = ".jpg";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileNamePart = "image";
                    fileExt = ".jpg";
                }
                // Get an external storage path
                File picturesDir;
                // From API 8 the public pictures directory comes from the platform; on older
                // versions the same location is built by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                            File.separator + "Little Pony Wallpapers");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" +
                            File.separator + "Little Pony Wallpapers");
                }
                // Creates the folder and any missing parents on first use.
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs();
                }
                String outputFile = null;
                String fileFolder = picturesDir.getAbsolutePath();
                if (fileFolder != null) {
                    outputFile = uniqueFileUri(fileFolder, fileNamePart, fileExt);
                }
                if (outputFile != null) {
                    shareUri = Uri.parse(outputFile);
                } else {
                    shareUri = null;
                }
                File outputFileHandle = null;
                if (shareUri != null) {
                    outputFileHandle = new File(shareUri.getPath());
                }
                if (outputFileHandle != null) {
                    try {
                        final AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(photoPath);
                        copyAssetToFile(descriptor, outputFileHandle);
                        // Send broadcast to cause gallery to refresh
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shareUri);
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // What a failed copy wrote is removed, so that no MediaStore row is made
                        // for it, and the user is told.
                        outputFileHandle.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // After a failed copy the returned Uri still names the deleted file. setAsWallpaper then
        // finds neither a MediaStore row nor a file, so it launches nothing.
        return shareUri;
    }

    private static String uniqueFileUri(String folder, String fileName, String fileExt) {
        String attemptedFileName = fileName + fileExt;
        File handle = new File(folder, attemptedFileName);
        int attempt = 0;
        while (handle.exists()) {
            attemptedFileName = fileName + ++attempt + fileExt;
            handle = new File(folder, attemptedFileName);
        }
        return "file://" + folder + File.separator + attemptedFileName;
    }

    /**
     * Streams the asset region described by the descriptor into outputFile in 8 KB chunks,
     * replacing any existing content. An IOException is logged and rethrown so prepareShareUri can
     * delete the partial file and show a toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor descriptor, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at end of stream, and a chunk can be shorter than the buffer, so
            // only len bytes are written each time.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Wraps an ACTION_SEND for the photo in a chooser. The photo is addressed through the app's
     * FileAssetProvider content Uri, so sharing needs no copy on storage. It returns null when
     * sharing is off or the index has no photo. The MIME type is always image/jpeg, whatever the
     * extension.
     */
    private Intent createShareIntent(int index) {
        Intent result = null;
        if (shareEnabled) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            String f = getPhotoAssetPath(index);
            if (f != "") {
                // The asset path follows the provider authority, so it arrives at the provider as
                // the Uri path.
                Uri uri = Uri.parse("content://com.mivorio.dev687157.app734108.provider.FileAssetProvider/" + f);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent = null;
            }
            if (intent != null) {
                String title = getString(R.string.share_using);
                result = Intent.createChooser(intent, title);
            }
        }
        return result;
    }

    /**
     * When false, the captions menu item is removed. It also supplies the initial value of
     * captionsVisible.
     */
    private boolean captionsEnabled = true;
    // Set while a wallpaper is applied directly, so the change broadcast can confirm it
    private boolean wallpaperSetPending = false;

    /**
     * From GINGERBREAD, or when WallpaperFallback prefers a chooser, it copies the photo, finds or
     * inserts its MediaStore row, and offers that content Uri to an ATTACH_DATA chooser. When no
     * activity can take that, it uses WallpaperFallback if available, else sets the asset directly
     * through WallpaperManager. Older versions without that preference always set it directly.
     * Nothing happens when wallpaper is disabled.
     */
    private void setAsWallpaper(int selectedItem) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.prefersChooser()) {
                if (wallpaperEnabled) {
                    String photoPath = getPhotoAssetPath(selectedItem);
                    if (photoPath != "") {
                        Uri intentUri = null;
                        // make temp uri for jpg
                        Uri sharedImageUri = prepareShareUri(selectedItem, wallpaperEnabled);
                        File sharedImageFile = new File(sharedImageUri.getPath());
                        String filePath = sharedImageFile.getAbsolutePath();
                        // Looks up an existing MediaStore image whose DATA column equals the
                        // copy's absolute path.
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.MediaColumns._ID},
                                MediaStore.MediaColumns.DATA + "=? ",
                                new String[]{filePath}, null);

                        // A matching row gives a content Uri by appending its _ID. Otherwise, if
                        // the copy exists, a new row holding only its path is inserted. With
                        // neither, intentUri stays null and no chooser is shown.
                        if (cursor != null && cursor.moveToFirst()) {

                            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            intentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));

                        } else if (sharedImageFile.exists()) {

                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DATA, filePath);
                            intentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (intentUri != null) {

                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(intentUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // Grant temporary read/write permission to the content URI
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            String title = getString(R.string.set_as_chooser_title);
                            Intent chooser = Intent.createChooser(intent, title);
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException exc) {
                                if (WallpaperFallback.isAvailable()) {
                                    WallpaperFallback.launch(this);
                                } else {
                                    try {
                                        if (photoPath != "") {
                                            try (InputStream inputStream = this.getResources().getAssets().open(photoPath)) {
                                                // The flag is set before setStream so the change
                                                // broadcast shows the success toast. It is reset on
                                                // failure so a later, unrelated change does not show
                                                // it.
                                                wallpaperSetPending = true;
                                                final WallpaperManager wallpaperManager = WallpaperManager.getInstance(
                                                        this);
                                                wallpaperManager.setStream(inputStream);
                                            } catch (IOException e) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Direct path for older versions: the asset stream goes straight to
                // WallpaperManager, with no copy and no MediaStore row.
                String photoPath = getPhotoAssetPath(selectedItem);
                if (photoPath != "") {
                    try (InputStream inputStream = this.getResources().getAssets().open(photoPath)) {
                        wallpaperSetPending = true;
                        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(
                                this);
                        wallpaperManager.setStream(inputStream);
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Replaced in onCreate from saved state, toggled by the captions menu item, and passed to each
     * fragment the adapter creates.
     */
    private boolean captionsVisible = captionsEnabled;

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupActivity();
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
        } else {
            captionsVisible = captionsEnabled;
        }

        // Created before the adapter because getItem hands this loader to every new fragment.
        imageLoader = ImageLoader.create(this);
        // Used to display a toast once a directly set wallpaper has been applied
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; both must stay in place together.
        registerReceiver(wallpaperChangedReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);
        // Leaves a 16 dp gap between neighbouring pages.
        viewPager.setPageMargin(DisplayUtils.dpToPx(this, 16));
        viewPager.setAdapter(pagerAdapter);
        // The activity receives page events itself so it can keep each page's caption in step with
        // captionsVisible.
        viewPager.setOnPageChangeListener(this);

        if (restoreIndexFromIntent) {
            final Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                index = extras.getInt(INDEX_POSITION_KEY, -1);
            }
            if (index != -1) {
                // false jumps without the scroll animation.
                viewPager.setCurrentItem(index, false);
            }
        }

        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.Placement.CONTENT);
    }

    public void onBackPressed() {

        super.onBackPressed();

    }

    protected final boolean handleAds() {
        return adHelper.handleAds(this, "none");
    }

    /**
     * Adds wallpaper under group 1 and share under group 3, and only when each is enabled.
     * onContextItemSelected dispatches on these group ids, not on item ids.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    public boolean onContextItemSelected(MenuItem item) {

        boolean handled = false;
        int selectedItem = viewPager.getCurrentItem();
        if (selectedItem != -1) {
            // Group ids match onCreateContextMenu. Group 2 is consumed without any action, and
            // every other group falls to the superclass.
            switch (item.getGroupId()) {

                case 2: {
                    handled = true;
                    break;
                }
                case 3: {
                    if (shareEnabled) {
                        final Intent intent = createShareIntent(selectedItem);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    handled = true;
                    break;
                }
                case 1: {

                    if (wallpaperEnabled) {
                        requestStoragePermission();
                    }
                    handled = true;
                    break;
                }
            }
        }

        // Anything not handled here goes to the superclass
        if (!handled) {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    /**
     * Inflates the menu, removes the caption and wallpaper items when those features are off, and
     * adds share as an always-visible action with an icon.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            final MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.captions: {
                // Only the current page animates. Other pages the adapter still holds switch
                // without animation, and pages created later read captionsVisible in getItem.
                captionsVisible = !captionsVisible;
                int currentItem = viewPager.getCurrentItem();
                updateFragment(currentItem, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                    final WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                    // A cleared or collected weak reference yields null, and that page is skipped.
                    final PhotoViewerFragment fragment = (fragmentRef != null) ? (PhotoViewerFragment) fragmentRef.get() : null;
                    if (i != currentItem && fragment != null) {
                        fragment.setCaptionVisible(captionsVisible, false);
                    }
                }
                break;
            }
            case R.id.share: {
                startActivity(createShareIntent(viewPager.getCurrentItem()));
                break;
            }
            case R.id.set_as_wallpaper: {
                requestStoragePermission();
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public final void onPageSelected(int position) {
        // Resets the pager's currentPhotoView before the newly selected page's caption is synced.
        viewPager.currentPhotoView = null;
        updateFragment(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe the page at position and the one to its right can both be visible, so
        // both get the caption state. updateFragment ignores position + 1 past the last page.
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, so the flow continues with the page showing now.
                    final int currentItem = viewPager.getCurrentItem();
                    setAsWallpaper(currentItem);
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    protected final String getActivityType() {
        return "Photo";
    }

    protected final String getActivityTitle() {
        return getString(R.string.Gallery124684_activity_title);
    }


    /**
     * Maps the two unpinned detail themes to their pinned counterparts and returns any other theme
     * unchanged.
     */
    public final int getThemeResId() {
        int theme = super.getThemeResId();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (theme == R.style.DetailOverrides_UnpinnedNoImage) {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    protected final void setContentViewLayout() {
        setContentView(R.layout.photo_main);
    }

    public final String[] getActivityClasses() {

        return getResources().getStringArray(R.array.activity_000_classes);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Uses the same key and default as onCreate, so both agree on the restored caption
            // state.
            captionsVisible = savedInstanceState.getBoolean(CAPTION_STATE_KEY, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected final boolean isDetailActivity() {
        return true;
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the caption toggle so the same state comes back after recreation.
            outState.putBoolean(CAPTION_STATE_KEY, captionsVisible);
        }
    }

    protected void onStart() {
        super.onStart();
    }


    protected void onStop() {
        super.onStop();
    }

    /**
     * Ignores positions outside the adapter's range. instantiateItem returns the fragment already
     * held for that position or creates one through getItem, and it also records the weak
     * reference.
     */
    private void updateFragment(int position, boolean visible, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionVisible(visible, animate);
            }
        }
    }


    /**
     * Page count and content come from three parallel string arrays; titles and captions are read
     * at the same index as files.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final int getCount() {
            Resources res = getResources();
            String[] files = res.getStringArray(R.array.Gallery124684_photo_files);
            return files.length;
        }

        /**
         * Builds the page's fragment from the asset path, title and caption at index i, plus the
         * current caption flag and the shared image loader. It returns null when resources are
         * unavailable.
         */
        public final Fragment getItem(int i) {
            Fragment fragment = null;
            Resources res = getResources();
            if (res != null) {

                final String[] files = res.getStringArray(R.array.Gallery124684_photo_files);
                final String[] titles = res.getStringArray(R.array.Gallery124684_photo_titles);
                final String[] captions = res.getStringArray(R.array.Gallery124684_photo_captions);
                if (files != null && titles != null && captions != null) {
                    final String file = "Gallery124684/gallery_734108_687157_124684/" + files[i], title = titles[i], caption = captions[i];
                    fragment = PhotoViewerFragment.newInstance(file, title, caption, captionsVisible, imageLoader);
                }
            }
            return fragment;
        }


        /**
         * Maps a position to a weak reference to the last fragment instantiated there. destroyItem
         * clears the reference but keeps the entry, so get can return a reference whose referent
         * is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment f = (PhotoViewerFragment) fragment;
                WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
                if (fragmentRef != null) {
                    // Clears the earlier reference for this position before it is replaced.
                    fragmentRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(f));
            }
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }
    }
}
