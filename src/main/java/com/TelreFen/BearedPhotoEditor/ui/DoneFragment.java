/*
 * Shows a saved picture as the whole view. The caller builds the arguments with getBundle, and
 * onCreateView reads the path back, sets the action bar title and decodes the file.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.baseclass.BaseActivity;
import com.TelreFen.BearedPhotoEditor.utility.ImageUtility;

/**
 * Shows the picture that the edit screen saved.
 */
public class DoneFragment extends Fragment {

    private static final String PATH = "PATH";

    /**
     * Stores the path under the PATH key that onCreateView reads back, so the two must use the
     * same key.
     */
    public static Bundle getBundle(String path) {
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.saved);
        ImageView imageView = new ImageView(getActivity());
        // checkExifAndManageRotation returns null when the file can't be decoded, which leaves the
        // ImageView empty.
        imageView.setImageBitmap(ImageUtility.getInstance().checkExifAndManageRotation(getArguments().getString(PATH)));
        return imageView;
    }
}
