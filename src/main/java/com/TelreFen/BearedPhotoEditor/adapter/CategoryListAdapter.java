/*
 * RecyclerView adapter that shows one image per asset file name, opening and decoding
 * "<folder>/<name>" from the app's assets each time a row is bound. A click on a row reaches its
 * ItemHolder, which forwards the holder and its position to the listener set through
 * setOnItemClickListener, if there is one. The adapter works on the caller's own list, so add and
 * remove change that list directly and then tell the view which row was inserted or removed.
 */
package com.TelreFen.BearedPhotoEditor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.TelreFen.BearedPhotoEditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CategoryListAdapter
        extends RecyclerView.Adapter<CategoryListAdapter.ItemHolder> {

    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * The caller's list is kept by reference, so changes made through add or remove show up in the
     * caller's list too.
     */
    ArrayList<String> itemsName;
    /**
     * Asset folder prefix; for example "3" with name "a.png" opens "3/a.png".
     */
    String folder;
    Context mContext;

    public CategoryListAdapter(Context context, ArrayList<String> itemsName, String folder) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.itemsName = itemsName;
        this.folder = folder;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_item1, parent, false);
        return new ItemHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Each bind opens and decodes the asset again; nothing is cached between binds.
        holder.setItemName(mContext,folder,itemsName.get(position));
    }

    @Override
    public int getItemCount() {
        return itemsName.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public OnItemClickListener getOnItemClickListener(){
        return onItemClickListener;
    }

    //---添加條目---
    public void add(int position, String itemName){
        // position must lie between 0 and the current size inclusive, otherwise ArrayList.add
        // throws IndexOutOfBoundsException.
        itemsName.add(position,itemName);
        notifyItemInserted(position);
    }

    //---刪除條目---
    public void remove(int position){
        // Positions at or past the end are ignored, but a negative position still reaches
        // ArrayList.remove and throws.
        if (position >= itemsName.size()){
            return;
        }
        itemsName.remove(position);
        notifyItemRemoved(position);
    }


    public static class ItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView itemImage;
        LinearLayout parentmain;


        /**
         * Used only for the duration of setItemName and reset to null when it finishes.
         */
        InputStream inputstream = null;
        Drawable drawable;





        private CategoryListAdapter parent;

        public ItemHolder(View itemView, CategoryListAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.parent = parent;
            itemImage = itemView.findViewById(R.id.item_name);
            parentmain = itemView.findViewById(R.id.parentmain);
            // Each row fills the parent's width.
            parentmain.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        }

        public void setItemName(Context context ,String folder, String itemName){
            try {
                // If opening fails, the exception is only printed and inputstream stays null for
                // the decode below.
                inputstream = context.getAssets().open(folder+"/"+itemName);

            } catch (IOException e) {
                e.printStackTrace();
            }


            drawable = Drawable.createFromStream(inputstream,null);
            itemImage.setImageDrawable(drawable);
            try {
                // The null check covers the case where opening the asset failed above.
                if (inputstream != null) inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputstream = null;


        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = parent.getOnItemClickListener();
            // Clicks do nothing until a listener has been set.
            if (listener != null){
                listener.onItemClick(this, getPosition());
            }
        }
    }

    /**
     * Receives the clicked holder together with its position.
     */
    public static interface OnItemClickListener{
        void onItemClick(ItemHolder itemHolder, int position);
    }

}
