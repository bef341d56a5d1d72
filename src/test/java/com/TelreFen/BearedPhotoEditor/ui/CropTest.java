/*
 * Checks the crop screen. Dragging the crop frame over part of a 200 by 100 photo and pressing
 * Done must write a 100 by 50 file in the cache directory and open the editor on it. A photo whose
 * file is gone must raise the cannot-read toast, and Done must then leave the crop screen in
 * place.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.TelreFen.BearedPhotoEditor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class CropTest extends AppDriver {

    @Test
    public void doneCropsToTheDraggedFrameAndOpensTheEditScreenWithTheCroppedFile() throws Exception {
        addPhoto("a.jpg", Color.RED, 200, 100, 1);
        MainActivity activity = start(true);
        click(cell((android.support.v7.widget.RecyclerView) shown(activity, GalleryFragment.class).getView(), 0));
        View frame = shown(activity, EditFragCrop.class).getView();
        // This assumes the photo is fitted to the view's width and centred vertically: scale maps
        // photo pixels to view pixels, and top is the empty band above the image.
        float scale = frame.getWidth() / 200f;
        float top = (frame.getHeight() - 100 * scale) / 2;
        // The drag starts just inside the image's top-left corner and moves by 100 by 50 photo
        // pixels, which is expected to leave a frame half the photo's width and height.
        touch(frame, MotionEvent.ACTION_DOWN, 1, top + 1);
        touch(frame, MotionEvent.ACTION_MOVE, 1 + 100 * scale, top + 1 + 50 * scale);
        touch(frame, MotionEvent.ACTION_UP, 1 + 100 * scale, top + 1 + 50 * scale);

        click(activity.findViewById(R.id.action_done));
        EditFrag edit = shown(activity, EditFrag.class);
        // The editor receives the cropped file's path under SELECTED_IMAGES.
        String path = edit.getArguments().getString("SELECTED_IMAGES");
        assertEquals(activity.getCacheDir(), new File(path).getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the bounds, which gives the size without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals(100, options.outWidth);
        assertEquals(50, options.outHeight);
    }

    @Test
    public void aPhotoThatCantBeReadIsReportedAndDoneStaysOnTheCropScreen() throws Exception {
        String path = addPhoto("a.jpg", Color.RED, 20, 20, 1);
        // The provider row stays but its file is deleted, so the gallery lists a photo that cannot
        // be decoded.
        new File(path).delete();
        MainActivity activity = start(true);
        click(cell((android.support.v7.widget.RecyclerView) shown(activity, GalleryFragment.class).getView(), 0));
        assertEquals(activity.getString(R.string.cantReadImage), ShadowToast.getTextOfLatestToast());
        EditFragCrop crop = shown(activity, EditFragCrop.class);
        click(activity.findViewById(R.id.action_done));
        assertSame(crop, shown(activity, EditFragCrop.class));
        assertNull(shown(activity, EditFrag.class));
    }
}
