/*
 * Checks UpdateService's timed notifications by moving the clock instead of waiting. clockAt
 * changes the default time zone so that the real clock reads a chosen weekday and time. postedAt
 * then creates the service, runs 30 simulated seconds of the main looper and returns the
 * notification posted under a given id. The tests cover which day and time pairs post, which
 * stored article is used, and the service starting itself again.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    /**
     * Milliseconds in a day: 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the zone at construction; it is restored after each test because clockAt replaces
     * the JVM-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes the real clock read day (0 = Sunday), hh:mm:15 in the default time zone. */
    private static void clockAt(int day, int hour, int minute) {
        // The epoch began on a Thursday at 00:00 UTC, so this value is milliseconds since the
        // latest Thursday midnight UTC.
        long now = System.currentTimeMillis() % (7 * DAY); // 0 is a Thursday 00:00 UTC
        // Sunday is three days after Thursday, so day d sits (d + 3) % 7 days in. For day 3 at
        // 21:01, that is 6 days plus (1261 * 60 + 15) * 1000 = 75,675,000 ms.
        long at = ((day + 3) % 7) * DAY + ((hour * 60L + minute) * 60 + 15) * 1000;
        // The offset is target minus now, so UTC now plus the offset reads the target weekday and
        // time. The offset stays under a week, which fits an int, and SimpleTimeZone with no
        // daylight rules keeps it fixed.
        TimeZone.setDefault(new SimpleTimeZone((int) (at - now), "slot"));
    }

    /** Starts the service at that time, polls the clock once and returns what it posted. */
    private Notification postedAt(int day, int hour, int minute, int id) {
        clockAt(day, hour, minute);
        // Only create is called, with no start command, so the service is expected to start
        // checking the clock from onCreate.
        Robolectric.buildService(UpdateService.class).create();
        // The 30 simulated seconds are expected to cover at least one check of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void postsStoredArticleAtNineOhOnePmThatOpensTheViewer() {
        // Wednesday at 21:01 is expected to post under id 1, using the article at the stored
        // position in the list the service loaded, which holds all 4 rows.
        Notification n = postedAt(3, 21, 1, 1);
        assertEquals(4, UpdateService.storedPackages.size());
        DataPackage picked = UpdateService.storedPackages.get(mitu_preff.getpositions(app));
        assertEquals(picked.getHeading(), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(picked.getDescription(), n.extras.getString(Notification.EXTRA_TEXT));
        // A picture extra means the article's image was attached as big-picture content.
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(FullInfoOfPosition.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void postsTheOnlyArticleAndNothingBeforeAnyIsRead() {
        DataBase d = new DataBase(app);
        // This keeps only the row with sr_no 1, the first article.
        d.getWritableDatabase().delete("data_table", "sr_no > ?", new String[]{"1"});
        assertEquals("Drink water first", postedAt(3, 21, 1, 1).extras.getString(Notification.EXTRA_TITLE));
        d.getWritableDatabase().delete("data_table", null, null);
        d.close();
        // Clearing the static list as well makes the service read the now empty table again, so
        // nothing is posted at 7:30.
        UpdateService.storedPackages = null;
        assertNull(postedAt(3, 7, 30, 2));
    }

    @Test
    public void slotsFollowTheDay() {
        // On Wednesday, 7:30 posts and 11:30 does not; on Sunday, 11:30 and 16:30 both post;
        // Wednesday 10:00 posts nothing under id 1.
        assertNotNull(postedAt(3, 7, 30, 2));
        assertNull(postedAt(3, 11, 30, 3));
        assertNotNull(postedAt(0, 11, 30, 3));
        assertNotNull(postedAt(0, 16, 30, 4));
        assertNull(postedAt(3, 10, 0, 1));
    }

    @Test
    public void staysStickyAndRestartsItself() {
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create();
        // A null Intent is what a sticky service receives when the system restarts it, and the
        // call must still return START_STICKY.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
        // Destroying the service and removing its task are each expected to start the service
        // again.
        service.destroy();
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.get().onTaskRemoved(new Intent());
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
