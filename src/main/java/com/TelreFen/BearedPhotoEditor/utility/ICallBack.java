package com.TelreFen.BearedPhotoEditor.utility;

/**
 * Hands a result, such as the picked Effect or font path, back to the screen that asked for it.
 */
public interface ICallBack {
    void onComplete(Object object);
}
