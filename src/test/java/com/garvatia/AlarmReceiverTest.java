/*
 * Checks that starting the splash schedules a daily wake-up reminder, and that firing the reminder
 * posts a notification that reopens the app. The test serves a tabs setting so the splash starts
 * normally. It then reads the next scheduled alarm from Robolectric's alarm shadow, fires it, and
 * inspects the first posted notification.
 */
package com.garvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * The daily reminder that the splash schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    @Test
    public void splashSchedulesADailyReminderThatOpensTheApp() throws Exception {
        // A served tabs value lets the splash finish its start-up and hand over, as it would on a
        // device.
        Host.serve("tabs=1");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // %tT formats only the time of day in the default zone, so the date of the first trigger
        // is not compared.
        assertEquals("13:10:00", String.format("%tT", at));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Firing delivers the alarm's broadcast. One looper pass lets the receiver post its
        // notification.
        alarms.fireAlarm(alarm);
        Host.idleUntil(() -> true);
        NotificationManager notifications = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 relies on the reminder being the only, or first, notification posted.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertNotNull(notification.getSmallIcon());
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals("Kids Time", shadowOf(notification).getContentTitle());
        assertEquals("Watch Kids Cartoons", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Lets the splash reach its hand-over, polling until it is finishing or about five seconds
        // pass.
        Host.idleUntil(splash::isFinishing);
    }
}
