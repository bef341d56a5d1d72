/*
 * Builds one sticker tab's grid. newInstance stores the tab position in the arguments.
 * onCreateView uses that same number both as the asset folder name and as the index into the
 * application's listarray of file names. A tap builds "folder/name" and passes it to the parent
 * EditFrag's addSticker, so this fragment must be nested inside EditFrag.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TelreFen.BearedPhotoEditor.BeardPhotoEditor;
import com.TelreFen.BearedPhotoEditor.adapter.CategoryListAdapter;

import java.util.ArrayList;

/**
 * One sticker tab: the images of asset folder "position". A tap adds the image to the edit
 * screen as a sticker.
 */
public class PageFragment extends Fragment {

    private static final String ARG_PAGE = "ARG_PAGE";

    /**
     * The position goes through setArguments so it is still there when the system recreates the
     * fragment.
     */
    public static PageFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, position);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Position 2, for example, reads folder "2" and listarray entry 2, so the tab order and
        // the asset folder names must match.
        final String folder = String.valueOf(getArguments().getInt(ARG_PAGE));
        final ArrayList<String> names = ((BeardPhotoEditor) getActivity().getApplication()).listarray
                .get(getArguments().getInt(ARG_PAGE));
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), names, folder);
        adapter.setOnItemClickListener(new CategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryListAdapter.ItemHolder itemHolder, int position) {
                ((EditFrag) getParentFragment()).addSticker(folder + "/" + names.get(position));
            }
        });
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
