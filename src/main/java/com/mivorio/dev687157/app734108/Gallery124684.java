/*
 * Shows the gallery's photos as square thumbnails in a RecyclerView grid and lets the user open
 * one, set it as wallpaper or share it. onCreate sizes the thumbnails from the display and builds
 * PhotoAdapter, which loads each thumbnail from the assets through ImageLoader. A long press opens
 * a context menu whose item id is the adapter position, and onContextItemSelected turns that
 * position into an asset path with getAssetPath. Setting a wallpaper first passes a
 * storage-permission check; setWallpaperAt then copies the asset into the Pictures folder, finds
 * or adds its MediaStore row and offers a chooser, falling back to WallpaperManager. A receiver
 * shows a success toast only for wallpaper changes that this screen started itself.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo index screen: shows the gallery's thumbnails in a RecyclerView and offers
 * setting a photo as wallpaper or sharing it from a context menu.
 */
public class Gallery124684 extends MivorioActivity {
	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();

	/**
	 * Holds the menu position across the permission request so onRequestPermissionsResult can
	 * finish setting that wallpaper.
	 */
	private int pendingItemId;
	private int lastIndex = -1;
	/**
	 * Evaluated once per instance; when false, the wallpaper menu item is never added and
	 * setWallpaperAt does nothing.
	 */
	private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperUnsupported();
	private boolean canShare = true;
	/**
	 * Set just before WallpaperManager.setStream and cleared on failure or after the success
	 * toast, so wallpaper changes made by other apps, or through the chooser, bring no toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects the grid layout in onCreate; 0 and any other value give a list.
	 */
	private int layoutType = 1;
	// Request code used when asking for the storage permission
	int pendingRequestCode;

	@Override
	protected final boolean handleAds() {
		return adHelper.handleAds(this, "none");
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery124684_activity_title);
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final void setContentViewLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected final String getActivityType() {
		return "Photo Index";
	}

	@Override
	protected final boolean isDetailActivity() {
		return false;
	}

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	int sourceId = -1;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy; the two must stay paired, since
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver(wallpaperReceiver, filter);
		if (sourceId == -1) {
			sourceId = NavigationHelper.getActivityIndex(this);
		}
		setupActivity();
		recyclerView = findViewById(R.id.recycler);

