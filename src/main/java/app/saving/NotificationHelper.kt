/*
 * Builds the compression progress notification, posts it under the given id and returns it so the
 * caller can use the same object elsewhere. The channel is ensured on every call before the
 * notification is built.
 */
package app.saving

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/** Posts the compression service's progress notification on its own channel. */
class NotificationHelper(private val context: Context) {

    fun startNotification(id: Int, ongoing: Boolean, progress: Float, title: String, message: String): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating one that already exists with the same id does
        // not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Image compression", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(title)
            .setContentText(message)
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)
            .setProgress(100, progress.toInt(), false)
            .build()
        // Posting again under the same id replaces the earlier notification, and setOnlyAlertOnce
        // keeps those updates from alerting again.
        manager.notify(id, notification)
        return notification
    }

    companion object {
        const val CHANNEL_ID = "image_compression"
    }
}
