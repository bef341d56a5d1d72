/*
 * Runs a photo editing screen for the image file whose path comes in the "SELECTED_IMAGES"
 * argument. The image is shown in a GL surface that takes the chosen filter config, and a sticker
 * layer on top holds drawable and text stickers. Bottom-bar clicks go through onClick to
 * setViewBackground, which highlights a tab, and showView, which shows one panel. The bitmap
 * reaches the GL view from the surface-created callback or 500 ms after setImage, whichever runs
 * when both are ready. On done, the sticker layer is captured and the GL result is fetched
 * asynchronously, then both are composited, saved and handed to a done screen.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelreFen.BearedPhotoEditor.BeardPhotoEditor;
import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.adapter.FilterAdapter1;
import com.TelreFen.BearedPhotoEditor.adapter.FontListAdapter;
import com.TelreFen.BearedPhotoEditor.adapter.SampleFragmentPagerAdapter;
import com.TelreFen.BearedPhotoEditor.baseclass.BaseActivity;
import com.TelreFen.BearedPhotoEditor.gpuImagePlusHelper.Effect;
import com.TelreFen.BearedPhotoEditor.gpuImagePlusHelper.EffectsHelper;
import com.TelreFen.BearedPhotoEditor.model.FontsHelper;
import com.TelreFen.BearedPhotoEditor.utility.AppUtilityMethods;
import com.TelreFen.BearedPhotoEditor.utility.ICallBack;
import com.TelreFen.BearedPhotoEditor.utility.ImageUtility;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.wysaid.view.ImageGLSurfaceView;

public class EditFrag extends Fragment
{
    @BindView(R.id.bottomSelectedLayout)
    View bottomSelectedLayout;
    @BindView(R.id.colorSlider)
    ColorSeekBar mColorSeekBar;
    @BindView(R.id.rvFonts)
    RecyclerView rvFonts;
    @BindView(R.id.rvFilters)
    RecyclerView rvFilters;
    @BindView(R.id.contTextMenu)
    View contTextMenu;
    @BindView(R.id.bottomActionButtons)
    View bottomActionButtons;
    @BindView(R.id.flMain)
    View flMain;
    @BindView(R.id.ivMain)
    ImageGLSurfaceView ivMain;
    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;
    @BindView(R.id.stickers)
    View stickers;
    @BindView(R.id.filters)
    View filters;
    @BindView(R.id.text)
    View text;
    @BindView(R.id.textSelected)
    EditText textSelected;
    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.stickerview)
    LinearLayout stickerview;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.stickertext)
    TextView stickertext;
    @BindView(R.id.stickerimage)
    ImageView stickerimage;
    @BindView(R.id.filtersimage)
    ImageView filterimage;
    @BindView(R.id.filtertext)
    TextView filtertext;
    @BindView(R.id.textimage)
    ImageView textimage;
    @BindView(R.id.textimagetext)
    TextView textimagetext;

    /**
     * selectedEffect is the first entry of the shared EffectsHelper.effects array, so the filter
     * callback's writes to its config and index change that shared object, not a private copy.
     */
    private Effect[] effectConfigs;
    private Effect[] effects;
    private Effect selectedEffect;
    private Handler handler;
    /**
     * Owned by this fragment: setImage recycles the previous bitmap before loading a new one, and
     * onDestroy recycles the last one.
     */
    Bitmap originalBitmap;
    /**
     * Reset in onViewCreated because a recreated view has a new GL surface; only the
     * surface-created callback sets it true, and setEnableViews checks it before pushing the
     * bitmap.
     */
    private boolean surfaceCreated;
    String path;
    /**
     * Size of flMain measured after its first layout pass; null until then, so the first setImage
     * measures it and later calls reuse it.
     */
    private Point pointView;
    /**
     * Decides what the text "done" button does: true adds a new sticker, false rewrites the
     * current one. tvAddText sets it true, and a double tap on a text sticker sets it false.
     */
    private boolean isNewText;
    FilterAdapter1 filterAdapter;
    /**
     * Only the double-tap callback does any work; every other sticker event is ignored.
     */
    private StickerView.OnStickerOperationListener stickerOperationListener = new StickerView.OnStickerOperationListener()
    {
        @Override
        public void onStickerAdded(@NonNull Sticker sticker)
        {

        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker)
        {

        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker)
        {

        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker)
        {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker)
        {

        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker)
        {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker)
        {

            // Double-tapping a text sticker loads its text into the edit field with the cursor at
            // the end, switches to edit mode and opens the text input panel.
            if (sticker != null && sticker instanceof TextSticker)
            {
                isNewText = false;
                String text = ((TextSticker) sticker).getText();
                textSelected.setText(text);
                textSelected.setSelection(text.length());
                setColor();
                setViewBackground(EditFrag.this.text);
                showView(textSelected);
            }
        }
    };
    ImageUtility imageUtility;
    AppUtilityMethods appUtilityMethods;

    @Override
    public void onDestroyView()
    {
        // Frees the GL surface's resources before the view hierarchy goes away; onCreateView
        // inflates a fresh one if the fragment comes back.
        ivMain.release();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        imageUtility = ImageUtility.getInstance();
        effectConfigs = EffectsHelper.effectConfigs;
        effects = EffectsHelper.effects;
        // Assumes EffectsHelper.effects has at least one entry.
        selectedEffect = effects[0];
        handler = new Handler();
        appUtilityMethods = AppUtilityMethods.getInstance();
        // The same path is used later in onDestroy, which deletes that file.
        path = getArguments().getString("SELECTED_IMAGES");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.edit);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((MainActivity) getActivity()).showMenuDone(true);
        ((MainActivity) getActivity()).showMenuDelete(false);
        ((MainActivity) getActivity()).setSaveButton(true);
        ((MainActivity) getActivity()).showAdView();
        View v = inflater.inflate(R.layout.editfrag, container, false);
        // Binding has to happen here, before onViewCreated, because every bound field is used
        // there.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        surfaceCreated = false;
        viewpager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager(), getActivity()));
        // Fonts are laid out as a horizontally scrolling grid of two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        rvFonts.setLayoutManager(gridLayoutManager);
        FontListAdapter fontListAdapter = new FontListAdapter(getActivity(), new ICallBack()
        {
            @Override
            public void onComplete(Object object)
            {
                // The font adapter passes an asset path string; it applies only when the current
                // sticker is a text sticker, and replace plus invalidate redraws the sticker with
                // the new typeface.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker)
                {
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), (String) object);
                    ((TextSticker) sticker).setTypeface(typeface);
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });
        rvFonts.setAdapter(fontListAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFonts, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        // The color bar runs over positions 0 to 100 and starts at position 0.
        mColorSeekBar.setMaxPosition(100);
        mColorSeekBar.setColorBarPosition(0);
        mColorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener()
        {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color)
            {
                // The color is set only on text stickers, but any current sticker is replaced and
                // redrawn.
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null)
                {
                    if (sticker instanceof TextSticker)
                    {
                        ((TextSticker) sticker).setTextColor(mColorSeekBar.getColor());
                    }
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });
        sliding_tabs.setupWithViewPager(viewpager);
        sliding_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            // Selecting or reselecting a tab reopens the sticker picker, which a touch on the
            // sticker canvas hides.
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                stickerview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                stickerview.setVisibility(View.VISIBLE);
            }
        });
        // Sets icons for the first six tabs from the application's drawablearray and then swaps
        // each tab to the tabl layout, so the pager adapter is expected to supply at least six
        // tabs.
        for (int i = 0; i < 6; i++)
        {
            sliding_tabs.getTabAt(i).setIcon(((BeardPhotoEditor) getActivity().getApplication()).drawablearray.get(i));
            TabLayout.Tab tab = sliding_tabs.getTabAt(i);
            if (tab != null)
                tab.setCustomView(R.layout.tabl);
        }
        // Covers the case where the surface becomes ready after setImage has loaded the bitmap;
        // setEnableViews covers the opposite order.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback()
        {
            @Override
            public void surfaceCreated()
            {
                surfaceCreated = true;
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                ivMain.setImageBitmap(originalBitmap);
            }
        });
        setImage(path);
        stickerView.setOnStickerOperationListener(stickerOperationListener);
        // Any touch on the sticker canvas lifts the constraint and hides the picker; returning
        // false lets StickerView still handle the gesture itself.
        stickerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                stickerView.setConstrained(false);
                stickerview.setVisibility(View.GONE);
                return false;
            }
        });
        stickerview.setVisibility(View.VISIBLE);
        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is kept on the fragment instance, so a recreated view reuses it instead of
        // building a new one.
        if (filterAdapter == null)
        {
            filterAdapter = new FilterAdapter1(getActivity(), progressBar, EffectsHelper.effects, new ICallBack()
            {
                @Override
                public void onComplete(Object object)
                {
                    // Copies the tapped effect's config and filter index into the shared selected
                    // effect and resets it, then renders the tapped effect's config.
                    Effect effect = (Effect) object;
                    selectedEffect.setConfig(effect.getConfig());
                    selectedEffect.applyFilterIndex = effect.applyFilterIndex;
                    selectedEffect.reset();
                    applyEffects(effect);
                }
            });
            filterAdapter.blackText = false;
        }
        rvFilters.setAdapter(filterAdapter);
        setViewBackground(stickers);
    }

    private void applyEffects(Effect effect)
    {
        ivMain.setFilterWithConfig(effect.getConfig());
        // An intensity of 1f applies the filter at full strength.
        ivMain.setFilterIntensity(1f);
    }

    /**
     * Records which bottom tab was last highlighted by setViewBackground.
     */
    public View currentView = stickers;

    /**
     * Text input mode shows the edit field with its action buttons and opens the keyboard. Any
     * other view first hides the keyboard and every panel, then shows only the requested one, so
     * null or an unlisted view leaves everything hidden.
     */
    private void showView(View view)
    {
        if (view == textSelected)
        {
            contTextMenu.setVisibility(View.GONE);
            textSelected.setVisibility(View.VISIBLE);
            bottomActionButtons.setVisibility(View.VISIBLE);
            rvFilters.setVisibility(View.GONE);
            rvFonts.setVisibility(View.GONE);
            mColorSeekBar.setVisibility(View.GONE);
            stickerview.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.GONE);
            appUtilityMethods.showKeyboard(getActivity(), textSelected);
            setViewBackground(text);
        }
        else
        {
            appUtilityMethods.hideKeyboard(getActivity(), textSelected);
            contTextMenu.setVisibility(View.GONE);
            textSelected.setVisibility(View.GONE);
            bottomActionButtons.setVisibility(View.GONE);
            rvFilters.setVisibility(View.GONE);
            rvFonts.setVisibility(View.GONE);
            mColorSeekBar.setVisibility(View.GONE);
            stickerview.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.GONE);

            if (view == contTextMenu)
            {
                setViewBackground(text);
                contTextMenu.setVisibility(View.VISIBLE);
            }
            else if (view == stickerview)
            {
                stickerview.setVisibility(View.VISIBLE);
                sliding_tabs.setVisibility(View.VISIBLE);
            }
            else if (view == rvFonts)
            {
                setViewBackground(text);
                rvFonts.setVisibility(View.VISIBLE);
            }
            else if (view == mColorSeekBar)
            {
                setViewBackground(text);
                mColorSeekBar.setVisibility(View.VISIBLE);
            }
            else if (view == rvFilters)
            {
                rvFilters.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fits size inside wrapperSize while keeping its aspect ratio. Example: 4000x3000 (aspect
     * 1.333) in 1080x1200 gives width 1080 and height 810, which fits, so 1080x810. In 1080x600
     * the height 810 is too tall, so height becomes 600 and width 600*1.333=800, giving 800x600.
     */
    public Point getWidthHeight(Point size, Point wrapperSize)
    {
        float aspect = (float) size.x / size.y;
        float width = wrapperSize.x;
        float height = width / aspect;

        if (height > wrapperSize.y)
        {
            height = wrapperSize.y;
            width = height * aspect;
        }

        return new Point((int) width, (int) height);
    }

    /**
     * Width and height are still 0 before layout, so measuring waits for the global layout pass.
     * The listener removes itself so it runs only once; the removal method name differs before and
     * after JELLY_BEAN.
     */
    private void setWidthHeight(final View view)
    {
        if (view == null)
            return;
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive())
        {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    pointView = new Point(view.getWidth(), view.getHeight());
                    updateLayout(view);
                }
            });
        }
    }

    /**
     * Resizes the view to the bitmap's aspect-fitted size inside the measured area. It needs
     * originalBitmap loaded and pointView set.
     */
    private void updateLayout(View view)
    {
        Point layout = getWidthHeight(new Point(originalBitmap.getWidth(), originalBitmap.getHeight()), pointView);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = layout.x;
        layoutParams.height = layout.y;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Recycles any previous bitmap and loads the file through checkExifAndManageRotation, then
     * sizes flMain to match. Half a second later it pushes the bitmap to the GL view if the
     * surface is ready by then.
     */
    public void setImage(String path)
    {
        if (originalBitmap != null && !originalBitmap.isRecycled())
            originalBitmap.recycle();
        this.originalBitmap = imageUtility.checkExifAndManageRotation(path);
        if (pointView == null)
            setWidthHeight(flMain);
        else
            updateLayout(flMain);
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setEnableViews(true);
            }
        }, 500);
    }

    /**
     * Does nothing unless enable is true, the surface exists and a bitmap is loaded; in the other
     * cases the surface-created callback delivers the bitmap.
     */
    private void setEnableViews(boolean enable)
    {
        if (enable && surfaceCreated && originalBitmap != null)
        {
            ivMain.setImageBitmap(originalBitmap);
        }
    }

    /**
     * Double-back flag: a second back press while it is true leaves the screen, and runnable
     * clears it 2000 ms after each press.
     */
    boolean exit = false;
    private Toast exitToast;

    /**
     * Back closes one level at a time. The text input, color bar or font list return to the text
     * menu. The text menu, sticker picker or filter list are hidden, and tab colors are reset.
     * With nothing open, the first press shows the toast and sets exit, and a second press within
     * 2 s pops the back stack.
     */
    public void onBackPressed()
    {
        if (bottomActionButtons.getVisibility() == View.VISIBLE
                || mColorSeekBar.getVisibility() == View.VISIBLE
                || rvFonts.getVisibility() == View.VISIBLE)
        {
            showView(contTextMenu);
        }
        else if (contTextMenu.getVisibility() == View.VISIBLE)
        {
            showView(null);
            setColor();
        }
        else if (stickerview.getVisibility() == View.VISIBLE)
        {
            stickerview.setVisibility(View.GONE);
            sliding_tabs.setVisibility(View.GONE);
            setColor();
        }
        else if (rvFilters.getVisibility() == View.VISIBLE)
        {
            rvFilters.setVisibility(View.GONE);
            setColor();
        }
        else
        {
            // The toast is created once and reused, so repeated presses don't stack new toasts.
            if (exitToast == null)
            {
                exitToast = Toast.makeText(getActivity(), R.string.pressBackAgainToLeaveThisPage, Toast.LENGTH_SHORT);
            }
            exitToast.show();
            if (exit)
            {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            else
            {
                exit = true;
            }
            // A runnable is posted on every such press, so the flag clears 2 s after the first
            // press in any rapid series.
            handler.postDelayed(runnable, 2000);
        }
    }

    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            exit = false;
        }
    };

    /**
     * A visible progress bar means a save is already running, so a second tap is ignored. The
     * sticker layer is captured before the GL query because the result callback composites it.
     */
    public void onDoneClick()
    {
        stickerView.setConstrained(false);
        if (originalBitmap == null || progressBar.getVisibility() == View.VISIBLE)
            return;
        stickerViewBitmap = stickerView.createBitmap();
        progressBar.setVisibility(View.VISIBLE);
        ivMain.getResultBitmap(resultBitmapCallback);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Unlocks the sticker layer each time the screen resumes so stickers can be moved again.
        stickerView.setLocked(false);
    }

    /**
     * Besides recycling both bitmaps, this deletes the input image file at path once the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (originalBitmap != null && !originalBitmap.isRecycled())
            originalBitmap.recycle();
        if (stickerViewBitmap != null && !stickerViewBitmap.isRecycled())
            stickerViewBitmap.recycle();
        File file = new File(path);
        if (file.exists())
            file.delete();
    }

    /**
     * The GL view delivers the filtered bitmap here. Nothing happens if the fragment has already
     * detached.
     */
    private ImageGLSurfaceView.QueryResultBitmapCallback resultBitmapCallback = new ImageGLSurfaceView.QueryResultBitmapCallback()
    {
        @Override
        public void get(Bitmap bmp)
        {
            if(getActivity()==null)return;
            if (stickerViewBitmap != null)
            {
                //overlapping into effected bitmap
                final Canvas canvas = new Canvas(bmp);
                // The whole sticker bitmap is stretched onto the whole result, scaling each axis
                // on its own. Example: an 800x600 sticker layer on a 4000x3000 result is scaled by
                // 5 on both axes.
                Rect rectStickerView = new Rect(0, 0, stickerViewBitmap.getWidth(), stickerViewBitmap.getHeight());
                Rect rectEffectBmp = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                canvas.drawBitmap(stickerViewBitmap, rectStickerView, rectEffectBmp, null);
            }
            // After saving, the result bitmap is recycled. A null path means the save failed, and
            // the UI then only hides the progress bar.
            final String path = imageUtility.saveBitmap(bmp, null);
            bmp.recycle();
            // UI changes are posted to the UI thread from this callback, with the activity held
            // here in case the fragment detaches before the runnable runs.
            final FragmentActivity activity = getActivity();
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    progressBar.setVisibility(View.GONE);
                    if (path != null)
                    {
                        imageUtility.updateGallery(activity, path);
                        ((BaseActivity) activity).launchSubActivity(DoneFragment.class.getName(), DoneFragment.getBundle(path));
                    }
                }
            });
        }
    };

    /**
     * Reads the asset into a Drawable, closes the stream and adds the drawable as a new sticker.
     * The picker is then hidden so the canvas is visible for placing it.
     */
    public void addSticker(String asset)
    {
        InputStream inputStream = null;
        try
        {
            inputStream = getActivity().getAssets().open(asset);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        try
        {
            if (inputStream != null) inputStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        DrawableSticker sticker = new DrawableSticker(drawable);
        stickerView.addSticker(sticker);
        stickerview.setVisibility(View.GONE);
    }

    /**
     * Resets all three tabs to the theme look and then marks the given one in the accent color;
     * choosing stickers also opens the sticker picker and its tabs.
     */
    private void setViewBackground(View view)
    {
        setColor();
        currentView = view;
        if (view == stickers)
        {
            stickerimage.setImageResource(R.mipmap.sticker1);
            stickertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            stickerview.setVisibility(View.VISIBLE);
            sliding_tabs.setVisibility(View.VISIBLE);
        }
        else if (view == filters)
        {
            filterimage.setImageResource(R.mipmap.filter_1);
            filtertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }
        else if (view == text)
        {
            textimage.setImageResource(R.mipmap.ic_launcher);
            textimagetext.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }
    }

    /**
     * Puts all three bottom tabs back to their unselected icon and theme text color.
     */
    private void setColor()
    {
        stickerimage.setImageResource(R.mipmap.sticker);
        filterimage.setImageResource(R.mipmap.filter);
        textimage.setImageResource(R.mipmap.ic_launcher);
        stickertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
        filtertext.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
        textimagetext.setTextColor(ContextCompat.getColor(getActivity(), R.color.themeColor));
    }

    /**
     * Maps each bottom-bar and text-menu button to a tab highlight plus the panel that showView
     * should display.
     */
    @OnClick({R.id.filters, R.id.stickers, R.id.cancel, R.id.done, R.id.tvColors, R.id.tvAddText, R.id.tvFont, R.id.text})
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tvAddText:
                isNewText = true;
                textSelected.setText("");
                showView(textSelected);
                break;
            case R.id.tvFont:
                showView(rvFonts);
                break;
            case R.id.tvColors:
                showView(mColorSeekBar);
                break;
            case R.id.stickers:
                setViewBackground(stickers);
                showView(stickerview);
                break;
            case R.id.cancel:
                showView(contTextMenu);
                break;
            // Commits the typed text, as a new sticker or an edit depending on isNewText, before
            // going back to the text menu.
            case R.id.done:
                addTextSticker();
                showView(contTextMenu);
                break;
            case R.id.filters:
                setViewBackground(filters);
                showView(rvFilters);
                break;
            case R.id.text:
                setViewBackground(text);
                showView(contTextMenu);
                break;
        }
    }

    /**
     * Null or empty text adds nothing. A new sticker is black and centered, uses the first font in
     * FontsHelper.fonts, and is sized with resizeText after its text is set.
     */
    private void addTextSticker(String text)
    {
        if (!TextUtils.isEmpty(text))
        {
            TextSticker sticker = new TextSticker(getActivity());
            sticker.setText(text);
            sticker.setTextColor(Color.BLACK);
            sticker.resizeText();
            sticker.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), FontsHelper.fonts.get(0)));
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            stickerView.addSticker(sticker);
        }
    }

    /**
     * In edit mode the trimmed input replaces the text of the current text sticker, even when it
     * is empty. If no text sticker is current, nothing changes.
     */
    private void addTextSticker()
    {
        if (!isNewText)
        {
            Sticker sticker = stickerView.getCurrentSticker();
            if (sticker != null && sticker instanceof TextSticker)
            {
                String text = textSelected.getText().toString().trim();
                TextSticker textSticker = (TextSticker) sticker;
                textSticker.setText(text);
                textSticker.resizeText();
                stickerView.replace(textSticker);
                stickerView.invalidate();
            }
        }
        else
        {
            String text = textSelected.getText().toString().trim();
            addTextSticker(text);
        }
    }

    /**
     * Set by onDoneClick, drawn over the result in the result callback, and recycled in onDestroy.
     */
    Bitmap stickerViewBitmap;
}
