/*
 * Builds a NotificationChannel from an id, name and importance, so NotificationHelper creates its
 * channel through one call.
 */
package app.torrira.fdmanager.helper;

import android.app.NotificationChannel;

final class NotificationChannelFactory {
    static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
