/*
 * Shows the progress of one download as a system notification that moves from a loading state to
 * either an error state or a loaded state. The constructor registers a silent channel and prepares
 * a single builder. Each state setter mutates that shared builder and reposts it under the same
 * notificationId, so every call replaces the earlier notification instead of adding a new one.
 * Values set by one state stay until a later state overrides them; for example, the title set
 * while loading remains on the error notification.
 */
package com.evtera.application.android.cabinet.core.services.downloadService

import android.Manifest
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.evtera.cabinet1c.R

class DownloadNotification(
    internal val notificationId: Int,
    private val context: Context,
    private val fileName: String
) {
    internal val notificationManager = NotificationManagerCompat.from(context)

    private val builder: NotificationCompat.Builder

    init {
        // Each instance registers the same channel id; Android keeps an existing channel's
        // importance and sound settings, so changes made here later do not reach users who already
        // have the channel.
        val channel = NotificationChannel(
            "messageChannelId",
            "Download status channel",
            NotificationManagerCompat.IMPORTANCE_DEFAULT
        ).apply {
            this.enableVibration(false)
            this.enableLights(false)
            this.setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
        // This channel id must match the one registered above, or on Android 8 and later the
        // notification is not shown.
        builder = NotificationCompat.Builder(context, "messageChannelId")
            .setContentTitle(null)
            .setContentText(fileName)
            .setSmallIcon(R.drawable.ic_download_notification)
            .setColorized(true)
            .setOngoing(false)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
    }

    fun setLoadingState() {
        // Because the progress bar is indeterminate, the values 100 and 1 are not drawn. Setting
        // it as ongoing with auto-cancel off keeps the user from dismissing it while the download
        // runs.
        builder
            .setProgress(100, 1, true)
            .setContentTitle(fileName)
            .setOngoing(true)
            .setContentText(null)
            .setAutoCancel(false)
        send()
    }

    fun setErrorState() {
        // A progress of (0, 0, false) removes the bar.
        builder
            .setProgress(0, 0, false)
            .setOngoing(false)
            .setContentText(context.getString(R.string.notifications_download_error))
            .setAutoCancel(true)
        send()
    }

    fun setLoadedState(intent: Intent?) {
        // notificationId doubles as the request code, so each download gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists with the same code.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.apply {
            setContentTitle(fileName)
            setProgress(0, 0, false)
            setContentIntent(contentIntent)
            setOngoing(false)
            setContentText(context.getString(R.string.notifications_download_complete))
            setAutoCancel(true)
        }
        send()
    }

    // Posts the current builder state only when notifications are permitted.
    private fun send() {
        // When the permission is missing, the builder still changes but nothing is posted.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(notificationId, builder.build())
    }
}
