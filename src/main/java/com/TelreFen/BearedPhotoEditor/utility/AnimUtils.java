package com.TelreFen.BearedPhotoEditor.utility;

/**
 * Animation helpers shared by the screens. BaseActivity keeps one; nothing is called on it yet.
 */
public class AnimUtils {
}
