/*
 * Schedules a repeating daily alarm at the time cached in MainActivity. When the alarm fires, it
 * posts one random quote as a notification that opens WisdomActivity at that quote.
 * startNotifyService and cancelAlarm both use the PendingIntent from alarmIntent, so a reschedule
 * replaces the earlier alarm and a cancel removes it.
 */
package st.hromlist.quotesasia.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import st.hromlist.quotesasia.MainActivity;
import st.hromlist.quotesasia.R;
import st.hromlist.quotesasia.content.CreateArrays;
import st.hromlist.quotesasia.content.Wisdom;
import st.hromlist.quotesasia.myclass.GeneralMethods;

/** Schedules the daily quote and, when its alarm fires, posts it. */
public class MyNotification extends BroadcastReceiver {

    public static void startNotifyService(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, MainActivity.notificationTimeHour);
        calendar.set(Calendar.MINUTE, MainActivity.notificationTimeMinutes);
        // Zeroing seconds and milliseconds makes the trigger fall exactly on the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already passed today moves to tomorrow. At 08:00, a 07:05 setting first fires 23
        // h 05 min later, so the first trigger always falls within the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        // RTC_WAKEUP wakes the device at wall-clock time, and the alarm then repeats every
        // INTERVAL_DAY.
        context.getSystemService(AlarmManager.class).setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent(context));
    }

    public static void cancelAlarm(Context context) {
        context.getSystemService(AlarmManager.class).cancel(alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        // The request code and explicit intent are the same on every call, so the system treats
        // them as one PendingIntent; that is what lets cancel find the scheduled alarm.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, MyNotification.class),
                PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not make a second one, so doing this on
        // every alarm is fine.
        manager.createNotificationChannel(new NotificationChannel("DAILY_WISDOM",
                context.getString(R.string.settings_notification_show), NotificationManager.IMPORTANCE_DEFAULT));
        int[] position = GeneralMethods.randomWisdom();
        Wisdom wisdom = CreateArrays.authors.get(position[0]).getAuthorContent().get(position[1]);
        // NEW_TASK is needed because a receiver's context has no task to start an activity in.
        Intent open = GeneralMethods.wisdomIntent(context, position).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The fixed id 1 makes each day's notification replace the previous one.
        // FLAG_UPDATE_CURRENT with request code 0 gives the content intent today's extras.
        manager.notify(1, new Notification.Builder(context, "DAILY_WISDOM")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(wisdom.getAuthorWisdom())
                .setContentText(wisdom.getContentWisdom())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
