/*
 * Wires EditFrag to its inflated layout. The constructor looks up each view by id and assigns it
 * to a fragment field. It then attaches one shared click listener to eight views. unbind later
 * clears every such field and removes the listener. The constructor needs the layout to exist
 * already. unbind runs once, after which the fragment holds no references to the views.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelreFen.BearedPhotoEditor.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * ButterKnife binding that sets every bound view of EditFrag and sends clicks on the tabs, the text
 * menu and the text buttons to EditFrag.onClick.
 */
public class EditFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private EditFrag target;

  /**
   * Keeps the views that got the click listener, so unbind removes it from exactly the same ones.
   */
  private View[] clickViews;

  @UiThread
  public EditFrag_ViewBinding(final EditFrag target, View source) {
    this.target = target;
    // findRequiredView throws when source has no view with that id; the quoted text names the
    // field in that error.
    target.bottomSelectedLayout = Utils.findRequiredView(source, R.id.bottomSelectedLayout, "field 'bottomSelectedLayout'");
    // findRequiredViewAsType also casts the view, and fails when the view found is not of the
    // given class.
    target.mColorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorSlider, "field 'mColorSeekBar'", ColorSeekBar.class);
    target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
    target.contTextMenu = Utils.findRequiredView(source, R.id.contTextMenu, "field 'contTextMenu'");
    target.bottomActionButtons = Utils.findRequiredView(source, R.id.bottomActionButtons, "field 'bottomActionButtons'");
    target.flMain = Utils.findRequiredView(source, R.id.flMain, "field 'flMain'");
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageGLSurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'textSelected'", EditText.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // stickerview, a LinearLayout, and stickerView, the StickerView on the next line, differ only
    // by case and come from two distinct ids.
    target.stickerview = Utils.findRequiredViewAsType(source, R.id.stickerview, "field 'stickerview'", LinearLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.stickertext = Utils.findRequiredViewAsType(source, R.id.stickertext, "field 'stickertext'", TextView.class);
    target.stickerimage = Utils.findRequiredViewAsType(source, R.id.stickerimage, "field 'stickerimage'", ImageView.class);
    // The field filterimage is bound from the id filtersimage.
    target.filterimage = Utils.findRequiredViewAsType(source, R.id.filtersimage, "field 'filterimage'", ImageView.class);
    target.filtertext = Utils.findRequiredViewAsType(source, R.id.filtertext, "field 'filtertext'", TextView.class);
    target.textimage = Utils.findRequiredViewAsType(source, R.id.textimage, "field 'textimage'", ImageView.class);
    target.textimagetext = Utils.findRequiredViewAsType(source, R.id.textimagetext, "field 'textimagetext'", TextView.class);
    // Clicks are debounced, so only one is handled until the main thread has processed it.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views route to this one EditFrag.onClick, which receives the clicked view so
        // it can tell them apart.
        target.onClick(p0);
      }
    };
    // Three entries also assign a fragment field inside the same expression (filters, stickers and
    // text), so those views are both stored and clickable. The other five only get the listener.
    clickViews = new View[] {
        target.filters = Utils.findRequiredView(source, R.id.filters, "field 'filters' and method 'onClick'"),
        target.stickers = Utils.findRequiredView(source, R.id.stickers, "field 'stickers' and method 'onClick'"),
        Utils.findRequiredView(source, R.id.cancel, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.done, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvColors, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvAddText, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tvFont, "method 'onClick'"),
        target.text = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onClick'")
    };
    for (View view : clickViews) {
      view.setOnClickListener(onClick);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // fragment.
    EditFrag target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, including the three that were assigned inside the
    // click array.
    target.bottomSelectedLayout = null;
    target.mColorSeekBar = null;
    target.rvFonts = null;
    target.rvFilters = null;
    target.contTextMenu = null;
    target.bottomActionButtons = null;
    target.flMain = null;
    target.ivMain = null;
    target.progressBar = null;
    target.stickers = null;
    target.filters = null;
    target.text = null;
    target.textSelected = null;
    target.sliding_tabs = null;
    target.viewpager = null;
    target.stickerview = null;
    target.stickerView = null;
    target.stickertext = null;
    target.stickerimage = null;
    target.filterimage = null;
    target.filtertext = null;
    target.textimage = null;
    target.textimagetext = null;

    // Detaches the listener, so the views no longer call into a fragment whose bindings are gone.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // A second unbind never reaches this line, because the null check above throws first.
    clickViews = null;
  }
}
