package android.app.wallpaper;

/**
 * The host's missing part: Robolectric 4.18.1's WallpaperManager shadow refers to this API 36
 * class, which SDK 35's android-all lacks, and WallpaperManager.getInstance fails without it.
 */
public final class WallpaperDescription {
}
