/*
 * Schedules the app's daily wake-up broadcast to AlarmReceiver by wall-clock time.
 */
package app.torrira.fdmanager.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmSetter {

  /**
   * Fires AlarmReceiver daily, first at the next 9:00. Scheduling again replaces the same alarm.
   */
  public static void setAlarm(Context context) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 9);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // If 9:00 today has already passed, or is this very moment, the first alarm moves to tomorrow;
    // a call at 10:30 starts at 9:00 tomorrow, a call at 8:00 at 9:00 today.
    if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
      calendar.add(Calendar.DAY_OF_YEAR, 1);
    }
    // FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
        new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Inexact repeating lets the system shift delivery to batch it with other alarms, and
    // RTC_WAKEUP wakes the device for it.
    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY, pendingIntent);
  }
}
