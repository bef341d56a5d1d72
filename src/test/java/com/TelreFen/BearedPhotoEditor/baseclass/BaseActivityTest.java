/*
 * Checks two BaseActivity helpers under Robolectric. TrimBitmap must cut a transparent border down
 * to the painted block without losing any of it. checkInternet is driven through the shadowed
 * ConnectivityManager, which is given mobile and wifi NetworkInfo built by the network helper.
 */
package com.TelreFen.BearedPhotoEditor.baseclass;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityTest {

    @Test
    public void trimBitmapCutsTheTransparentBorderAndKeepsTheContentWhole() {
        // A new ARGB_8888 bitmap starts fully transparent. The red block spans x 2 to 5 and y 3 to
        // 6, so it is 4 by 4, with 2 empty columns on the left, 4 on the right, 3 empty rows above
        // and 1 below.
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        for (int x = 2; x <= 5; x++) {
            for (int y = 3; y <= 6; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        Bitmap trimmed = BaseActivity.TrimBitmap(bitmap);
        assertEquals(4, trimmed.getWidth());
        assertEquals(4, trimmed.getHeight());
        // Red at both corners shows the crop starts at the block's top-left and still holds its
        // bottom-right, so no row or column of content was lost.
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
        assertEquals(Color.RED, trimmed.getPixel(3, 3));
    }

    @Test
    public void checkInternetIsTrueOnlyWhileMobileOrWifiIsConnected() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
        // Mobile only connecting and wifi disconnected must count as offline. Each later step
        // changes one network, so each way of being online is tried alone.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        assertFalse(activity.checkInternet());
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
        assertTrue(activity.checkInternet());
        // With the wifi entry removed and mobile connected, the result must still be true, so a
        // missing wifi entry must not stop the mobile check.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
        assertTrue(activity.checkInternet());
    }

    private static NetworkInfo network(int type, NetworkInfo.State state) {
        // The detailed state is CONNECTED only for the CONNECTED state; every other state,
        // CONNECTING included, gets DISCONNECTED detail.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED;
        return ShadowNetworkInfo.newInstance(detailed, type, 0, true, state);
    }
}
