/*
 * Checks the gallery. Without read permission it must show no photos and request
 * READ_MEDIA_IMAGES. After the grant it must list the photos newest first in a three-column grid,
 * each cell a third of the screen wide, and a tap must open the crop screen on that photo. It also
 * checks selection mode: a long press selects, later taps toggle, delete removes the selected
 * files and their provider rows, and emptying the selection hides delete.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TelreFen.BearedPhotoEditor.R;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppDriver {

    @Test
    public void showsPhotosNewestFirstOnceReadIsGrantedAndATapOpensTheCropScreen() throws Exception {
        // The dates 100, 300 and 200 are added out of order, so a first cell holding the 300 photo
        // shows the list is sorted by date, not by insertion.
        addPhoto("old.jpg", Color.RED, 40, 30, 100);
        String newest = addPhoto("new.jpg", Color.BLUE, 40, 30, 300);
        addPhoto("mid.jpg", Color.GREEN, 40, 30, 200);
        MainActivity activity = start(false);
        GalleryFragment gallery = shown(activity, GalleryFragment.class);
        RecyclerView grid = (RecyclerView) gallery.getView();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The grant is set on the shadow first, then the fragment's callback is called with
        // request code 1, as a returning dialog would call it; this must load the photos.
        gallery.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The cell width is the screen width divided by 3 in integer division; for example, 1080
        // gives 360.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 3, cell(grid, 0).getLayoutParams().width);
        assertEquals("Beard Photo Editor", activity.getSupportActionBar().getTitle());

        click(cell(grid, 0));
        EditFragCrop crop = shown(activity, EditFragCrop.class);
        assertNotNull(crop);
        // The crop screen must receive the tapped photo's path under SELECTED_IMAGES.
        assertEquals(newest, crop.getArguments().getString("SELECTED_IMAGES"));
    }

    @Test
    public void longPressSelectsTapsToggleWhileSelectingAndDeleteRemovesTheSelectedPhotos() throws Exception {
        String first = addPhoto("a.jpg", Color.RED, 40, 30, 300);
        String second = addPhoto("b.jpg", Color.GREEN, 40, 30, 200);
        String kept = addPhoto("c.jpg", Color.BLUE, 40, 30, 100);
        MainActivity activity = start(true);
        RecyclerView grid = (RecyclerView) shown(activity, GalleryFragment.class).getView();
        // The delete action must not exist until something is selected.
        assertNull(activity.findViewById(R.id.action_delete));

        // A long press enters selection mode and shows the overlay on cell 0. While selecting, a
        // tap on cell 1 must select it instead of opening the crop screen.
        cell(grid, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.view_alpha).getVisibility());
        click(cell(grid, 1));
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.view_alpha).getVisibility());
        assertNull(shown(activity, EditFragCrop.class));

        // Delete must remove both selected files and their provider rows, leave one cell, and end
        // selection mode, which hides both the overlay and the action.
        click(activity.findViewById(R.id.action_delete));
        assertFalse(new File(first).exists());
        assertFalse(new File(second).exists());
        assertTrue(new File(kept).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(kept, rows.getString(0));
        assertNull(activity.findViewById(R.id.action_delete));
        assertEquals(View.INVISIBLE, cell(grid, 0).findViewById(R.id.view_alpha).getVisibility());
    }

    @Test
    public void emptyingTheSelectionHidesDeleteAndDeletesNothing() throws Exception {
        String photo = addPhoto("a.jpg", Color.RED, 40, 30, 300);
        MainActivity activity = start(true);
        GalleryFragment gallery = shown(activity, GalleryFragment.class);
        RecyclerView grid = (RecyclerView) gallery.getView();
        cell(grid, 0).performLongClick();
        idle();
        assertNotNull(activity.findViewById(R.id.action_delete));
        // Tapping the only selected cell again empties the selection, which must end selection
        // mode.
        click(cell(grid, 0));
        assertEquals(View.INVISIBLE, cell(grid, 0).findViewById(R.id.view_alpha).getVisibility());
        assertNull(activity.findViewById(R.id.action_delete));

        // Called directly while the selection is empty, deleteSelectedImages must remove nothing.
        gallery.deleteSelectedImages();
        assertTrue(new File(photo).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
