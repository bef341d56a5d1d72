package com.zhihu.matisse.internal.utils;

/**
 * Hands the tapped item of a list back to its screen.
 */
public interface ICallBack {
    void onComplete(Object object);
}
