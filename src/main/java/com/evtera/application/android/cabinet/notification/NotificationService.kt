/*
 * Receives push messages from Firebase Cloud Messaging, turns them into system notifications and
 * renews the subscription when the push token changes. For each message the type key is parsed and
 * chat and organization listeners are signalled. A chat message whose ids match what
 * chatVisibilityProvider reports as visible only plays a sound. Everything else is filtered by the
 * latest chat state before showNotification posts a notification that opens WorkspaceActivity.
 * onCreate starts the coroutine that keeps the chat state current and registers the channels;
 * onDestroy cancels that coroutine and disposes the Rx work started by onNewToken.
 */
package com.evtera.application.android.cabinet.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider.ChatVisibilityProvider
import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.service.LocalNotificationService
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.SubscribeInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.rx.onSignal
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoLogger
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import org.kodein.di.android.closestDI

class NotificationService : FirebaseMessagingService(), DIAware, AnkoLogger {

    /**
     * The service's own container extends the nearest parent container found from its context, and
     * each binding below is resolved from it lazily on first access.
     */
    private val parentKodein by closestDI()
    override val di by DI.lazy {
        extend(parentKodein)
    }

    private val chatVisibilityProvider: ChatVisibilityProvider by instance()
    private val managedNotificationService: LocalNotificationService by instance()
    private val subscribeInteractor: SubscribeInteractor by instance()
    private val chatStateRepository: ChatStateRepository by instance()
    private val getAccountInteractor: GetAccountInteractor by instance()

    /**
     * Set in onCreate and cancelled in onDestroy; being lateinit, onDestroy relies on onCreate
     * having run first.
     */
    private lateinit var chatStateJob: Job
    /**
     * Latest value from chatStateRepository; it stays null until the first emission, and while it
     * is null every notification skips the topic filter.
     */
    private var chatState: ChatState? = null

    /**
     * Only this factory's context is read in this class, as the context for the intent, the
     * pending intent and the notification builder.
     */
    private val notificationFactory = NotificationFactory(this)
    /**
     * Created in onCreate and disposed in onDestroy; it holds the subscription started by
     * onNewToken.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onCreate() {
        super.onCreate()
        disposable = CompositeDisposable()
        // Collects on an IO thread for the service's lifetime and overwrites chatState with each
        // emission, so onMessageReceived sees whatever value arrived last.
        chatStateJob = CoroutineScope(Dispatchers.IO).launch {
            chatStateRepository.changes().collect { chatState = it }
        }
        // These IDs must match the strings chosen in showNotification, because on Android 8 and
        // later a notification posted to an unregistered channel is not shown.
        createNotificationChannel("messageChannelId", messageChannelName)
        createNotificationChannel("journalChannelId", journalChannelName)
        createNotificationChannel("contractChannelId", contractChannelName)
        createNotificationChannel("channelUserId", userChannelName)
        createNotificationChannel("otherChannelId", otherChannelName)
        createNotificationChannel("debtChannelId", debtChannelName)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        chatStateJob.cancel()
    }


    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("NotificationService", "onMessageReceived: ${message.data}")
        if (Log.isLoggable(loggerTag, Log.INFO)) {
            Log.i(loggerTag, message.data["type"].toString())
        }

        // A message without a type key is dropped entirely; any present value maps to a type, and
        // unrecognised values become OTHER.
        val type = message.data["type"]?.let { parseNotificationType(it) } ?: return
        // These signals fire before any filtering, so listeners refresh even when no notification
        // ends up being shown.
        if (type == NotificationType.MESSAGE) {
            managedNotificationService.updateChatSubject.onSignal()
        }
        if (type == NotificationType.CONTRACT_HISTORY) {
            managedNotificationService.updateOrganizationsSubject.onSignal()
        }

        // Topic-level chat: the visible screen has the same topic and organization, and neither
        // the screen nor the message has a thread, so only the default notification sound plays
        // and nothing is posted. Example: screen topic 7 and org 3, message topic_id 7, org_id 3
        // and no thread_id gives sound only.
        if (type == NotificationType.MESSAGE && chatVisibilityProvider.isVisible()
            && chatVisibilityProvider.getTopicId()?.value == message.data["topic_id"]
            && chatVisibilityProvider.getOrganizationId()?.value == message.data["org_id"]
            && chatVisibilityProvider.getThreadId() == null && message.data["thread_id"] == null
        ) {
            RingtoneManager.getRingtone(applicationContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .apply {
                    audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                }
                .play()
            return
        }
        // Thread-level counterpart: the message carries a thread_id equal to the visible thread,
        // the organization matches and the screen has no topic, so again only the sound plays.
        if (type == NotificationType.MESSAGE && chatVisibilityProvider.isVisible()
            && chatVisibilityProvider.getThreadId()?.value == message.data["thread_id"]
            && chatVisibilityProvider.getOrganizationId()?.value == message.data["org_id"]
            && chatVisibilityProvider.getTopicId() == null && message.data["thread_id"] != null
        ) {
            RingtoneManager.getRingtone(applicationContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .apply {
                    audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                }
                .play()
            return
        }

        // Values in the data payload take precedence over the notification payload; if the title
        // or the body is missing from both, nothing is shown.
        val title = message.data["title"] ?: message.notification?.title
        val body = message.data["body"] ?: message.notification?.body
        // When org_id is absent, the organization id falls back to the ord_id key.
        val organizationId = message.data["org_id"] ?: message.data["ord_id"]
        if (title != null && body != null) {
            // The resolved values are written back into the map because showNotification reads
            // title, body and org_id only from there.
            message.data.put("title", title)
            message.data.put("body", body)
            message.data.put("org_id", organizationId)
            val chatState = chatState
            if (chatState == null) {
                showNotification(message.data, type)
            } else {
                // In target topic mode only messages of the default topic are shown
                if (chatState.feedMode != FeedMode.TARGET_TOPIC
                    || message.data["topic_id"] == chatState.defaultTopicId
                ) {
                    showNotification(message.data, type)
                }
            }
        }
    }


    /**
     * The new token is only logged. The account is fetched, then subscribeInteractor runs with
     * Unit on the IO scheduler, and onErrorComplete swallows any failure, so a failed subscription
     * is neither retried nor reported.
     */
    override fun onNewToken(token: String) {
        Log.i("NotificationService", "onNewToken: $token")
        disposable.add(getAccountInteractor.execute()
            .flatMapCompletable {
                subscribeInteractor.execute(Unit).subscribeOn(Schedulers.io())
            }
            .onErrorComplete()
            .subscribe())
    }


