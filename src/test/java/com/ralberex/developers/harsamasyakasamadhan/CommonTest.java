/*
 * Runs Common's static helpers under Robolectric against the test Application. It covers three
 * cases: saving a bitmap under the base directory, the network check across mobile and Wi-Fi
 * states set on the shadow ConnectivityManager, and whether the alert's OK button finishes its
 * activity. Each test sets every state it asserts on, so the tests do not depend on one another's
 * order.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savesBitmapUnderBaseDirectoryOrReturnsNull() {
        assertTrue(new File(Common.getBaseURL(app)).isDirectory());
        File saved = Common.saveImage("x.png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), app);
        // The expected path is the plain string concatenation of the base and the name, so
        // getBaseURL is expected to end with a separator.
        assertEquals(Common.getBaseURL(app) + "x.png", saved.getPath());
        assertTrue(saved.length() > 0);
        // A null bitmap is expected to give null rather than throw.
        assertNull(Common.saveImage("y.png", null, app));
    }

    @Test
    public void networkIsAvailableOnMobileOrWifi() {
        // The shadow lets each network type's NetworkInfo be replaced, so the check sees exactly
        // the states set below.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        setState(cm, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        setState(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        assertFalse(Common.isNetworkAvailable(app));
        setState(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(Common.isNetworkAvailable(app));
        setState(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        setState(cm, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertTrue(Common.isNetworkAvailable(app));
        // A Wi-Fi-only tablet has no mobile network info.
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // Here mobile info is null and Wi-Fi is disconnected, so the check must return false
        // rather than fail on the absent mobile info.
        assertFalse(Common.isNetworkAvailable(app));
        setState(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(Common.isNetworkAvailable(app));
    }

    private static void setState(ShadowConnectivityManager cm, int type, NetworkInfo.State state) {
        // The arguments are detailed state null, the type, subtype 0, available true and the given
        // state, so only the connection state differs from call to call.
        cm.setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
    }

    @Test
    public void alertOkFinishesOnlyWhenAsked() {
        // Each pass uses a fresh activity, because once the true case has finished an activity,
        // that activity cannot show the false case.
        for (boolean needToClose : new boolean[]{true, false}) {
            Activity act = Robolectric.buildActivity(Activity.class).setup().get();
            Common.showAlertDialog(act, Constants.MSG_TITLE_ERROR, Constants.MSG_CONNECTION_ERROR, needToClose, false);
            AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(Constants.MSG_TITLE_ERROR, shadowOf(alert).getTitle().toString());
            assertEquals(Constants.MSG_CONNECTION_ERROR, shadowOf(alert).getMessage().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The button's click is delivered through a queued message, so idling the main looper
            // lets finish, if called, take effect before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(needToClose, act.isFinishing());
        }
    }
}
