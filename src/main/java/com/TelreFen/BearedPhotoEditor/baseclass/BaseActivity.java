package com.TelreFen.BearedPhotoEditor.baseclass;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.model.Frame;
import com.TelreFen.BearedPhotoEditor.ui.EditFrag;
import com.TelreFen.BearedPhotoEditor.ui.EditFragCrop;
import com.TelreFen.BearedPhotoEditor.ui.GalleryFragment;
import com.TelreFen.BearedPhotoEditor.ui.SubActivity;
import com.TelreFen.BearedPhotoEditor.utility.AnimUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * A base class for any Activity showing a toolbar and handling fragments. We
 * use this in order to share code among activities
 */

public class BaseActivity extends AppCompatActivity {

    public static Frame selectedFrame;
    public static int adViewHeight;

    protected MenuItem menuDone;
    protected MenuItem menuDelete;
    protected MenuItem menuForgetPassword;
    protected MenuItem menuPrivacyPolicy;
    public AnimUtils animUtils;

    /**
     * Wraps the base context so that Calligraphy applies the default font set in
     * BeardPhotoEditor to the views this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * A method for replacing a new fragment
     * 
     * @param fragmentName fragment name constant
     * @param backStackTag back stack name, or null to not add to the back stack
     * @param args arguments to be used by the fragment
     */
    public void replaceFragment(String fragmentName, String backStackTag, Bundle args) {
        // A null backStackTag means the transaction is not added to the back stack, so Back will
        // not return to the previous fragment.
        boolean addBackStack = backStackTag != null;
        // The fragment class name doubles as its tag, which is how onOptionsItemSelected finds
        // EditFrag, EditFragCrop and GalleryFragment again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        // An existing instance is removed so a fresh one is built with the new args instead of
        // being reused.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        // fragmentName must be a fully qualified Fragment class name, because it is instantiated
        // by reflection.
        fragment = Fragment.instantiate(this, fragmentName, args);
        if (addBackStack) {
            // The animations run as enter slide_in_right and pop-exit slide_out_right. Exit and
            // pop-enter have none.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                    .replace(R.id.content_main, fragment, fragmentName)
                    .addToBackStack(backStackTag).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, 0, 0, R.anim.slide_out_right)
                    .replace(R.id.content_main, fragment, fragmentName).commitAllowingStateLoss();
        }
    }

    /**
     * A method that allows to open a new activity. This is used to make the
     * communication between fragments and activities
     * 
     * @param action the action name for the intent
     * @param extras the bundle parameters for the intent
     */
    public void launchSubActivity(String action, Bundle extras) {
        // Every action opens SubActivity. The action string alone tells it what to show.
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(action);
        // Null extras are skipped, so callers may pass null.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * A method that allows to open a new activity. This is used to make the
     * communication between fragments and activities
     * 
     * @param action the action name for the intent
     * @param extras the bundle parameters for the intent
     * @param requestCode unique id for request that has been made to start the
     *        activity
     */
    public void launchSubActivityForResult(String action, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, SubActivity.class);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * A method that allows to show/hide the menu done
     * 
     * @param visible true will show, false will hide
     */
    public void showMenuDone(boolean visible) {
        // The menu items stay null until onCreateOptionsMenu runs, so calls made earlier do
        // nothing.
        if (menuDone != null) {
            menuDone.setVisible(visible);
        }
    }

    /**
     * A method that allows to show/hide the menu delete
     * 
     * @param visible true will show, false will hide
     */
    public void showMenuDelete(boolean visible) {
        if (menuDelete != null) {
            menuDelete.setVisible(visible);
        }
    }

    /**
     * A method that allows to show/hide the menu forget password
     * 
     * @param visible true will show, false will hide
     */
    public void showMenuForgetPassword(boolean visible) {
        // This class's onCreateOptionsMenu assigns only menuDone and menuDelete, so this and
        // showMenuPrivacyPolicy do nothing unless a subclass sets the item.
        if (menuForgetPassword != null) {
            menuForgetPassword.setVisible(visible);
        }
    }

    /**
     * A method that allows to show/hide the menu privacy policy
     * 
     * @param visible true will show, false will hide
     */
    public void showMenuPrivacyPolicy(boolean visible) {
        if (menuPrivacyPolicy != null) {
            menuPrivacyPolicy.setVisible(visible);
        }
    }

    /**
     * This method is used to set done icon to save
     */
    public void setDoneIconSave() {
        if (menuDone != null) {
            menuDone.setIcon(getResources().getDrawable(R.mipmap.save));
        }
    }

    /**
     * This method is used to set done icon to done
     */
    public void setDoneIconDone() {
        if (menuDone != null) {
            menuDone.setIcon(getResources().getDrawable(R.mipmap.done));
        }
    }

    /**
     * This method is used to set done icon to save or done. It is used after
     * any effect has been applied
     * 
     * @param isEffectEdited true if the effect has change, else false
     */
    public void setSaveButton(boolean isEffectEdited) {
        if (menuDone != null) {
            if (isEffectEdited) {
                // Selector drawables are used here, unlike the plain mipmap icons in
                // setDoneIconSave and setDoneIconDone.
                menuDone.setIcon(R.drawable.selector_ic_save);
            } else {
                menuDone.setIcon(R.drawable.selector_ic_done);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuDone = menu.findItem(R.id.action_done);
        menuDelete = menu.findItem(R.id.action_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_done:
                // Lookups rely on the tags set in replaceFragment, so the casts hold only while
                // each tag maps to that class.
                EditFragCrop fragCrop = (EditFragCrop) getSupportFragmentManager()
                        .findFragmentByTag(EditFragCrop.class.getName());
                EditFrag editFrag = (EditFrag) getSupportFragmentManager()
                        .findFragmentByTag(EditFrag.class.getName());
                // If both fragments are visible, the crop fragment takes the click and the edit
                // fragment does not.
                if (fragCrop != null && fragCrop.isVisible()) {
                    fragCrop.onDoneClick();
                } else if (editFrag != null && editFrag.isVisible()) {
                    editFrag.onDoneClick();
                }
                // The click is consumed even when no matching fragment is visible.
                return true;
            case R.id.action_delete:
                GalleryFragment fragment = (GalleryFragment) getSupportFragmentManager()
                        .findFragmentByTag(GalleryFragment.class.getName());
                if (fragment != null && fragment.isVisible()) {
                    fragment.deleteSelectedImages();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A method that checks if there is a connection or not
     * 
     * @return true, if there is a connection to the internet, otherwise false
     */
    public boolean checkInternet() {

        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Check if wifi or mobile network is available or not. If any of them
        // is
        // available or connected then it will return true, otherwise false;
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only mobile and Wi-Fi networks are checked. A CONNECTING state counts as not connected.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);

    }

    /**
     * A method to removes extra transparent space around the a bitmap.
     * 
     * @param bitmap bitmap to trim transparent space from
     * @return cropped bitmap
     */
    public static Bitmap TrimBitmap(Bitmap bitmap) {

        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();

        int smallX = 0;
        int largeX = 0;
        int smallY = 0;
        int largeY = 0;
        boolean breakLoop = false;

        // First non-transparent column from the left
        for (int i = 0; i < imgWidth && !breakLoop; i++) {
            for (int j = 0; j < imgHeight; j++) {
                // Any ARGB value other than 0 counts as content, so a transparent pixel with
                // non-zero colour bits also ends the scan.
                if (bitmap.getPixel(i, j) != 0) {
                    smallX = i;
                    breakLoop = true;
                    break;
                }
            }
        }

        breakLoop = false;
        // The same scan runs from the right edge to find the last non-transparent column.
        for (int i = imgWidth - 1; i >= 0 && !breakLoop; i--) {
            for (int j = 0; j < imgHeight; j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    largeX = i;
                    breakLoop = true;
                    break;
                }
            }
        }

        breakLoop = false;
        // Rows are scanned top-down here. getPixel takes (x, y), so j is the column.
        for (int i = 0; i < imgHeight && !breakLoop; i++) {
            for (int j = 0; j < imgWidth; j++) {
                if (bitmap.getPixel(j, i) != 0) {
                    smallY = i;
                    breakLoop = true;
                    break;
                }
            }
        }

        breakLoop = false;
        for (int i = imgHeight - 1; i >= 0 && !breakLoop; i--) {
            for (int j = 0; j < imgWidth; j++) {
                if (bitmap.getPixel(j, i) != 0) {
                    largeY = i;
                    breakLoop = true;
                    break;
                }
            }
        }

        // The bounds are inclusive. A fully transparent bitmap leaves all four at 0, so only its
        // top-left pixel is kept.
        bitmap = Bitmap.createBitmap(bitmap, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);

        return bitmap;

    }
}
