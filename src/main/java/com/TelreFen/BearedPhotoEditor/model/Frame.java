/*
 * Describes one photo slot in a frame layout: its position and size, optional blur and mask, and
 * the bitmaps loaded for it at runtime. Bitmaps, the loading task, the view and the region are
 * transient, so they are skipped by Java serialization and come back null. The mask bitmap is
 * decoded on first request and cached in the object.
 */
package com.TelreFen.BearedPhotoEditor.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Region;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.TelreFen.BearedPhotoEditor.utility.ImageUtility;

import java.io.Serializable;

/**
 * A model used to get the details of a frame and any other information like
 * bitmap, settings etc
 */
public class Frame implements Serializable {

    /**
     * These are boxed, so the no-argument constructor leaves them null.
     */
    public Float x;
    public Float y;
    public Float width, height;
    public Float widthPath, heightPath;
    public Boolean isBlur;
    public String maskImagePath;
    public String path;
    public boolean isEdited;
    public int preImageForCapture;

    public transient Bitmap bitmap;
    public transient Bitmap bitmapTemp;
    public transient Bitmap bitmapFilterApplied;
    public transient AsyncTask<String, Void, Bitmap> asyncTask;
    public transient Bitmap maskImageBitmap;
    public int reqWidth, reqHeight;
    public String imagePath;
    public transient ImageView imageView;
    public Point maskingPoint;
    public transient Region region;
    public transient Bitmap bitmapWithoutMask;

    public Frame(float x, float y, float width, float height, boolean isBlur, String maskImagePath) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
    }

    public Frame() {
    }

    public Frame(float x, float y, float width, float height, boolean isBlur, String maskImagePath, String path) {
        // widthPath and heightPath default to the slot's own width and height.
        this(x, y, width, height, width, height, isBlur, maskImagePath, path);
    }

    public Frame(float x, float y, float width, float height, float widthPath, float heightPath, boolean isBlur, String maskImagePath, String path) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.widthPath = widthPath;
        this.heightPath = heightPath;
        this.isBlur = isBlur;
        this.maskImagePath = maskImagePath;
        this.path = path;
    }

    public Frame(float x, float y, float width, float height, int preImageForCapture) {
        // Capture slots have no blur, mask or path.
        this(x,y,width,height,false,null,null);
        this.preImageForCapture = preImageForCapture;
    }

    /**
     * A constructor to clone a frame
     */
    public Frame(Frame frame) {
        this.x = frame.x;
        this.y = frame.y;
        this.width = frame.width;
        this.height = frame.height;
        this.isBlur = frame.isBlur;
        this.maskImagePath = frame.maskImagePath;
        this.isEdited = frame.isEdited;
        this.reqWidth = frame.reqWidth;
        this.reqHeight = frame.reqHeight;
        this.imagePath = frame.imagePath;
        // The bitmap is taken only when the source holds one that has not been recycled; otherwise
        // both bitmap fields stay null. bitmapTemp points at the same object as bitmap rather than
        // at a second copy.
        if (frame.bitmap != null && !frame.bitmap.isRecycled()) {
            bitmap = Bitmap.createBitmap(frame.bitmap);
            bitmapTemp = bitmap;
        }
    }

    /**
     * A method to set additional frame details
     */
    public void setDetails(String newImagePath, ImageView imageView) {
        this.imagePath = newImagePath;
        this.imageView = imageView;
    }

    /**
     * A method used to get the Mask Bitmap
     *
     * @return Bitmap used for the mask
     */
    public Bitmap getMaskBitmap(Resources resources) {
        // The result is decoded once and cached. A null decode result leaves the cache empty, so
        // the next call tries again.
        if (maskImageBitmap == null) {
            // An all-digit string is read as a drawable resource id. Anything else, such as a file
            // path, is decoded from storage with its EXIF rotation handled.
            if (TextUtils.isDigitsOnly(maskImagePath)) {
                int maskImageResId = Integer.parseInt(maskImagePath);
                maskImageBitmap = BitmapFactory.decodeResource(resources, maskImageResId);
            } else {
                maskImageBitmap = ImageUtility.getInstance().checkExifAndManageRotation(maskImagePath);
            }
        }
        return maskImageBitmap;
    }
}
