/*
 * Drives the gallery and the full-image viewer through Robolectric: openPicture steps from the
 * group grid into a group and opens a picture, and the tests check paging, search, sharing,
 * saving, setting the wallpaper, the caption toggle and the reference link. Menu actions that ask
 * first go through confirm, which presses the dialog's positive button and runs the main looper so
 * posted work finishes. The after hook clears a static FileProvider cache that would otherwise
 * point later tests at a removed folder.
 */
package co.zenvotix.wonders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: the gallery, its search, and the full-image viewer's menu. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    private GridView grid(WallpapersActivity gallery) {
        GridView grid = (GridView) gallery.findViewById(R.id.wallpaperGrid);
        // A GridView makes no child views until it is laid out; populating them lets getChildAt
        // and the item clicks below work.
        shadowOf(grid).populateItems();
        return grid;
    }

    private String label(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position)).getText().toString();
    }

    /** Opens the second picture of the second group in the viewer. */
    private FullImageActivity openPicture() {
        // The gallery starts with six groups, and a tap on the group at index 1 replaces them with
        // its two pictures.
        WallpapersActivity gallery = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        GridView grid = grid(gallery);
        assertEquals(6, grid.getCount());
        assertEquals("New Seven Wonders", label(grid, 1));
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        grid = grid(gallery);
        assertEquals(2, grid.getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 0);

        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", -1));
        return Robolectric.buildActivity(FullImageActivity.class, open).setup().visible().get();
    }

    private View labelBox(FullImageActivity viewer, int page) {
        // The tag carries the page index set by ImagePagerAdapter, so this finds the caption box
        // of one page.
        return viewer.findViewById(R.id.view_pager).findViewWithTag("labelbox" + page);
    }

    private void confirm(FullImageActivity viewer, int item) {
        shadowOf(viewer).clickMenuItem(item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FileProvider keeps each authority's roots in a static cache, which outlives a test's cache folder. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection opens it; it is read with null because it is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void groupPictureOpensInTheViewerAndSwipes() {
        FullImageActivity viewer = openPicture();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        // The pager opens at index 1, the tapped picture, and index 0 holds the group's first
        // picture.
        assertEquals(1, pager.getCurrentItem());
        String second = ((TextView) labelBox(viewer, 1).findViewById(R.id.title)).getText().toString();
        pager.setCurrentItem(0);
        String first = ((TextView) labelBox(viewer, 0).findViewById(R.id.title)).getText().toString();
        assertEquals("Machu Picchu", second);
        assertEquals("Petra", first);
    }

    @Test
    public void searchFindsLabelsOrSaysThereIsNoMatch() {
        WallpapersActivity gallery = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        ((EditText) gallery.findViewById(R.id.searchText)).setText("pyramid");
        gallery.findViewById(R.id.searchBtn).performClick();
        // A label search replaces the groups with its matches, the first here being the pyramid's
        // picture.
        assertEquals("Great Pyramid of Giza", label(grid(gallery), 0));

        ((EditText) gallery.findViewById(R.id.searchText)).setText("zzzz");
        gallery.findViewById(R.id.searchBtn).performClick();
        // A search with no match shows the NoMatch toast and leaves the grid as it was.
        assertEquals(gallery.getString(R.string.NoMatch), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheImageThroughTheFileProvider() {
        FullImageActivity viewer = openPicture();
        ShareActionProvider share = (ShareActionProvider) MenuItemCompat.getActionProvider(viewer.shareItem);
        assertNotNull(share);
        // The image is shared as a content URI from the app's file provider, not as a file path.
        Uri image = viewer.shareIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.example.wonders.fileprovider/cache/wonders2968.jpg", image.toString());
        // The share text carries the picture's title.
        assertTrue(viewer.shareIntent.getStringExtra(Intent.EXTRA_TEXT).contains("Machu Picchu"));
    }

    @Test
    public void saveAsksForStorageAndSavesOnlyWhenGranted() {
        FullImageActivity viewer = openPicture();
        confirm(viewer, R.id.save);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result must not lead to any toast.
        viewer.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(ShadowToast.getLatestToast());

        // With the permission granted, the same confirmed save ends in the SaveImage4 toast.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        confirm(viewer, R.id.save);
        assertEquals(viewer.getString(R.string.SaveImage4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperLabelAndReference() {
        FullImageActivity viewer = openPicture();
        confirm(viewer, R.id.wallpaper);
        assertEquals(viewer.getString(R.string.Wallpapers4), ShadowToast.getTextOfLatestToast());
        // The shadow WallpaperManager keeps the bitmap set for the system wallpaper, so a non-null
        // one shows it was set.
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        shadowOf(viewer).clickMenuItem(R.id.label);
        // The label item toggles the current page's caption box between gone and visible.
        assertEquals(View.GONE, labelBox(viewer, 1).getVisibility());
        shadowOf(viewer).clickMenuItem(R.id.label);
        assertEquals(View.VISIBLE, labelBox(viewer, 1).getVisibility());

        shadowOf(viewer).clickMenuItem(R.id.reference);
        Intent link = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The reference item opens the value at index 5 of the row, which must be an https
        // address.
        assertEquals(viewer.images[1][5], link.getDataString());
        assertTrue(link.getDataString().startsWith("https://"));
    }
}
