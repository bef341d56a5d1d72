/*
 * Runs MainActivity and SubActivity through AppDriver. The launcher start must show the gallery
 * under a visible action bar, with the application's six asset folders listed, their drawables
 * loaded and the default font applied. A sub activity started for a result must show the fragment
 * whose class name it was given and must finish on home.
 */
package com.TelreFen.BearedPhotoEditor.ui;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelreFen.BearedPhotoEditor.BeardPhotoEditor;
import com.TelreFen.BearedPhotoEditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivitiesTest extends AppDriver {

    @Test
    public void theLauncherOpensTheGalleryUnderTheActionBarWithTheAssetsLoadedAndTheDefaultFont() throws Exception {
        MainActivity activity = start(true);
        assertNotNull(shown(activity, GalleryFragment.class));
        assertTrue(activity.getSupportActionBar().isShowing());
        BeardPhotoEditor application = (BeardPhotoEditor) activity.getApplication();
        // The entry at index i must equal the listing of asset folder i, in the order
        // AssetManager.list returns it.
        assertEquals(6, application.listarray.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(Arrays.asList(app.getAssets().list(String.valueOf(i))), application.listarray.get(i));
            assertNotNull(application.drawablearray.get(i));
        }
        assertEquals(6, application.drawablearray.size());
        TextView text = activity.findViewById(R.id.adView);
        // assertSame expects the view's typeface to be the very instance TypefaceUtils.load
        // returns for that font path.
        assertSame(TypefaceUtils.load(app.getAssets(), "fonts/HelveticaNeueLTStd-Lt.otf"), text.getTypeface());
    }

    @Test
    public void subActivityOpensTheFragmentNamedByItsActionWithItsExtrasAndHomeClosesIt() throws Exception {
        String photo = addPhoto("a.jpg", Color.RED, 30, 20, 1);
        MainActivity activity = start(true);
        // The bundle carries the photo path to DoneFragment, and request code 7 must reach the
        // recorded intent unchanged.
        activity.launchSubActivityForResult(DoneFragment.class.getName(), DoneFragment.getBundle(photo), 7);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // The recorded intent is fed into a real SubActivity, so the fragment is built exactly as
        // the launch would build it.
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, started.intent).setup().get();
        idle();
        Fragment fragment = sub.getSupportFragmentManager().findFragmentByTag(DoneFragment.class.getName());
        assertTrue(fragment instanceof DoneFragment && fragment.isVisible());
        // The shown bitmap must be 30 wide, the width the photo was written with.
        assertEquals(30, ((BitmapDrawable) ((ImageView) fragment.getView()).getDrawable()).getBitmap().getWidth());
        shadowOf(sub).clickMenuItem(android.R.id.home);
        assertTrue(sub.isFinishing());
    }
}
