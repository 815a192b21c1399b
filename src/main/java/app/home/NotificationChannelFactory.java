/*
 * Wraps the NotificationChannel constructor in one static factory method.
 */
package app.home;

import android.app.NotificationChannel;

public abstract class NotificationChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
