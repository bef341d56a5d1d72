package com.TelreFen.BearedPhotoEditor.utility;

/**
 * Tap and long press on a list item. The object is the item that was touched.
 */
public interface ICallBackClick {
    void onClick(Object object);

    void onLongClick(Object object);
}
