/*
 * Checks the model classes. FileImage must format its size, duration and transfer percentage.
 * FileImage and Gallery must keep their fields through a Parcel round trip done by the parcel
 * helper. Frame must copy its bitmap and load its mask either from a drawable id or from an image
 * file with an EXIF rotation. Every FontsHelper font path must open as an asset.
 */
package com.TelreFen.BearedPhotoEditor.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.TelreFen.BearedPhotoEditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileImageGivesSizesDurationsAndTransferPercentage() {
        // 3723000 ms is 1 h 2 min 3 s, which gives 1:02:03. 1572864 bytes is 1.5 times 1048576,
        // which gives 1.5 MB.
        FileImage file = new FileImage(FileImage.TYPE_VIDEO, 7, "clip", 11, "/clip.mp4", "Movies", 3723000, 1572864, 0);
        file.totalFileBytes = 2048;
        file.transferedFileBytes = 512;
        // The percentage is 512 of 2048, so 25. 2048 bytes prints as 2.0 KB, while 512 stays in
        // bytes.
        assertEquals("1.5 MB", file.getSize());
        assertEquals("2.0 KB", file.getTotalFileBytes());
        assertEquals("512 B", file.getTransferedFileBytes());
        assertEquals(25, file.getPercentage());
        assertEquals("1:02:03", file.getDuration());
        // 123000 ms is 2 min 3 s; below an hour the hours part is dropped and the minutes get two
        // digits.
        file.duration = 123000;
        assertEquals("02:03", file.getDuration());
        // A total of zero bytes must give 0 percent, not an exception from dividing by zero.
        file.totalFileBytes = 0;
        assertEquals(0, file.getPercentage());
    }

    @Test
    public void fileImageAndGallerySurviveAParcel() {
        // This constructor also takes width and height, 640 and 480; the copy must keep every
        // field that is read below.
        FileImage file = new FileImage(FileImage.TYPE_PHOTO, 7, "a", 11, "/a.jpg", "Camera", 0, 99, 640, 480, 0);
        FileImage copy = parcel(file, FileImage.CREATOR);
        assertEquals(7, copy.id);
        assertEquals("a", copy.name);
        assertEquals(11, copy.createdDate);
        assertEquals("/a.jpg", copy.path);
        assertEquals("Camera", copy.folderName);
        assertEquals(99, copy.size);
        assertEquals(FileImage.TYPE_PHOTO, copy.fileType);
        assertEquals(640, copy.width);
        assertEquals(480, copy.height);
        assertEquals("99 B", copy.getSize());

        Gallery gallery = new Gallery(3, 44, "/b.jpg");
        gallery.isSelected = true;
        Gallery galleryCopy = parcel(gallery, Gallery.CREATOR);
        assertEquals(3, galleryCopy.getImgId());
        assertEquals(44, galleryCopy.getLastModified());
        assertEquals("/b.jpg", galleryCopy.getImgPath());
        assertEquals(true, galleryCopy.isSelected);
    }

    /**
     * Writes the value, rewinds to position 0, then lets the creator read from the start. Without
     * setDataPosition the read would begin after the written data.
     */
    private static <T extends Parcelable> T parcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void frameCopiesItsBitmapAndReadsItsMaskFromADrawableIdOrAnExifRotatedFile() throws Exception {
        // The mask path here is a drawable id written as a string, so getMaskBitmap is expected to
        // load it as a resource.
        Frame frame = new Frame(1, 2, 30, 40, true, String.valueOf(R.drawable.effect_mono));
        frame.bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        Frame copy = new Frame(frame);
        assertEquals(frame.height, copy.height);
        assertEquals(frame.maskImagePath, copy.maskImagePath);
        // The copy gets its own bitmap of the same size, and its bitmapTemp is that same new
        // bitmap object.
        assertNotSame(frame.bitmap, copy.bitmap);
        assertEquals(30, copy.bitmap.getWidth());
        assertSame(copy.bitmap, copy.bitmapTemp);

        Bitmap mask = frame.getMaskBitmap(app.getResources());
        // A second call must return the same bitmap instance rather than load the mask again.
        assertEquals(64, mask.getWidth());
        assertSame(mask, frame.getMaskBitmap(app.getResources()));

        File file = new File(app.getCacheDir(), "mask.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation tag is set to rotate 90, so the 40 by 20 image must come back 20 wide
        // and 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap rotated = new Frame(0, 0, 1, 1, false, file.getPath()).getMaskBitmap(app.getResources());
        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
    }

    @Test
    public void everyFontPathOpensAsAnAsset() throws Exception {
        for (String font : FontsHelper.fonts) {
            app.getAssets().open(font).close();
        }
        // The font list must hold exactly 19 entries, so adding or removing a font means changing
        // this count.
        assertEquals(19, FontsHelper.fonts.size());
    }
}
