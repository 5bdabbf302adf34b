package com.evtera.application.android.cabinet.workspace.feed

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.evtera.application.android.cabinet.photoViewer.PhotoViewerActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivity
import com.evtera.cabinet1c.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** From the chat to what it points at: a topic's participants and attachments, a journal's message. */
class FeedLinksTest : FeedServerTest() {

    /**
     * In the topic, a message's photo opens in the photo viewer and its document opens.
     * The topic bar's last button opens the participants and attachments of the topic. A picture
     * opens in the photo viewer; a document is downloaded from the server and opened, or shared;
     * the organization's people are on the other tab. A file's "go to message" closes the screen,
     * giving back the topic and the message that holds the file, and the workspace opens that topic.
     */
    @Test
    fun participantsAndAttachmentsBackToTheMessage() {
        val workspace = openChatOnRomashka()
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, REPORT)
        FeedScreens.press(workspace, "scan")
        val photo = FeedScreens.started(workspace, "the photo viewer") { it.component?.className == PhotoViewerActivity::class.java.name }
        val viewer = Robolectric.buildActivity(PhotoViewerActivity::class.java, photo).setup()
        assertEquals("scan.png", viewer.get().photoViewerLayout.titleView.text.toString())
        viewer.pause().stop().destroy()
        FeedScreens.press(workspace, "Акт сверки.txt")
        FeedScreens.started(workspace, "the report opened") { it.chosen()?.action == Intent.ACTION_VIEW }
        FeedScreens.clickTopBar(workspace, -1)
        val request = Screens.await("the participants screen") { shadowOf(workspace).nextStartedActivityForResult }
        // Started here, not through Screens.start, so that the test ends it once it has finished.
        val controller = Robolectric.buildActivity(ParticipantsAndAttachmentsActivity::class.java, request.intent).setup()
        try {
            val participants = controller.get()
            FeedScreens.press(participants, "scan")
            FeedScreens.started(participants, "the photo viewer") { it.component?.className == PhotoViewerActivity::class.java.name }

            FeedScreens.press(participants, "Акт сверки")
            val view = FeedScreens.started(participants, "the report opened") { it.chosen()?.action == Intent.ACTION_VIEW }
            assertTrue(view.chosen()!!.data.toString().endsWith(".txt"))
            val report = File(RuntimeEnvironment.getApplication().cacheDir, "cache-files/file_f-report-1/Акт сверки.txt")
            assertTrue(report.readText().contains("Сальдо на конец: 24 500,00"))

            FeedScreens.press(participants, "Акт сверки", millis = 1000)
            FeedScreens.clickOver(participants, "Поделиться")
            FeedScreens.started(participants, "the report shared") { it.chosen()?.action == Intent.ACTION_SEND }

            FeedScreens.click(participants, "Участники")
            FeedScreens.awaitText(participants, "Сергей Волков")
            FeedScreens.awaitText(participants, "Мария Смирнова")

            FeedScreens.click(participants, "Вложения")
            FeedScreens.press(participants, "Акт сверки", millis = 1000)
            FeedScreens.clickOver(participants, "Перейти к сообщению")
            val shadow = shadowOf(participants)
            assertTrue(participants.isFinishing)
            assertEquals(Activity.RESULT_OK, shadow.resultCode)
            assertEquals(listOf("t1-general", "a-1"), listOf("topicId", "messageId").map { shadow.resultIntent.getStringExtra(it) })
        } finally {
            // Finished, the screen goes as the OS would take it, so its content stops asking for frames.
            controller.pause().stop().destroy()
        }
        // The OS hands the result back to the workspace. It opens that message's topic over the
        // topic the screen was started from (a second past the switch's fade, that one has gone), so
        // back leaves a topic shown, not the topic list.
        val result = shadowOf(controller.get())
        shadowOf(workspace).receiveResult(request.intent, result.resultCode, result.resultIntent)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        FeedScreens.awaitText(workspace, REPORT)
        (workspace as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        FeedScreens.await(workspace, { "the topic under the one opened: ${Screens.texts(workspace)}" }) {
            Screens.texts(workspace).takeIf { "Сообщение" in it && "Финансы" !in it }
        }
    }

    /** A journal's message in its topic opens the journal tab of the workspace at that journal. */
    @Test
    fun journalMessageOpensTheJournal() {
        val workspace = openChatOnRomashka()
        FeedScreens.click(workspace, "Журнал учёта услуг")
        FeedScreens.clickBelow(workspace, "Журнал за", "Открыть")
        // The workspace is on top, so the intent comes back to it (single top).
        val intent = FeedScreens.started(workspace, "the journal's intent") { it.component?.className == WorkspaceActivity::class.java.name }
        assertEquals(listOf("journal", "org-1", "j-1"), listOf("fragment", "organizationId", "journalId").map { intent.getStringExtra(it) })
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(workspace, intent)
        FeedScreens.await(workspace, { "the journal tab" }) {
            (workspace as WorkspaceActivity).workspaceLayout.bottomNavigationView.selectedItemId.takeIf { it == R.id.menuJournal }
        }
    }

    /**
     * A web link, a phone number and an e-mail address in a message open the browser, the dialer
     * and mail. Text is measured as drawn (native graphics), so a tap finds the link under it.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMessagesLinksOpenTheBrowserTheDialerAndMail() {
        val workspace = openChat()
        FeedScreens.click(workspace, "Общая")
        mapOf("https://buh.ru/s/3391" to Intent.ACTION_VIEW, "+7 912 345-67-89" to Intent.ACTION_DIAL, "s3391@buh.ru" to Intent.ACTION_SENDTO).forEach { (link, action) ->
            postAsAccountant("t2-general", link)
            FeedScreens.press(workspace, link)
            FeedScreens.started(workspace, "$action for $link") { (it.chosen() ?: it).action == action }
        }
        // A link on a wrapped line of a long message is found where it is drawn.
        postAsAccountant("t2-general", BILL)
        FeedScreens.press(workspace, "Счёт 3391", at = "+7 (495) 120-33-91")
        FeedScreens.started(workspace, "the dialer for a wrapped line's phone") { it.action == Intent.ACTION_DIAL }
    }

    /** The intent a chooser offers. */
    @Suppress("DEPRECATION")
    private fun Intent.chosen(): Intent? = getParcelableExtra(Intent.EXTRA_INTENT)

    companion object {
        private const val REPORT = "Добрый день! Подготовили акт сверки с ООО «Вектор»."
        private const val BILL = "Счёт 3391 оплатите на сайте https://pay.example.ru/i/3391, вопросы по телефону +7 (495) 120-33-91 " +
            "или на почту kassa3391@example.ru, ответим в течение дня"
    }
}
