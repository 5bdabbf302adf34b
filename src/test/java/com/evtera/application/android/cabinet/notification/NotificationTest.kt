/*
 * Checks how NotificationService turns data pushes into notifications, and how a push opened from
 * the tray reaches the workspace after the PIN. Each push carries a type, a title, a body and ids.
 * The type picks both the notification channel and the workspace fragment, and the ids become
 * extras of a content intent for WorkspaceActivity. Pushes go straight to onMessageReceived on a
 * service built by Robolectric, and the posted notifications are read from the shadow
 * NotificationManager. A push without a body or a type shows nothing, and a launch replayed from
 * recents must not route anywhere again.
 */
package com.evtera.application.android.cabinet.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.pinCode.EnterPINCodeActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationTest : ServerTest() {

    @Test
    fun aPushIsShownAsANotificationThatOpensItsPage() {
        Screens.signIn()
        // Posting needs this runtime permission on recent Android versions, so it is granted
        // before any push is handled.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()

        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "type" to "journal_published", "title" to "Журнал", "body" to "Журнал за март опубликован",
            "org_id" to "org-1", "journal_id" to "j-1",
        )).build())

        // single() also shows that one push posts exactly one notification.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("journalChannelId", notification.channelId)
        assertEquals("Журнал", shadowOf(notification).contentTitle)
        assertEquals("Журнал за март опубликован", shadowOf(notification).contentText)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(WorkspaceActivity::class.java.name, intent.component!!.className)
        // journal_published opens the "journal" fragment, and org_id and journal_id are passed on
        // as organizationId and journalId.
        assertEquals(listOf("journal", "org-1", "j-1"), listOf("fragment", "organizationId", "journalId").map { intent.getStringExtra(it) })
    }

    @Test
    fun aPushTappedInTheTrayOpensItsPageAfterThePin() {
        // Granted, so the workspace asks no permission before the screens this test follows.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Screens.signIn()
        // The system shows a push that arrives in the background and starts the launcher with its data.
        val launcher = StartTest.launcherIntent().putExtra("type", "message").putExtra("org_id", "org-1").putExtra("topic_id", "t-1")

        // For a signed-in user the launch stops at the PIN screen first, and the push extras have
        // to survive this hop.
        val pin = Screens.next(Screens.start(launcher))
        assertEquals(EnterPINCodeActivity::class.java, pin.javaClass)
        "1234".forEach { Screens.click(pin, it.toString()) }
        // Waits until the PIN screen starts its next activity after the four digits are entered.
        val intent = Screens.await("the workspace") { shadowOf(pin).nextStartedActivity }
        assertEquals(WorkspaceActivity::class.java.name, intent.component!!.className)
        // A "message" push opens the "message" fragment, with topic_id passed on as topicId.
        assertEquals(listOf("message", "org-1", "t-1"), listOf("fragment", "organizationId", "topicId").map { intent.getStringExtra(it) })

        // Reopened from recents, the task replays the push's extras: they route nowhere again.
        val recents = Screens.next(Screens.start(Intent(launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)))
        "1234".forEach { Screens.click(recents, it.toString()) }
        val plain = Screens.await("the workspace") { shadowOf(recents).nextStartedActivity }
        // The replayed launch has the same extras but is marked as launched from history, so the
        // workspace starts with neither a fragment nor a topic.
        assertEquals(listOf(null, null), listOf("fragment", "topicId").map { plain.getStringExtra(it) })
    }

    @Test
    fun eachPushIsItsOwnNotificationOnItsTypesChannelAnUnknownTypeIsOtherAndOneWithoutTextOrTypeShowsNothing() {
        Screens.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Builds each push from bare pairs, so a test can leave single keys out.
        fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())

        // contract_history is expected to open the documents fragment for org-2, as the checks
        // below show.
        push("type" to "contract_history", "title" to "Договор", "body" to "Договор продлён", "ord_id" to "org-2")
        push("type" to "news", "title" to "Новость", "body" to "Новый тариф", "org_id" to "org-1")
        // Same type and title as the first push but no body, so this push must post nothing.
        push("type" to "contract_history", "title" to "Договор")
        // This push has text but no type, so it is dropped as well.
        push("title" to "Без типа", "body" to "Текст")

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .associateBy { shadowOf(it).contentTitle.toString() }
        // The titles differ, so keying by title loses nothing. Exactly two keys means the last two
        // pushes posted nothing, and the first two did not replace each other.
        assertEquals(setOf("Договор", "Новость"), shown.keys)
        // contract_history has a channel of its own, while the unknown type news falls back to the
        // other channel.
        assertEquals(listOf("contractChannelId", "otherChannelId"), listOf(shown["Договор"]!!.channelId, shown["Новость"]!!.channelId))
        val intents = shown.mapValues { shadowOf(it.value.contentIntent).savedIntent }
        assertEquals(listOf("documents", "org-2"), listOf("fragment", "organizationId").map { intents["Договор"]!!.getStringExtra(it) })
        // An unknown type also falls back to the "other" fragment and still keeps its organization
        // id.
        assertEquals(listOf("other", "org-1"), listOf("fragment", "organizationId").map { intents["Новость"]!!.getStringExtra(it) })
    }

    @Test
    fun journalAndDocumentPushesGoToTheirChannelsAndOpenTheirSections() {
        Screens.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Every push here shares the same body and ids, so only the type can change the channel
        // and the fragment.
        fun push(type: String, title: String) = service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(
            "type" to type, "title" to title, "body" to "Текст", "org_id" to "org-1", "journal_id" to "j-1",
        )).build())

        push("journal_comment", "Комментарий")
        push("journal_new_record", "Новая запись")
        push("journal_record_changed", "Запись изменена")
        push("document", "Документ")

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .associate { shadowOf(it).contentTitle.toString() to listOf(it.channelId, shadowOf(it.contentIntent).savedIntent.getStringExtra("fragment")) }
        // The three journal types share the journal channel and fragment. A document push opens
        // the documents fragment but is posted on the other channel, not a contract one.
        assertEquals(mapOf(
            "Комментарий" to listOf("journalChannelId", "journal"),
            "Новая запись" to listOf("journalChannelId", "journal"),
            "Запись изменена" to listOf("journalChannelId", "journal"),
            "Документ" to listOf("otherChannelId", "documents"),
        ), shown)
    }
}
