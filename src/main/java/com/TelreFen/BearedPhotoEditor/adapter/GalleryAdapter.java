/*
 * RecyclerView adapter that shows gallery images in square cells one third of the screen wide,
 * each loaded by Glide from its Gallery path. Each cell's cont view is tagged with its Gallery,
 * and the holder's click handlers read that tag. A long click flips the item's isSelected flag,
 * its overlay and its membership in selectedPaths; while selectedPaths is non-empty, a plain click
 * does the same, and otherwise it goes to the ICallBackClick as a normal click.
 */
package com.TelreFen.BearedPhotoEditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.model.Gallery;
import com.TelreFen.BearedPhotoEditor.utility.AppUtilityMethods;
import com.TelreFen.BearedPhotoEditor.utility.ICallBackClick;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private ArrayList<Gallery> galleryList;
    private ICallBackClick itemClick;
    private Context context;
    /**
     * Cell side in pixels, for example 360 on a screen 1080 pixels wide.
     */
    private int size;
    /**
     * Null until the first long click, and a list from then on even when emptied; it holds the
     * same Gallery objects as galleryList.
     */
    public ArrayList<Gallery> selectedPaths;


    public GalleryAdapter(Context context, ArrayList<Gallery> galleryList, ICallBackClick itemClick) {
        this.context = context;
        this.galleryList = galleryList;
        this.itemClick = itemClick;
        DisplayMetrics metrics = AppUtilityMethods.getInstance().getDisplayMatrics(context);
        // Integer division drops the remainder, so a width of 1081 gives 360.
        this.size = metrics.widthPixels / 3;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView imageView;
        @BindView(R.id.cont)
        View cont;
        @BindView(R.id.view_alpha)
        View viewAlpha;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            cont.getLayoutParams().height = size;
            cont.getLayoutParams().width = size;
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // Once any item is selected, taps grow or shrink the selection instead of opening the
            // item.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                onLongClick(view);
            } else
                itemClick.onClick(view.getTag());
        }

        @OnLongClick(R.id.cont)
        protected boolean onLongClick(View view) {
            Gallery selection = (Gallery) view.getTag();
            // The flag lives on the Gallery object, so it outlasts view recycling and is applied
            // again in onBindViewHolder.
            if (selection.isSelected)
                selection.isSelected = false;
            else
                selection.isSelected = true;
            setVisibility(selection, viewAlpha);

            if (selectedPaths == null)
                selectedPaths = new ArrayList<>();

            // The list follows the flag: selecting adds the item, and deselecting removes it by
            // equals.
            if (selection.isSelected)
                selectedPaths.add(selection);
            else
                selectedPaths.remove(selection);

            // The callback is called for both select and deselect, including taps routed here from
            // onClick.
            itemClick.onLongClick(view.getTag());
            return true;
        }

    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallery, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GalleryAdapter.ViewHolder holder, final int pos) {

        Gallery selection = galleryList.get(pos);
        Glide.with(context).load(selection.getImgPath()).into(holder.imageView);
        holder.cont.setTag(selection);
        // Rebinding sets the overlay from the flag, because a recycled view may still show the
        // previous item's state.
        setVisibility(selection, holder.viewAlpha);
    }


    @Override
    public int getItemCount() {
        return galleryList.size();
    }


    private void setVisibility(Gallery selection, View view) {
        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
        if (selection.isSelected)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }


}
