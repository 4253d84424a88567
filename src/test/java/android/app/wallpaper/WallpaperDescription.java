package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a method signature,
 * and android-all 15 lacks it; without it WallpaperManager cannot load on SDK 35.
 */
public final class WallpaperDescription {
}
