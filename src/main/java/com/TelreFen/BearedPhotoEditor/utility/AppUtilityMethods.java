/*
 * Offers display metrics and soft-keyboard show and hide through one lazily created shared
 * instance. Both keyboard calls go through the activity's InputMethodManager.
 */
package com.TelreFen.BearedPhotoEditor.utility;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Display and keyboard helpers shared by the screens.
 */
public class AppUtilityMethods {

    private static AppUtilityMethods instance;

    public static AppUtilityMethods getInstance() {
        if (instance == null) {
            instance = new AppUtilityMethods();
        }
        return instance;
    }

    public DisplayMetrics getDisplayMatrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public void showKeyboard(Activity activity, View view) {
        // Focus is requested first because the keyboard attaches to the focused view.
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        view.requestFocus();
        getInputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Activity activity, View view) {
        // Only the view's window token is used, so any view attached to that window works. A flag
        // of 0 adds no conditions.
        getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private InputMethodManager getInputMethodManager(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
