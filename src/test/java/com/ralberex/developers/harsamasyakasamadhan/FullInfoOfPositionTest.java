/*
 * Drives FullInfoOfPosition under Robolectric with the four articles loaded from articles.txt. It
 * covers the opening position, the next and previous buttons, copy, share, the page-change counter
 * that loads ads, the native ad fallback and back. Every test starts with both static item lists
 * cleared, so the viewer reads data_table unless a test sets a list. The helper shown reads the
 * current page's text and is also used by Start.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FullInfoOfPositionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static lists outlive a single test in the same JVM, so clearing them keeps one test's
        // items out of the next.
        MainActivity.dataPackages = null;
        FullInfoOfPosition.storedPackages = null;
    }

    private FullInfoOfPosition open() {
        return Robolectric.buildActivity(FullInfoOfPosition.class).setup().get();
    }

    static String shown(FullInfoOfPosition a, int id) {
        // FragmentPagerAdapter tags each attached page "android:switcher:<pager id>:<position>",
        // so this finds the current page's fragment without asking the adapter.
        View page = a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + a.pager.getCurrentItem()).getView();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static DataPackage item(String heading, String imagepath) {
        DataPackage dp = new DataPackage();
        dp.setHeading(heading);
        dp.setDescription(heading + " text");
        dp.setImagepath(imagepath);
        return dp;
    }

    private void offline() {
        // With no active network, StartApp loads fail, because Ad.load checks
        // getActiveNetworkInfo.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherStartsServiceAndViewer() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(FullInfoOfPosition.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensAtStoredPositionFromDatabaseOrFromMainActivityList() {
        // A stored position of 2 makes the viewer open on the third article, "Walk every day".
        mitu_preff.setpositions(app, 2);
        FullInfoOfPosition a = open();
        assertEquals(2, a.pager.getCurrentItem());
        assertEquals("Walk every day", shown(a, R.id.heading));
        assertEquals(4, a.pager.getAdapter().getCount());

        // A list set on MainActivity is used as is, not copied, in place of the database. The
        // stored position 2 still holds, so the viewer shows "C", the last item, and btnNext is
        // hidden.
        MainActivity.dataPackages = new ArrayList<>();
        for (String h : new String[]{"A", "B", "C"})
            MainActivity.dataPackages.add(item(h, "water"));
        a = open();
        assertSame(MainActivity.dataPackages, a.DataPackages);
        assertEquals("C", shown(a, R.id.heading));
        assertEquals("C text", shown(a, R.id.description));
        assertEquals(View.INVISIBLE, a.btnNext.getVisibility());

        reset();
        DataBase d = new DataBase(app);
        // getWritableDatabase runs DataBase.onCreate first if the database is new, so the table
        // exists and is filled before it is emptied here.
        d.getWritableDatabase().delete("data_table", null, null);
        d.close();
        // With both lists cleared and the table empty, the viewer is expected to open with zero
        // pages rather than fail.
        assertEquals(0, open().pager.getAdapter().getCount());
    }

    @Test
    public void nextAndPreviousMoveOnePageAndHideAtTheEnds() {
        // No position is stored in this test, so the viewer opens on page 0, where btnPrevious is
        // hidden.
        FullInfoOfPosition a = open();
        assertEquals(View.INVISIBLE, a.btnPrevious.getVisibility());
        a.btnNext.performClick();
        assertEquals(1, a.pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.btnPrevious.getVisibility());
        a.btnPrevious.performClick();
        assertEquals(0, a.pager.getCurrentItem());
        assertEquals(View.INVISIBLE, a.btnPrevious.getVisibility());
        // The page is set directly, not through a button, yet button visibility still updates, so
        // visibility follows page changes rather than clicks.
        a.pager.setCurrentItem(3);
        assertEquals(View.INVISIBLE, a.btnNext.getVisibility());
        a.btnPrevious.performClick();
        assertEquals(2, a.pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.btnNext.getVisibility());
    }

    @Test
    public void copyPutsHeadingAndDescriptionOnClipboard() {
        FullInfoOfPosition a = open();
        a.btnCopy.performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first article's heading, a blank line, then its description.
        assertEquals("Drink water first\n\nA glass of water after waking up helps the body start the day.",
                clip.getText().toString());
        assertEquals(app.getString(R.string._data_copied_sucessfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsSavedImageWithTextElseTextAlone() {
        FullInfoOfPosition a = open();
        a.btnShare.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Drink water first\n\nA glass of water"));
        assertTrue(text.endsWith("?id=" + app.getPackageName()));

        // This item's asset "missing.PNG" does not exist, so share falls back to text/plain with
        // no stream. The text still starts with the heading, a blank line and the description,
        // followed by further blank lines.
        MainActivity.dataPackages = new ArrayList<>();
        MainActivity.dataPackages.add(item("No picture", "missing"));
        a = open();
        a.btnShare.performClick();
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("No picture\n\nNo picture text\n\n\n"));
    }

    @Test
    public void everySeventhPageChangeLoadsAnAdAndCountsIt() {
        FullInfoOfPosition a = open();
        // Each page change adds one to the counter kept by mitu_preff.
        a.pager.setCurrentItem(1);
        assertEquals(1, mitu_preff.getcount(a));

        // From 6, the seventh change resets the counter to 0 and loads an ad. Once the posted load
        // runs, the counts read through getreward and getmitusplash are each 1.
        mitu_preff.setcount(a, 6);
        a.pager.setCurrentItem(2);
        assertEquals(0, mitu_preff.getcount(a));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mituads.getreward(a));
        assertEquals(1, mituads.getmitusplash(a));

        // With the reward count at 6, the next loaded ad is shown as a rewarded video.
        // StartAppAd.showAd logs that line and reports the video completed, after which that count
        // is expected to be 0.
        mituads.setreward(a, 6);
        mitu_preff.setcount(a, 6);
        a.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mituads.getreward(a));
        assertTrue(logged("would show REWARDED_VIDEO"));

        // Offline the load fails, so both counts keep their previous values, 0 and 1.
        offline();
        mitu_preff.setcount(a, 6);
        a.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mituads.getreward(a));
        assertEquals(1, mituads.getmitusplash(a));
    }

    @Test
    public void failedGoogleNativeAdFallsBackToStartAppPanel() {
        FullInfoOfPosition a = open();
        // By 61 simulated seconds the Google native ad is expected to have failed. Its view and
        // mm1 are then gone, and mm2 shows the StartApp native ad's title, with the failure
        // counted once through getmitusplash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.mm1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mm2).getVisibility());
        assertEquals("Free App", ((TextView) a.findViewById(R.id.txtFreeApp)).getText().toString());
        assertEquals(1, mituads.getmitusplash(a));
        // A click on the title is expected to reach NativeAdDetails.sendClick, which writes this
        // log line.
        a.findViewById(R.id.txtFreeApp).performClick();
        assertTrue(logged("would send a click"));

        // Offline, the next failure's StartApp load fails too. (A second viewer's Google load is
        // not used: the SDK answers it on a worker thread once its ten workers are busy.)
        offline();
        ((NativeExpressAdView) a.findViewById(R.id.adView)).getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        // Idling runs the posted StartApp load, which fails offline and puts the error text in the
        // panel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error while loading Native Ad", ((TextView) a.findViewById(R.id.txtFreeApp)).getText().toString());
    }

    @Test
    public void backRequestsStartAppAdAndCloses() {
        FullInfoOfPosition a = open();
        // Back is expected to finish the activity at once. The interstitial is shown only when its
        // posted load succeeds on the next idle.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("would show an interstitial"));
    }

    private static boolean logged(String text) {
        // The match is by prefix because some of these log lines go on with the ad's title.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(text));
    }
}
