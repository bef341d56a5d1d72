/*
 * Pager adapter with six fixed tabs, titled from tabTitles, where each page is built by
 * PageFragment.newInstance from its position.
 */
package com.TelreFen.BearedPhotoEditor.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.TelreFen.BearedPhotoEditor.ui.PageFragment;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the length of tabTitles, because getPageTitle indexes that array directly.
     */
    final int PAGE_COUNT = 6;
    private String tabTitles[] = new String[] { "Beard", "Hair", "Fun", "Glasses", "Hat","Animal" };
    private Context context;

    public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when no fragment exists yet for the position and
        // keeps created fragments in the FragmentManager.
        return PageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
