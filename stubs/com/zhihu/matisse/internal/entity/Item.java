/*
 * Stand-in for the image picker library's Item, written for this project because no registry
 * serves that library: a picked image and its content uri.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {

    public final Uri uri;

    public Item(Uri uri) {
        this.uri = uri;
    }
}
