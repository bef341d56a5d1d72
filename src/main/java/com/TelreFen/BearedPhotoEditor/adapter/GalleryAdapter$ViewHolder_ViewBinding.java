/*
 * Connects a GalleryAdapter.ViewHolder to its row view: it looks up imageView, cont and viewAlpha
 * by id, passes plain clicks on cont to onClick through a debouncing listener and passes long
 * clicks to onLongClick. unbind clears the three fields and both listeners, and it may be called
 * only once.
 */
package com.TelreFen.BearedPhotoEditor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelreFen.BearedPhotoEditor.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  private View contView;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(final GalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cont, "field 'cont', method 'onClick', and method 'onLongClick'");
    target.cont = view;
    contView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns the holder's result, which tells the framework whether the long click was
        // consumed; GalleryAdapter's handler returns true.
        return target.onLongClick(p0);
      }
    });
    target.viewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.cont = null;
    target.viewAlpha = null;

    contView.setOnClickListener(null);
    contView.setOnLongClickListener(null);
    contView = null;
  }
}
