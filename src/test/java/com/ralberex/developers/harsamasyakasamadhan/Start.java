/*
 * Follows the launch path by hand. Robolectric only records what MainActivity starts, so the test
 * takes each Intent from the shadow Application and builds that component itself. It then prints
 * the viewer's heading and each button's label with its visibility.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start (mvn -B test -Dtest=Start): launches MainActivity, starts the service
 * and the activity it asks for, and prints what the viewer shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        // create, then startCommand with flags 0 and startId 1, runs the service as a start
        // request would; the returned start mode is not checked here.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        // The viewer is built with the exact Intent MainActivity sent, not a new one.
        FullInfoOfPosition activity = Robolectric.buildActivity(FullInfoOfPosition.class, viewer).setup().get();
        System.out.println("started " + service.getComponent().getShortClassName()
                + " and " + viewer.getComponent().getShortClassName());
        System.out.println("heading: " + FullInfoOfPositionTest.shown(activity, R.id.heading));
        // Each view is cast to TextView to read its label, so the four buttons must be TextViews
        // or subclasses of it, such as Button.
        for (View b : new View[]{activity.btnPrevious, activity.btnCopy, activity.btnShare, activity.btnNext})
            System.out.println(((TextView) b).getText() + (b.getVisibility() == View.VISIBLE ? ": visible" : ": hidden"));
    }
}
