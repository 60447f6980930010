/*
 * Posts a notification that opens MainActivity when tapped. showNotification first ensures the
 * notification channel exists, then builds and posts the notification on that channel. The channel
 * id doubles as the notification id, so each new notification replaces the one shown before it.
 */
package app.torrira.fdmanager.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.activity.MainActivity;

public class NotificationHelper {

  /**
   * Parsed with Integer.valueOf for the notification id: "0000" becomes 0. Changing it to a
   * non-numeric string would make showNotification throw NumberFormatException.
   */
  public static final String CHANNEL_ID = "0000";

  public void showNotification(Context context, String title, String message) {
    // Runs before every post, so the channel exists by the time notify is called on API 26 and
    // later.
    createNotificationChannel(context);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_noti_icon)
        .setContentTitle(title)
        .setContentText(message)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    // Removes the notification from the shade once the user taps it.
    builder.setAutoCancel(true);
    Intent notificationIntent = new Intent(context, MainActivity.class);
    // Uses request code 0 and FLAG_IMMUTABLE, so every notification shares one PendingIntent that
    // launches MainActivity.
    PendingIntent contentIntent =
        PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
    builder.setContentIntent(contentIntent);
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
    // A fixed id of 0 means repeated calls update a single notification instead of stacking new
    // ones.
    notificationManager.notify(Integer.valueOf(CHANNEL_ID), builder.build());
  }

  private void createNotificationChannel(Context context) {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = "Daily Maturity Notification";
      String description = "Shows number of days to next maturity on a daily basis";
      int importance = NotificationManager.IMPORTANCE_DEFAULT;
      NotificationChannel channel = NotificationChannelFactory.create(CHANNEL_ID, name, importance);
      channel.setDescription(description);
      // getSystemService(Class) exists only from API 23, which is safe here because this block
      // runs on API 26 and later.
      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      notificationManager.createNotificationChannel(channel);
    }
  }
}