		if (null != recyclerView) {
			// Set thumbnail size and grid column count
			Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Starts from a third of the shorter side: for 1000x1600 that gives min(333, 533) =
			// 333, so 1000/333 = 3 columns.
			thumbnailSize = Math.min(d.getWidth() / 3, d.getHeight() / 3);
			columnCount = d.getWidth() / thumbnailSize;
			// Rounds the column count up when the width is not an exact multiple: 1000/333.0 is
			// about 3.003, so 3 becomes 4.
			if (columnCount < (double) d.getWidth() / thumbnailSize) columnCount++;
			// Recomputed so that the columns fill the width: 1000/4 = 250 pixels per thumbnail.
			thumbnailSize = d.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
				case 0: // list view
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1: // grid view
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default: // unknown layout type, fall back to a list
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this);
			// Spacing is only added for the grid layout.
			if (layoutType == 1) recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
			recyclerView.setAdapter(adapter);
		}
		LinearLayout adContainer = findViewById(R.id.contentAdLayout);
		// The ad is loaded even when no recycler view was found.
		AdLoader.loadAd(this, adContainer, AdConfig.Placement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// 2 is the request code stored by the wallpaper menu item; a denied or empty result
			// just drops the request.
			case 2:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaperAt(pendingItemId);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	public final class PhotoAdapter extends RecyclerView.Adapter {
		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public PhotoViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu is only attached when at least one of the two actions is
				// available.
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces every thumbnail to the square size worked out in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v) {
				int position = this.getAdapterPosition();
				try {
					// Resolved by name at run time; if the class is not found, the click is
					// silently ignored.
					Class<?> contentActivity = Class.forName("com.mivorio.dev687157.app734108.Gallery124684_Content");
					Intent intent = new Intent(Gallery124684.this, contentActivity);
					// CLEAR_TOP brings back an existing instance of the content activity instead
					// of stacking a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", position);
					ActivityLauncher.launch(Gallery124684.this, intent);
				} catch (ClassNotFoundException e) {
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				int position = this.getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					// The group id picks the branch in onContextItemSelected (1 wallpaper, 3
					// share), and the item id carries the adapter position.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
		}

		private Context context;
		private final LayoutInflater inflater;
		private ImageLoader imageLoader = null;
		/**
		 * These field initializers run before the constructor body and read the enclosing
		 * activity's resources, so the item count is the length of this array.
		 */
		int photoArrayId = R.array.Gallery124684_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoArrayId);

		public PhotoAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.create(context);
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder vh = (PhotoViewHolder) holder;
			if (vh != null && vh.thumbnail != null) {
				// The tag records which file the view is waiting for while the load may still be
				// pending; on a cached hit the drawable is applied at once and the tag is cleared.
				String fileName = "Gallery124684/gallery_734108_687157_124684/" + photoFiles[position];
				ImageViewBitmapCallback callback = new ImageViewBitmapCallback(vh.thumbnail, fileName);
				vh.thumbnail.setTag(fileName);
				BitmapDrawable cachedDrawable = imageLoader.loadBitmap(fileName, callback);
				if (cachedDrawable != null) {
					vh.thumbnail.setImageDrawable(cachedDrawable);
					vh.thumbnail.setTag(null);
				}
			}

		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated with the parent so its layout params apply, but not attached; the
			// RecyclerView attaches it later.
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(v);
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean result = true;
		Intent chooser = null;
		// An id of -1 is RecyclerView's NO_POSITION, which getAdapterPosition returns when the
		// holder has no position; such items go to the superclass.
		if (id != -1) {
			switch (item.getGroupId()) {
				case 1: {
					if (canSetWallpaper) {
						// Kept in a field so the rationale dialog's listener asks with the same
						// code that onRequestPermissionsResult checks for.
						pendingRequestCode = 2;
						pendingItemId = id;
						if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// Without a rationale to show, permission is requested directly;
							// otherwise a dialog explains first, where OK requests it and Cancel
							// drops it.
							if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
							} else {
								String message = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat.requestPermissions(Gallery124684.this, new String[]
														{Manifest.permission.WRITE_EXTERNAL_STORAGE}, pendingRequestCode);
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												break;
										}
									}
								};
								new AlertDialog.Builder(Gallery124684.this).setMessage(message)
										.setPositiveButton(android.R.string.ok, listener)
										.setNegativeButton(android.R.string.cancel, listener).create().show();
							}
						} else {
							// The permission is already held, so the wallpaper is set right away.
							setWallpaperAt(pendingItemId);
						}
					}
					break;
				}
				case 2: {
					break;
				}
				case 3: {
					if (canShare) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/jpeg");
						// getAssetPath returns "" for an empty array entry, and then no chooser is
						// started.
						String fileName = getAssetPath(id);
						if (fileName != "") {
							// The URI path is the asset path, in the form FileAssetProvider strips
							// of its leading slash to find the asset.
							shareIntent.putExtra(Intent.EXTRA_STREAM, Uri
									.parse("content://com.mivorio.dev687157.app734108.provider.FileAssetProvider/" + fileName));
							chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
						}
						if (chooser != null) {
							startActivity(chooser);
						}

					}
					break;
				}
				default: {
					result = super.onContextItemSelected(item);
					break;
				}
			}
		} else {
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	private void setWallpaperAt(int itemId) {
		String fileName = null;
		if (canSetWallpaper) {
			// On these older platforms the asset stream goes straight to WallpaperManager, with no
			// copy and no chooser.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.prefersChooser()) {
				// Simple wallpaper fallback -- doesn't support destination selection
				fileName = getAssetPath(itemId);
				if (fileName != "") {
					try (InputStream is = getResources().getAssets().open(fileName)) {
						// Set before setStream so the wallpaper-changed broadcast that follows
						// shows the success toast.
						wallpaperPending = true;
						WallpaperManager wm = WallpaperManager.getInstance(Gallery124684.this);
						wm.setStream(is);
					} catch (IOException ioe) {
						wallpaperPending = false;
						Toast.makeText(Gallery124684.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (canSetWallpaper) {
					fileName = getAssetPath(itemId);
					if (fileName != "") {
						// Copy file to Pictures directory
						Uri fileUri = copyAssetToPictures(itemId, canSetWallpaper);
						File imageFile = new File(fileUri.getPath());
						String imagePath = imageFile.getAbsolutePath();
						Uri imageUri = null;
						// An existing MediaStore row with the same path is reused; otherwise one
						// is inserted, but only if the copied file exists.
						Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
								MediaStore.Images.Media.DATA + "=? ", new String[]{imagePath}, null);
						if (cursor != null && cursor.moveToFirst()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									String.valueOf(id));
						} else if (imageFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, imagePath);
							imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);
						}
						if (cursor != null) {
							cursor.close();
						}
						if (imageUri != null) {
							// Show the set wallpaper chooser
							// Let the user pick which app to use to set the wallpaper
							Intent dialogIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							// ACTION_ATTACH_DATA with an image type is what offers the "set as"
							// targets; the read and write grants let the chosen app open the
							// MediaStore URI.
							dialogIntent.setDataAndType(imageUri, "image/*");
							dialogIntent.putExtra("mimeType", "image/*");
							dialogIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							dialogIntent = Intent.createChooser(dialogIntent, getString(R.string.set_as_chooser_title));
							dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(dialogIntent);
							} catch (ActivityNotFoundException anfe) {
								// Fallbacks run in order: the chooser, then WallpaperFallback if
								// it is available, then a direct WallpaperManager stream.
								if (WallpaperFallback.isAvailable()) {
									WallpaperFallback.launch(Gallery124684.this);
								} else {
									try {
										if (fileName != "") {
											try (InputStream is = getResources().getAssets().open(fileName)) {
												wallpaperPending = true;
												WallpaperManager wm = WallpaperManager.getInstance(Gallery124684.this);
												wm.setStream(is);
											} catch (IOException ioe) {
												wallpaperPending = false;
												Toast.makeText(Gallery124684.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {
										// Unable to find image resource
									}
								}
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Copy an asset file to the Pictures directory, then scan it to make it available in Gallery
	 * <p>
	 * Returns the URI to the copied file
	 */
	private Uri copyAssetToPictures(int itemIndex, boolean isWallpaper) {
		Uri result = null;

		final String pathName = getAssetPath(itemIndex);

		// "" means the array entry was empty, and the method then returns null.
		if (pathName != "") {
			Uri filenameUri = Uri.parse(pathName);
			if (filenameUri != null) {
				String filename = filenameUri.getLastPathSegment();
				// The extension runs from the last dot: "dir/cat.png" gives the segment "cat.png"
				// and the extension ".png".
				String extension = filename.substring(filename.lastIndexOf(".")); // get the file's extension
				String prefix;            //setting the prefix

				// Wallpaper copies are named "wallpaper" plus a counter plus the extension; other
				// copies use the whole last segment as the prefix.
				if (isWallpaper) {
					prefix = "wallpaper";
					if (filename != null && !("".equals(filename))) {
						extension = filename.substring(filename.lastIndexOf("."));
					} else {
						extension = ".jpg";
					}
				} else {
					if (filename != null && !("".equals(filename))) {
						prefix = filename;
					} else {
						prefix = "image";
						extension = ".jpg";
					}
				}
				File picturesFolder = null;            //gets the external storage
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// From FROYO on the public Pictures directory is used; before that the path is
					// built under external storage by hand.
					picturesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Little Pony Wallpapers");
				} else {
					picturesFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Little Pony Wallpapers");
				}
				if (!picturesFolder.exists()) {
					// mkdirs creates any missing parent folders as well.
					picturesFolder.mkdirs();        //creates the folder if it doesn't exist
				}
				String picturesPath = picturesFolder.getAbsolutePath();
				if (picturesPath != null) {
					picturesPath = uniqueFileUri(picturesPath, prefix, extension);
				}
				File file = null;
				if (picturesPath != null) {
					result = Uri.parse(picturesPath);
					if (result != null) {
						file = new File(result.getPath());
					}
				}
				if (file != null) {
					try {
						AssetFileDescriptor src = getResources().getAssets().openFd(pathName);
						copyStream(src, file);
						// The scan broadcast asks the media scanner to index the new file so
						// gallery apps can see it.
						Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);

						sendBroadcast(scanFileIntent);
					} catch (IOException ioe) {
						// A failed copy is logged and told, and what it wrote is removed, so that
						// no MediaStore row is made for it.
						ioe.printStackTrace();
						file.delete();
						Toast.makeText(Gallery124684.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		return result;
	}

	private String getAssetPath(int itemIndex) {
		String filename = "";
		String[] files = getResources().getStringArray(R.array.Gallery124684_photo_files);
		// itemIndex must be a valid index into the array, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		if (!"".equals(files[itemIndex])) {
			filename = "Gallery124684/gallery_734108_687157_124684/" + files[itemIndex];
		}
		return filename;
	}

	private static String uniqueFileUri(String parent, String prefix, String suffix) {
		// Tries the bare name first; if "wallpaper.jpg" exists it tries "wallpaper1.jpg", then
		// "wallpaper2.jpg", and so on until a name is free.
		String filename = prefix + suffix;
		File testFile = new File(parent, filename);
		// Make part of the filename unique
		int count = 0;
		while (testFile.exists()) {
			filename = prefix + String.valueOf(++count) + suffix;
			testFile = new File(parent, filename);
		}
		return "file://" + parent + File.separator + filename;
	}

	private static void copyStream(AssetFileDescriptor src, File dest) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Copies in 8 KB chunks.
			final byte[] buffer = new byte[8192];
			in = new BufferedInputStream(src.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(dest));
			int count;
			// read returns -1 at end of stream, and only count bytes are written, so a short final
			// chunk is copied exactly.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw ioe;
		} finally {
			// Closing the output flushes its buffer, so a write error can still surface here, and
			// it is rethrown.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}
		}
	}
}
