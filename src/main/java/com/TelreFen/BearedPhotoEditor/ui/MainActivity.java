package com.TelreFen.BearedPhotoEditor.ui;

import android.os.Bundle;
import android.view.View;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.baseclass.BaseActivity;

/**
 * The launcher screen: opens the gallery, and hands Back to the edit screen while it shows.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            replaceFragment(GalleryFragment.class.getName(), null, null);
        }
    }

    /**
     * Shows the place where the ad would be; ad services are not part of this build.
     */
    public void showAdView() {
        findViewById(R.id.adView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        EditFrag editFrag = (EditFrag) getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName());
        if (editFrag != null && editFrag.isVisible()) {
            editFrag.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
