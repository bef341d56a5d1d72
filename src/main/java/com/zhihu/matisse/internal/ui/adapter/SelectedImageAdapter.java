/*
 * Shows a list of Item entries as square thumbnails in a RecyclerView. The constructor converts
 * fixed dp sizes to pixels once and builds shared Glide options. Each ViewHolder sizes its views
 * from those pixels. Binding loads the item's uri and stores the Item as the frame's tag. A tap on
 * the frame reads that tag back and hands the Item to the callback, so a click reports the item
 * last bound to that row.
 */
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.ICallBack;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ViewHolder> {
  public ArrayList<Item> fileInMemories;
  protected int size;
  protected Context mContext;
  protected ICallBack callBack;
  private RequestOptions requestOptions;
  private int padding;

  public SelectedImageAdapter(Context context, ArrayList<Item> data, ICallBack callBack) {
    this.mContext = context;
    this.callBack = callBack;
    // The context must be an AppCompatActivity, since getDisplayMatrics casts it; the returned
    // metrics are not kept here.
    getDisplayMatrics(context);
    padding = dipToPixels(mContext, 5);

    // Each thumbnail is 100dp minus the 5dp padding on both sides; at density 2 that is 200 - 2 *
    // 10 = 180 pixels.
    size = dipToPixels(mContext, 100);
    size -= padding * 2;

    this.fileInMemories = data;
    // Glide decodes every image at size by size pixels and shows the primary color until the load
    // finishes.
    requestOptions = new RequestOptions().override(size, size).placeholder(R.color.dracula_primary);
  }

  /**
   * Replaces the contents in place, so the list object passed to the constructor is the one that
   * changes.
   */
  public void updateList(ArrayList<Item> data) {
    fileInMemories.clear();
    fileInMemories.addAll(data);
  }

  public DisplayMetrics getDisplayMatrics(Context context) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((AppCompatActivity) context).getWindowManager()
        .getDefaultDisplay()
        .getMetrics(displayMetrics);
    return displayMetrics;
  }

  public int dipToPixels(Context context, float dipValue) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_image_gallery, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final Item item = fileInMemories.get(position);
    Glide.with(mContext).load(item.uri).apply(requestOptions).into(holder.imageView);
    // Holders are reused across positions, so the tag must be reset on every bind for clicks to
    // report the right Item.
    holder.frame.setTag(item);
  }

  @Override
  public int getItemCount() {
    return fileInMemories.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    private FrameLayout frame;
    private ImageView imageView;
    private View btnClose;
    private View itemView;

    ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      frame = itemView.findViewById(R.id.frame);
      imageView = itemView.findViewById(R.id.image_view_image_select);
      btnClose = itemView.findViewById(R.id.btnClose);
      frame.getLayoutParams().height = size;
      frame.getLayoutParams().width = size;

      imageView.getLayoutParams().height = size;
      imageView.getLayoutParams().width = size;
      btnClose.setVisibility(View.VISIBLE);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // The cast holds because the frame's params come from the RecyclerView; the right margin is
      // left at zero.
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) frame.getLayoutParams();
      params.setMargins(padding, padding, 0, padding);

      frame.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Without a callback, taps do nothing.
          if (callBack != null) {
            Item item = (Item) v.getTag();
            callBack.onComplete(item);
          }
        }
      });

    }
  }
}
