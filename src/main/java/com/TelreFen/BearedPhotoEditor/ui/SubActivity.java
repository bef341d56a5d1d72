package com.TelreFen.BearedPhotoEditor.ui;

import android.os.Bundle;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.baseclass.BaseActivity;

/**
 * Shows the fragment whose class name is the intent's action, with the intent's extras as its
 * arguments (see BaseActivity.launchSubActivity). The home arrow closes it.
 */
public class SubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            replaceFragment(getIntent().getAction(), null, getIntent().getExtras());
        }
    }
}
