/*
 * Runs as a sticky background service that loads rows from the local database into a shared static
 * list. A repeating 30-second timer checks the clock and, at fixed times, posts a notification
 * about a randomly picked row. postNotification records the picked index through mitu_preff and
 * builds a big-picture notification that opens FullInfoOfPosition. When the service is destroyed,
 * or its task is swiped away, it reloads the list and starts itself again.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class UpdateService extends Service {

    Handler handler;
    Context mContext = this;

    /**
     * Static, so every class in the process sees the list last loaded; it stays null until a query
     * returns at least one row.
     */
    public static ArrayList<DataPackage> storedPackages;

    public UpdateService() {

    }

    /**
     * Candidates for the notification's big picture; postNotification draws an index from 0 to 4
     * at random.
     */
    private int[] Large_Image = {R.drawable.la, R.drawable.la1, R.drawable.la2, R.drawable.la3, R.drawable.la4};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onCreate() {

        super.onCreate();

        fillUpList();

        // Both formats use the default locale, so the string tests below match only the text that
        // locale yields; the several AM/PM capitalisations cover variants of the marker.
        final DateFormat df = new SimpleDateFormat("h:mm a");
        final DateFormat df1 = new SimpleDateFormat("EEE");

        final Handler handler = new Handler();
        // Checks the clock every 30 seconds and posts a notification at the scheduled times
        final Runnable r = new Runnable() {
            public void run() {

                String time = df.format(Calendar.getInstance().getTime());
                String day = df1.format(Calendar.getInstance().getTime());

                // On Sundays four times are checked, for slots 1 to 4; on other days only the 9:01
                // PM and 7:30 AM ones are.
                if (day.equals("Sun")) {
                    // The timer can land twice in one minute, such as at 9:01:10 and 9:01:40; both
                    // posts use the same slot as the notification id, so the second replaces the
                    // first.
                    if (time.equals("9:01 pm") || time.equals("9:01 PM") || time.equals("9:01 Pm")) {
                        postNotification(1);
                    } else if (time.equals("7:30 am") || time.equals("7:30 AM") || time.equals("7:30 Am")) {
                        postNotification(2);
                    } else if (time.equals("11:30 am") || time.equals("11:30 AM") || time.equals("11:30 Am")) {
                        postNotification(3);
                    } else if (time.equals("4:30 pm") || time.equals("4:30 PM") || time.equals("4:30 Pm")) {
                        postNotification(4);
                    }
                } else {
                    if (time.equals("9:01 pm") || time.equals("9:01 PM") || time.equals("9:01 Pm")) {
                        postNotification(1);
                    } else if (time.equals("7:30 am") || time.equals("7:30 AM") || time.equals("7:30 Am")) {
                        postNotification(2);
                    }
                }
                // Each run reschedules itself, so checks continue every 30 seconds while the
                // process lives.
                handler.postDelayed(this, 30000);
            }
        };

        handler.postDelayed(r, 30000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();

        fillUpList();

        // Restart the service so it keeps running
        Intent it = new Intent(this, UpdateService.class);
        // Starting itself again from onDestroy keeps the service running; onTaskRemoved reaches
        // this same path.
        getApplication().startService(it);
    }

    public void onTaskRemoved(Intent rootIntent) {
        //Logic For Doing Task when the user swipeout the App from OS
        onDestroy();
    }

    public void fillUpList() {
        DataBase d = new DataBase(UpdateService.this);
        d.open();

        Cursor c = null;
        try {
            c = d.fetchAllAlerts("data_table", 0);
            // With no rows the list is left as it was, so an earlier load, or null, survives.
            if (c != null && c.getCount() > 0) {
                storedPackages = new ArrayList<DataPackage>();
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                    DataPackage dataPackage = new DataPackage();
                    // Columns are read by the index constants in DatabaseField, so those constants
                    // must follow the table's column order.
                    dataPackage.setSr_no(c.getInt(DatabaseField.SR_NO));
                    dataPackage.setId(c.getString(DatabaseField.ID));
                    dataPackage.setDescription(c.getString(DatabaseField.DESCRIPTION));
                    dataPackage.setHeading(c.getString(DatabaseField.HEADING));
                    dataPackage.setImagepath(c.getString(DatabaseField.IMAGEPATH));
                    storedPackages.add(dataPackage);
                }
            }
            if (c != null) c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        d.close();
    }

    private void postNotification(int slot) {

        Random random = new Random();
        // No article has been read yet, so there is nothing to post.
        if (storedPackages == null) return;
        // Any row, from 0 to size - 1, may be picked.
        int position = random.nextInt(storedPackages.size());
        Intent intent = new Intent(getApplicationContext(), FullInfoOfPosition.class);
        intent.putExtra("POSITION",position);
        mitu_preff.setpositions(mContext,position);

        fillUpList();

        final PendingIntent showActivityIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

        final Notification.Builder b = new Notification.Builder(this);
        b.setContentTitle("" + storedPackages.get(position).getHeading())
                .setContentText("" + storedPackages.get(position).getDescription())
                .setSmallIcon(R.drawable.appicon)
                .addAction(
                        android.R.drawable.ic_media_next, "Go To Full Article", showActivityIntent);

        b.setContentIntent(showActivityIntent);

        Notification note = b.build();

        // note is built only to collect these defaults, which are copied onto the posted
        // notification further down.
        note.defaults |= Notification.DEFAULT_VIBRATE;

        note.defaults |= Notification.DEFAULT_SOUND;
        // Set after note was built, so only the BigPictureStyle build below carries this pattern.
        b.setVibrate(new long[]{1000, 1000});

        final Notification notification = new Notification.BigPictureStyle(b)
                .bigPicture(BitmapFactory.decodeResource(getResources(), Large_Image[random.nextInt(Large_Image.length)]))
                .build();

        // Removes the notification when the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The sound and vibration set on note above go with the notification that is posted.
        notification.defaults |= note.defaults;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(slot, notification);
    }
}
