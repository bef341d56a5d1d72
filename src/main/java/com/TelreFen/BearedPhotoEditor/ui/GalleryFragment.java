/*
 * Lists the device's images from MediaStore in a three-column grid and handles the tap and
 * long-press callbacks the adapter makes. onCreateView either loads the images at once or requests
 * the storage permission. In the second case onRequestPermissionsResult loads them once the
 * permission is granted. galleryList is shared with the adapter, so loadImages and
 * deleteSelectedImages change it in place and then call notifyDataSetChanged. The adapter's
 * selectedPaths holds the long-pressed items that decide whether Delete shows.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.adapter.GalleryAdapter;
import com.TelreFen.BearedPhotoEditor.baseclass.BaseActivity;
import com.TelreFen.BearedPhotoEditor.model.Gallery;
import com.TelreFen.BearedPhotoEditor.utility.ICallBackClick;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's photos, newest first, in a grid. A tap opens the crop screen; a long press selects
 * photos for Delete.
 */
public class GalleryFragment extends Fragment implements ICallBackClick {

    /**
     * Request code matched again in onRequestPermissionsResult; any value works as long as the two
     * agree.
     */
    private static final int REQUEST_READ_IMAGES = 1;
    /**
     * Reading the photos, and before Android 10 also deleting them and saving the edited picture.
     */
    private static final String[] STORAGE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Final and handed to the adapter once, so it is cleared and refilled rather than replaced.
     */
    private final ArrayList<Gallery> galleryList = new ArrayList<>();
    private GalleryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getSupportActionBar().show();
        activity.getSupportActionBar().setTitle(R.string.app_name);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.showMenuDone(false);
        adapter = new GalleryAdapter(activity, galleryList, this);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
        // Only the first permission is checked. Below Android 10, where two are requested, a
        // granted read permission alone is enough to load.
        if (ContextCompat.checkSelfPermission(activity, STORAGE[0]) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(STORAGE, REQUEST_READ_IMAGES);
        }
        return recyclerView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, matching onCreateView. If it is denied, nothing loads
        // and the grid stays empty.
        if (requestCode == REQUEST_READ_IMAGES && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        // Cleared first because the list field outlives the view, and each call rebuilds the list
        // in full.
        galleryList.clear();
        // The column order fixes the indexes read below: 0 is the id, 1 the file path and 2 the
        // modification time.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_MODIFIED};
        // Sorted newest first by modification time. A null cursor leaves the list empty, but the
        // grid is still refreshed.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                galleryList.add(new Gallery(cursor.getInt(0), cursor.getLong(2), cursor.getString(1)));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
        ((BaseActivity) getActivity()).showMenuDelete(false);
    }

    @Override
    public void onClick(Object object) {
        // Uses the same SELECTED_IMAGES key that EditFragCrop reads in onCreate.
        Bundle args = new Bundle();
        args.putString("SELECTED_IMAGES", ((Gallery) object).getImgPath());
        ((BaseActivity) getActivity()).replaceFragment(EditFragCrop.class.getName(), EditFragCrop.class.getName(), args);
    }

    @Override
    public void onLongClick(Object object) {
        ((BaseActivity) getActivity()).showMenuDelete(!adapter.selectedPaths.isEmpty());
    }

    /**
     * Deletes the selected photos, file and MediaStore row, then updates the grid and the menu.
     */
    public void deleteSelectedImages() {
        // Returns early only for a null selection. An empty one passes through and just refreshes
        // the grid and the menu.
        if (adapter.selectedPaths == null) {
            return;
        }
        for (Gallery gallery : adapter.selectedPaths) {
            // The result of File.delete is ignored, so the MediaStore row, matched by id, and the
            // list entry are removed either way.
            new File(gallery.getImgPath()).delete();
            getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(gallery.getImgId())});
            galleryList.remove(gallery);
        }
        adapter.selectedPaths.clear();
        adapter.notifyDataSetChanged();
        ((BaseActivity) getActivity()).showMenuDelete(false);
    }
}
