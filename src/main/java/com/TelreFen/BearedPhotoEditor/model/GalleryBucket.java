/*
 * Groups gallery files under a folder name with a preview path; countItem and files start at 0 and
 * null.
 */
package com.TelreFen.BearedPhotoEditor.model;

import java.util.ArrayList;

public class GalleryBucket {

    public String folderName;
    public String previewPath;
    public int countItem;
    public ArrayList<FileImage> files;

    public GalleryBucket(String folderName, String preview) {
        this.folderName = folderName;
        this.previewPath = preview;
    }
}
