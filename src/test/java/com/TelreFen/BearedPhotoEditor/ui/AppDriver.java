/*
 * Base class for the UI tests. Before each test it takes the Robolectric application and registers
 * MediaStoreProvider under the MediaStore authority, so inserts from addPhoto and queries from the
 * app reach the same provider. A test adds its photos first, then calls start, which can grant
 * image read permission and then launches the manifest's launcher activity. shown, cell, click,
 * openEditor and touch then act on the running screens. start and click advance the main looper
 * through idle, but touch does not, so callers idle when posted work must finish.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: photos in a MediaStore stand-in, the launcher start, taps and
 * touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDriver {

    /**
     * Set in setUpMediaStore before each test; every helper that uses it relies on that having
     * run.
     */
    protected Application app;

    @Before
    public void setUpMediaStore() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a photo of one colour and adds it to the MediaStore stand-in.
     */
    protected String addPhoto(String name, int color, int width, int height, long date) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // One colour fills the whole image, so pixel checks do not depend on position.
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        // The gallery tests use DATE_MODIFIED to set order: a higher value must be listed earlier.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, date);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Returns the path stored under DATA, so tests can compare it with what the screens
        // receive.
        return file.getPath();
    }

    protected MainActivity start(boolean readGranted) throws ClassNotFoundException {
        // The grant is made before launch; with false the app starts without read permission and
        // must request it.
        if (readGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launched = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws ClassCastException if the launcher activity is not MainActivity.
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launched, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Advances the main looper by 100 ms, running tasks delayed within that time as well as
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // Lookup is by tag, which must be the fragment's class name; a fragment that is present
        // but not visible is treated as not shown and gives null.
        T fragment = type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    protected static View cell(RecyclerView list, int position) {
        // The view holder is null for a position that has not been laid out, and this line then
        // throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * From the gallery: taps the first photo, then Done on the crop screen.
     */
    protected static EditFrag openEditor(MainActivity activity) {
        // Needs at least one photo in the gallery; returns null if the editor is not visible after
        // Done on the crop screen.
        click(cell((RecyclerView) shown(activity, GalleryFragment.class).getView(), 0));
        click(activity.findViewById(com.TelreFen.BearedPhotoEditor.R.id.action_done));
        return shown(activity, EditFrag.class);
    }

    /**
     * Sends a touch with a pointer at each x, y pair; for a pointer action, the last one moves.
     */
    protected static void touch(View view, int action, float... xy) {
        // With an odd number of values, the last one is ignored. Pointer ids count up from 0, so
        // each pointer's id matches its index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // The pointer index is packed into the action bits, so with two pairs the pointer at
            // index 1 is the one that goes down or up.
            action |= (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
