/*
 * Exercises the editor screen, opened on a white 200 by 100 photo, across five areas: sticker tabs
 * with sticker drag and pinch, filter choice, and text stickers with font, colour and double-tap
 * edits. It also covers the order in which back closes panels before leaving, and saving through
 * the Done action. page finds a tab's list by the tag FragmentPagerAdapter gives its fragments.
 * drawsIn scans the sticker view's rendering for an exact colour. assertNear compares saved pixels
 * by a small sum of channel differences, to allow for small changes from encoding.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelreFen.BearedPhotoEditor.BeardPhotoEditor;
import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.gpuImagePlusHelper.EffectsHelper;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditFragTest extends AppDriver {

    /**
     * Each test starts from this single photo, so the first gallery cell that openEditor taps is
     * always this photo.
     */
    private EditFrag openEditor() throws Exception {
        addPhoto("a.jpg", Color.WHITE, 200, 100, 1);
        return openEditor(start(true));
    }

    @Test
    public void sixIconTabsListTheirFoldersAndATappedImageBecomesAStickerToDragAndPinch() throws Exception {
        EditFrag edit = openEditor();
        // The sticker picker, the stickerview field, is visible when the editor opens; it is a
        // different field from stickerView, the sticker canvas.
        assertEquals(View.VISIBLE, edit.stickerview.getVisibility());
        String[] titles = {"Beard", "Hair", "Fun", "Glasses", "Hat", "Animal"};
        BeardPhotoEditor app = (BeardPhotoEditor) this.app;
        // Each tab, selected in turn from last to first, must show its title, the application's
        // icon at that index, and a list as long as that asset folder's listing.
        for (int i = 5; i >= 0; i--) {
            TabLayout.Tab tab = edit.sliding_tabs.getTabAt(i);
            assertEquals(titles[i], tab.getText());
            assertSame(app.drawablearray.get(i), tab.getIcon());
            tab.select();
            idle();
            assertEquals(app.listarray.get(i).size(), page(edit, i).getAdapter().getItemCount());
        }
        // Tapping the first image on the first tab must add a DrawableSticker, make it current and
        // hide the picker.
        click(cell(page(edit, 0), 0));
        Sticker sticker = edit.stickerView.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        assertEquals(View.GONE, edit.stickerview.getVisibility());

        float x = edit.stickerView.getWidth() / 2f;
        float y = edit.stickerView.getHeight() / 2f;
        // half is a quarter of the view's shorter side. After a drag of 2 times half, a point
        // half/2 left of the old centre must fall off the sticker, and the same offset right of
        // the new centre must fall on it.
        float half = Math.min(x, y) / 2;
        touch(edit.stickerView, MotionEvent.ACTION_DOWN, x, y);
        touch(edit.stickerView, MotionEvent.ACTION_MOVE, x + 2 * half, y);
        touch(edit.stickerView, MotionEvent.ACTION_UP, x + 2 * half, y);
        assertFalse(sticker.contains(x - half / 2, y));
        assertTrue(sticker.contains(x + 2 * half + half / 2, y));

        x += 2 * half;
        touch(edit.stickerView, MotionEvent.ACTION_DOWN, x - 5, y);
        // The two fingers spread from 10 apart to 30 apart, a threefold pinch. After it, a point 2
        // times half left of the centre must lie on the enlarged sticker.
        touch(edit.stickerView, MotionEvent.ACTION_POINTER_DOWN, x - 5, y, x + 5, y);
        touch(edit.stickerView, MotionEvent.ACTION_MOVE, x - 15, y, x + 15, y);
        touch(edit.stickerView, MotionEvent.ACTION_POINTER_UP, x - 15, y, x + 15, y);
        touch(edit.stickerView, MotionEvent.ACTION_UP, x - 15, y);
        assertTrue(sticker.contains(x - 2 * half, y));
    }

    @Test
    public void aTappedFilterIsHighlightedAndItsConfigHandedToTheRenderer() throws Exception {
        EditFrag edit = openEditor();
        // The filter list has one cell per EffectsHelper effect, with Original first.
        click(edit.filters);
        assertEquals(View.VISIBLE, edit.rvFilters.getVisibility());
        assertEquals(EffectsHelper.effects.length, edit.rvFilters.getAdapter().getItemCount());
        assertEquals("Original", ((TextView) cell(edit.rvFilters, 0).findViewById(R.id.filter_thumb_name)).getText());
        // Tapping cell 2 must mark only that cell done and pass its config to ivMain's private
        // filterConfig field, read here by reflection. Original's config is the empty string.
        click(cell(edit.rvFilters, 2).findViewById(R.id.filter_root));
        assertEquals(View.VISIBLE, cell(edit.rvFilters, 2).findViewById(R.id.done).getVisibility());
        assertEquals(View.GONE, cell(edit.rvFilters, 0).findViewById(R.id.done).getVisibility());
        assertEquals(EffectsHelper.effects[2].getConfig(), ReflectionHelpers.getField(edit.ivMain, "filterConfig"));
        assertEquals("", EffectsHelper.effects[0].getConfig());
    }

    @Test
    public void textMenuAddsABlackTextStickerThatFontColorAndDoubleTapChange() throws Exception {
        EditFrag edit = openEditor();
        View screen = edit.getView();
        click(edit.text);
        assertEquals(View.VISIBLE, edit.contTextMenu.getVisibility());
        click(screen.findViewById(R.id.tvAddText));
        assertEquals(View.VISIBLE, edit.textSelected.getVisibility());
        // Text made only of spaces must add no sticker and return to the text menu.
        edit.textSelected.setText("  ");
        click(screen.findViewById(R.id.done));
        assertNull(edit.stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, edit.contTextMenu.getVisibility());

        click(screen.findViewById(R.id.tvAddText));
        edit.textSelected.setText("Hi");
        click(screen.findViewById(R.id.done));
        TextSticker sticker = (TextSticker) edit.stickerView.getCurrentSticker();
        assertEquals("Hi", sticker.getText());
        // A new text sticker draws in black, so drawsIn must find at least one exact black pixel.
        assertTrue(drawsIn(edit, Color.BLACK));

        click(screen.findViewById(R.id.tvFont));
        assertEquals(View.VISIBLE, edit.rvFonts.getVisibility());
        int width = sticker.getWidth();
        // Choosing the second font must change the sticker's measured width.
        click(cell(edit.rvFonts, 1));
        assertNotEquals(width, sticker.getWidth());

        click(edit.text);
        click(screen.findViewById(R.id.tvColors));
        assertEquals(View.VISIBLE, edit.mColorSeekBar.getVisibility());
        // A touch at the bar's horizontal middle must pick rgb 0, 255, 128. The current sticker
        // must then redraw in that colour, with no exact black left.
        touch(edit.mColorSeekBar, MotionEvent.ACTION_DOWN, edit.mColorSeekBar.getWidth() / 2f, 5);
        assertEquals(Color.rgb(0, 255, 128), edit.mColorSeekBar.getColor());
        assertTrue(drawsIn(edit, Color.rgb(0, 255, 128)));
        assertFalse(drawsIn(edit, Color.BLACK));

        float x = edit.stickerView.getWidth() / 2f;
        float y = edit.stickerView.getHeight() / 2f;
        // Two taps on the centre, each a down and an up with the looper idled after, must count as
        // a double tap and reopen the field holding the sticker's text.
        for (int i = 0; i < 2; i++) {
            touch(edit.stickerView, MotionEvent.ACTION_DOWN, x, y);
            touch(edit.stickerView, MotionEvent.ACTION_UP, x, y);
            idle();
        }
        assertEquals(View.VISIBLE, edit.textSelected.getVisibility());
        assertEquals("Hi", edit.textSelected.getText().toString());
        edit.textSelected.setText("Hello");
        click(screen.findViewById(R.id.done));
        // Editing must change this same sticker rather than add another.
        assertSame(sticker, edit.stickerView.getCurrentSticker());
        assertEquals("Hello", sticker.getText());

        click(screen.findViewById(R.id.tvAddText));
        // Cancel must close the field, return to the text menu and leave the current sticker
        // unchanged.
        click(screen.findViewById(R.id.cancel));
        assertEquals(View.VISIBLE, edit.contTextMenu.getVisibility());
        assertSame(sticker, edit.stickerView.getCurrentSticker());
    }

    @Test
    public void backClosesTheInnermostPanelFirstThenASecondPressWithinTwoSecondsLeaves() throws Exception {
        EditFrag edit = openEditor();
        MainActivity activity = (MainActivity) edit.getActivity();
        File cropped = new File(edit.getArguments().getString("SELECTED_IMAGES"));
        // Back presses close panels innermost first: the sticker picker, then the text field, then
        // the text menu.
        back(activity);
        assertEquals(View.GONE, edit.stickerview.getVisibility());
        click(edit.text);
        click(edit.getView().findViewById(R.id.tvAddText));
        back(activity);
        assertEquals(View.GONE, edit.textSelected.getVisibility());
        assertEquals(View.VISIBLE, edit.contTextMenu.getVisibility());
        back(activity);
        assertEquals(View.GONE, edit.contTextMenu.getVisibility());

        // With nothing open, the first press only shows the warning. After 2100 ms, which is past
        // the two-second window, the next press must warn again and stay, and the cropped file
        // must remain.
        back(activity);
        assertEquals(activity.getString(R.string.pressBackAgainToLeaveThisPage), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(activity);
        assertSame(edit, shown(activity, EditFrag.class));
        assertTrue(cropped.exists());
        // A press within the window leaves for the crop screen and deletes the cropped cache file.
        back(activity);
        assertNull(shown(activity, EditFrag.class));
        assertNotNull(shown(activity, EditFragCrop.class));
        assertFalse(cropped.exists());
    }

    @Test
    public void doneSavesThePictureWithItsStickersAndShowsItOnTheDoneScreen() throws Exception {
        EditFrag edit = openEditor();
        MainActivity activity = (MainActivity) edit.getActivity();
        // Adds the first sticker from the first tab, then saves with Done.
        click(cell(page(edit, 0), 0));
        click(activity.findViewById(R.id.action_done));
        // The progress bar must be hidden again once saving has finished.
        assertEquals(View.GONE, edit.progressBar.getVisibility());
        // The saved path is taken from the media scanner's record, and the file must sit in the
        // public Pictures directory.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(200, saved.getWidth());
        assertNear(Color.WHITE, saved.getPixel(5, 5));
        // The corner must stay near white, and the centre, where the sticker sits, must be near
        // #5D4037.
        assertNear(Color.parseColor("#5D4037"), saved.getPixel(100, 50));

        // Done must start SubActivity with DoneFragment's class name as the action, and that
        // fragment must show the saved picture, 200 wide.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DoneFragment.class.getName(), next.getAction());
        SubActivity done = Robolectric.buildActivity(SubActivity.class, next).setup().get();
        idle();
        ImageView shown = (ImageView) done.getSupportFragmentManager().findFragmentByTag(next.getAction()).getView();
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    private static void assertNear(int expected, int actual) {
        // Sums the absolute red, green and blue differences; for example 250, 250, 250 against
        // white gives 15, which passes because it is under 24.
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        idle();
    }

    private static RecyclerView page(EditFrag edit, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>; if that page
        // was never created, getView is called on null and throws.
        return (RecyclerView) edit.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private static boolean drawsIn(EditFrag edit, int color) {
        // Only an exact colour match counts, and a single matching pixel is enough to return true.
        Bitmap bitmap = edit.stickerView.createBitmap();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }
}
