package com.evtera.application.android.cabinet.workspace.feed

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.feed.feedActs.ThreadDialogFragment
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.stubs.server.byId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Moving about the chat from sign-in: search and filters, threads, and the ways into a topic at a message. */
class FeedNavigationTest : FeedServerTest() {

    /**
     * A topic's search asks the server with the typed text and shows only what matches; closing the
     * search brings the whole topic back; a filter chosen in the filter dialog asks the server for
     * that kind of message and the topic shows only those.
     */
    @Test
    fun searchAndFilterInTopic() {
        val workspace = openChat()
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, WELCOME)
        FeedScreens.awaitText(workspace, PATENT)

        FeedScreens.clickTopBar(workspace, -3)
        FeedScreens.type(workspace, "патент", top = true)
        awaitOnly(workspace, PATENT, WELCOME)
        FeedScreens.clickTopBar(workspace, 0)
        FeedScreens.awaitText(workspace, WELCOME)

        FeedScreens.clickTopBar(workspace, -2)
        FeedScreens.clickOver(workspace, "Согласования")
        FeedScreens.clickOver(workspace, "Применить")
        awaitOnly(workspace, PATENT, WELCOME)
    }

    /**
     * The organization's name over the topics opens the list of organizations; choosing another one
     * brings the chat to that organization's topics.
     */
    @Test
    fun switchingOrganizationInChat() {
        val workspace = openChat()
        FeedScreens.await(workspace, "the topic Заключение договора") { row -> row.takeIf { "Заключение договора" in it } }
        FeedScreens.click(workspace, "ИП Петров Иван Сергеевич")
        FeedScreens.click(workspace, "ООО «Ромашка»")
        awaitOnly(workspace, "ООО «Ромашка»", "ИП Петров Иван Сергеевич")
        FeedScreens.await(workspace, "the topic Финансы") { row -> row.takeIf { "Финансы" in it } }
    }

    /**
     * A push about a message, tapped after the app was left, opens the chat of the push's
     * organization at that message's topic, the message shown; one about a thread's message opens
     * the thread.
     */
    @Test
    fun pushOpensTheMessageInItsTopicOrThread() {
        Screens.signIn()
        val topic = throughPin(StartTest.launcherIntent().putExtra("type", "message").putExtra("org_id", "org-1")
            .putExtra("topic_id", "t1-general").putExtra("act_id", "a-3"))
        FeedScreens.awaitText(topic, "согласуйте, пожалуйста, платёжное поручение")
        FeedScreens.awaitText(topic, "Общая")

        val thread = throughPin(StartTest.launcherIntent().putExtra("type", "message").putExtra("org_id", "org-1")
            .putExtra("thread_id", "th-1").putExtra("act_id", "a-12"))
        FeedScreens.awaitText(thread, "Ставка 20 %, договор без изменений.")
        FeedScreens.awaitText(thread, "Ставка НДС по поставке")
    }

    /**
     * A thread under its topic opens on its messages, oldest on top. A message typed there is sent
     * to the thread on the server.
     */
    @Test
    fun threadMessagesInOrderAndSending() {
        val workspace = openChatOnRomashka()
        FeedScreens.click(workspace, "Ставка НДС по поставке")
        FeedScreens.awaitText(workspace, ANSWER)
        val tops = listOf(QUESTION, ANSWER).map { text ->
            Screens.nodes(workspace).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }.boundsInRoot.top
        }
        assertTrue("the question above its answer: $tops", tops[0] < tops[1])

        FeedScreens.type(workspace, "Спасибо, принято")
        FeedScreens.clickSend(workspace)
        FeedScreens.await(workspace, { "the thread message on the server" }) { act("Спасибо, принято")?.takeIf { it.get("thread_id")?.asString == "th-1" } }
    }

    /** The organizations list shows the organizations as the server has them when it opens. */
    @Test
    fun organizationsListIsSyncedWhenItOpens() {
        val workspace = openChat()
        val org = server.state.organizations.byId("org-1")!!
        synchronized(server.state) { org.addProperty("name", "ООО «Ромашка-Юг»") }
        try {
            FeedScreens.click(workspace, "ИП Петров Иван Сергеевич")
            FeedScreens.awaitText(workspace, "ООО «Ромашка-Юг»")
        } finally {
            synchronized(server.state) { org.addProperty("name", "ООО «Ромашка»") }
        }
    }

    /** The thread list, made again by the system as after a rotation, closes instead of crashing the chat. */
    @Test
    fun threadListRestoredByTheSystemClosesItself() {
        val workspace = openChat() as AppCompatActivity
        val manager = workspace.supportFragmentManager
        val tag = ThreadDialogFragment::class.java.name
        (manager.fragmentFactory.instantiate(workspace.classLoader, tag) as DialogFragment).showNow(manager, tag)
        FeedScreens.await(workspace, { "the restored thread list closed" }) { manager.findFragmentByTag(tag)?.let { null } ?: Unit }
    }

    /** Starts the launcher with [launcher]'s push data, enters the PIN and gives the workspace it opens. */
    private fun throughPin(launcher: Intent): Activity {
        val pin = Screens.next(Screens.start(launcher))
        "1234".forEach { Screens.click(pin, it.toString()) }
        return Screens.next(pin)
    }

    /** Waits until the screen shows [shown] and no longer [hidden]. */
    private fun awaitOnly(activity: Activity, shown: String, hidden: String) =
        FeedScreens.await(activity, { "\"$shown\" without \"$hidden\": ${Screens.texts(activity)}" }) {
            Screens.texts(activity).takeIf { texts -> texts.any { shown in it } && texts.none { hidden in it } }
        }


    companion object {
        private const val WELCOME = "Иван Сергеевич, добро пожаловать! Здесь можно задать любой вопрос."
        private const val QUESTION = "Уточните, пожалуйста, ставку НДС по договору поставки № 15."
        private const val ANSWER = "Ставка 20 %, договор без изменений."
        private const val PATENT = "Согласуйте, пожалуйста, уплату патента до конца месяца."
    }
}
