package com.evtera.application.android.cabinet.workspace.feed

import android.view.View
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.markRead
import com.evtera.stubs.server.obj
import com.evtera.stubs.server.unreadCount
import com.evtera.stubs.server.unreadJson
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.google.gson.JsonObject
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.cabinet1c.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The chat tab of the workspace, from sign-in, against the stand-in server. */
class FeedTest : FeedServerTest() {

    /**
     * The chat tab lists the selected organization's active topics by name, each with its unread
     * count and last message; an inactive topic stays out; a thread with no opening act (seed th-3)
     * syncs and shows under its topic. Away from the chat, the tab's badge shows the selected
     * organization's unread count on the server. A topic opens on its messages. A message
     * that asks the client's approval is confirmed there: the server records it and the topic shows
     * the approval's system message with its link. A typed message is sent: it shows in the topic,
     * the field is emptied, and the server gets it.
     */
    @Test
    fun topicsThenTopicMessagesApprovalAndSending() {
        val workspace = openChat()
        val row = FeedScreens.await(workspace, "the topic Заключение договора") { row ->
            row.takeIf { "Заключение договора" in it }
        }
        assertEquals(listOf("Заключение договора", "Выставлен счёт по оферте. Оплатите его и загрузите платёжное поручение.", "1"), row)
        val rows = FeedScreens.rows(workspace).map { it.first() }
        assertTrue("Сверка с контрагентом" in rows)
        // The organization's name over the topics is clickable too (it opens the organizations list).
        val names = rows - "Сверка с контрагентом" - "ИП Петров Иван Сергеевич"
        assertEquals(names.sorted(), names)
        assertFalse("Отчётность" in names)
        // The other organization's topics stay out of this one's list.
        assertFalse("Финансы" in rows)

        // Away from the chat, its tab's badge shows the selected organization's (org-2, first by name) unread count on the server.
        workspace.findViewById<View>(R.id.menuHome)!!.performClick()
        val unread = server.state.unreadCount(server.state.users.byId("u-client-1")!!, "org-2").first
        val bar = (workspace as WorkspaceActivity).workspaceLayout.bottomNavigationView
        FeedScreens.await(workspace, { "the chat badge $unread: ${bar.getBadge(R.id.menuChat)?.number}" }) {
            bar.getBadge(R.id.menuChat)?.takeIf { it.isVisible && it.number == unread }
        }
        workspace.findViewById<View>(R.id.menuChat)!!.performClick()

        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "Согласуйте, пожалуйста, уплату патента до конца месяца.")
        FeedScreens.awaitText(workspace, "Требуется подтверждение")
        FeedScreens.click(workspace, "Подтвердить")
        FeedScreens.await(workspace, { "the approval on the server" }) {
            act("Согласуйте, пожалуйста, уплату патента до конца месяца.")!!.getAsJsonObject("message")
                .getAsJsonObject("cabinet").getAsJsonObject("approval").get("status").asString.takeIf { it == "APPROVED" }
        }
        FeedScreens.awaitText(workspace, "Перейти")

        FeedScreens.type(workspace, "Когда будет готов отчёт?")
        FeedScreens.clickSend(workspace)
        FeedScreens.await(workspace, { "the sent message in the topic, the field emptied: ${Screens.texts(workspace)}" }) {
            val nodes = Screens.nodes(workspace)
            nodes.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Когда будет готов отчёт?" } }
                ?.takeIf { nodes.none { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Когда будет готов отчёт?" } }
        }
        FeedScreens.await(workspace, { "the sent message on the server" }) { act("Когда будет готов отчёт?") }
    }

    /** A topic read on screen is read on the server: its unread count there drops to 0. */
    @Test
    fun readingTopicMarksItRead() {
        val workspace = openChatOnRomashka()
        val user = server.state.users.byId("u-client-1")!!
        assertTrue(unread(user) > 0)
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "Спасибо! Прикладываю скан подписанного акта.")
        FeedScreens.await(workspace, { "the topic read on the server" }) { unread(user).takeIf { it == 0 } }
    }

    /** A thread read on screen is read on the server: its unread count there drops to 0. */
    @Test
    fun readingThreadMarksItRead() {
        val workspace = openChatOnRomashka()
        val user = server.state.users.byId("u-client-1")!!
        assertTrue(unread(user, "th-1") > 0)
        FeedScreens.click(workspace, "Ставка НДС по поставке")
        FeedScreens.awaitText(workspace, "Ставка 20 %, договор без изменений.")
        FeedScreens.await(workspace, { "the thread read on the server" }) { unread(user, "th-1").takeIf { it == 0 } }
    }

    /**
     * A long topic shows the unread divider, a gap over its first unread message, and pages back
     * to its oldest message as it is scrolled up, staying there while the pages load.
     */
    @Test
    fun aLongTopicShowsItsUnreadDividerAndPagesBack() {
        val acts = (1..100).map { postAsAccountant("t1-finance", "Платёж $it проведён", "org-1") }
        synchronized(server.state) { server.state.markRead(server.state.users.byId("u-client-1")!!, "org-1", "t1-finance", null, acts[94].get("timestamp").asLong) }
        val workspace = openChatOnRomashka()
        FeedScreens.click(workspace, "Финансы")
        FeedScreens.awaitText(workspace, "Платёж 96 проведён")
        // The list opens at the first unread or at the newest message: a step toward the newest shows the ones after it.
        FeedScreens.scrollBy(workspace, -400f)
        val (read, unread, next) = FeedScreens.await(workspace, { "messages 95 to 97 laid out: ${Screens.texts(workspace)}" }) {
            listOf(95, 96, 97).map { n -> top(workspace, "Платёж $n проведён") ?: return@await null }
        }
        assertTrue("the divider's gap over the first unread: $read, $unread, $next", unread - read > next - unread + 30)
        var tries = 0
        FeedScreens.await(workspace, { "the oldest message: ${Screens.texts(workspace)}" }) {
            Screens.texts(workspace).firstOrNull { "Платёж 1 проведён" in it } ?: null.also { if (++tries % 5 == 0) FeedScreens.scrollBy(workspace, 600f) }
        }
    }

    /** A message whose approval the back office has already marked done shows in its topic. */
    @Test
    fun anApprovalMarkedDoneShowsInItsTopic() {
        addAsAccountant("org-1", "t1-primary", null, "message", mapOf(
            "content" to "Платёжное поручение на 12 000 ₽ уже согласовано по телефону.",
            "message" to obj("type" to "CABINET", "to" to obj("id" to "u-client-1", "name" to "Иван Петров", "type" to "user"),
                "cabinet" to obj("type" to "APPROVAL", "approval" to obj("status" to "DONE", "date" to null, "author" to null))),
        ))
        val workspace = openChatOnRomashka()
        FeedScreens.click(workspace, "Первичные документы")
        FeedScreens.awaitText(workspace, "Платёжное поручение на 12 000 ₽ уже согласовано по телефону.")
    }

    private fun top(activity: android.app.Activity, text: String): Float? = Screens.nodes(activity)
        .firstOrNull { node -> node.boundsInRoot.height > 0f && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
        ?.boundsInRoot?.top

    private fun unread(user: JsonObject, threadId: String? = null): Int =
        server.state.unreadJson(user, "org-1", "t1-general", threadId).get("count").asInt



}