    private fun showNotification(map: MutableMap<String, String>, type: NotificationType) {
        val preferences = applicationContext.getSharedPreferences("MessagingService", MODE_PRIVATE)
        // A persistent counter gives each notification a distinct request code and id: a stored 5
        // yields requestCode 5 and stores 6, and at Int.MAX_VALUE it wraps to 1. A repeated id
        // would replace the earlier notification, and a repeated request code could make Android
        // reuse an earlier PendingIntent with its old extras.
        val requestCode = preferences.getInt("counter", 1)
        preferences.edit().putInt("counter", if (requestCode == Int.MAX_VALUE) 1 else requestCode + 1).apply()

        val title = map["title"] ?: ""
        val body = map["body"] ?: ""
        val organizationId = map["org_id"]
        val journalId = map["journal_id"]
        val selectedActId = map["act_id"]
        val topicId = map["topic_id"]
        val threadId = map["thread_id"]
        // The section key is derived from the notification type, and the ids taken from the map,
        // any of which may be null, go to WorkspaceActivity.getIntent.
        val section = WorkspaceActivity.getFragmentKey(type)
        val intent = WorkspaceActivity.getIntent(
            notificationFactory.context, section, organizationId, journalId, null, selectedActId, topicId, threadId
        )
        val openPendingIntent = PendingIntent.getActivity(
            notificationFactory.context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE
        )
        // Because this when has no else branch, any new NotificationType value needs a branch here
        // before the code compiles.
        val channel = when (type) {
            NotificationType.MESSAGE -> "messageChannelId"
            NotificationType.JOURNAL_UNPUBLISHED,
            NotificationType.JOURNAL_AGREED,
            NotificationType.JOURNAL_PUBLISHED,
            NotificationType.JOURNAL_COMMENT,
            NotificationType.JOURNAL_NEW_RECORD,
            NotificationType.JOURNAL_RECORD_CHANGED -> "journalChannelId"
            NotificationType.CONTRACT_HISTORY -> "contractChannelId"
            NotificationType.DOCUMENT,
            NotificationType.OTHER -> "otherChannelId"
        }
        // BigTextStyle lets a long body expand, and setAutoCancel removes the notification once it
        // is tapped.
        val notification = NotificationCompat.Builder(notificationFactory.context, channel).apply {
            setContentIntent(openPendingIntent)
            setSmallIcon(R.drawable.small_icon_notification)
            setColorized(true)
            setColor(ContextCompat.getColor(notificationFactory.context, R.color.colorAccent))
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setContentText(body)
            setContentTitle(title)
            setAutoCancel(true)
        }.build()
        NotificationManagerCompat.from(this).apply {
            // Without POST_NOTIFICATIONS the method returns silently; the counter has already
            // advanced, so that request code goes unused.
            if (ContextCompat.checkSelfPermission(
                    this@NotificationService,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notify(requestCode, notification)
        }
    }


    /**
     * Each channel gets high importance and vibration; calling this on every onCreate is allowed,
     * since recreating an existing channel id only updates its name and keeps user-changed
     * settings.
     */
    private fun createNotificationChannel(channelId: String, channelName: String) {
        val notificationManager = NotificationManagerCompat.from(this)
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * These names are shown to the user for each channel in the system notification settings.
     */
    private val messageChannelName: String get() = "Message channel"

    private val debtChannelName: String get() = "Debt channel"

    private val journalChannelName: String get() = "Journal channel"

    private val contractChannelName: String get() = "Contract channel"

    private val userChannelName: String get() = "User name channel"

    private val otherChannelName: String get() = "Other channel"

    companion object {

        /**
         * Maps the type string to a NotificationType; null and unrecognised values both give
         * OTHER.
         */
        fun parseNotificationType(value: String?) = when (value) {
            "message" -> NotificationType.MESSAGE
            "journal_unpublished" -> NotificationType.JOURNAL_UNPUBLISHED
            "journal_agreed" -> NotificationType.JOURNAL_AGREED
            "journal_published" -> NotificationType.JOURNAL_PUBLISHED
            "contract_history" -> NotificationType.CONTRACT_HISTORY
            "journal_comment" -> NotificationType.JOURNAL_COMMENT
            "journal_new_record" -> NotificationType.JOURNAL_NEW_RECORD
            "journal_record_changed" -> NotificationType.JOURNAL_RECORD_CHANGED
            "document" -> NotificationType.DOCUMENT
            else -> NotificationType.OTHER
        }
    }
}
