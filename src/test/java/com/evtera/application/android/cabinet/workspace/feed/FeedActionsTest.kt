package com.evtera.application.android.cabinet.workspace.feed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.application.cabinet.domain.repository.feed.FeedRepository
import com.evtera.stubs.server.bool
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.obj
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.kodein.di.direct
import org.kodein.di.instance
import java.io.File

/** What the client does in a topic's chat, from sign-in, against the stand-in server. */
class FeedActionsTest : FeedServerTest() {

    /**
     * An accountant's message reaches the open topic over Pusher, and one in another topic
     * raises that topic's unread count and last message in the topic list, also while the list
     * is on screen.
     */
    @Test
    fun liveUpdatesReachTheOpenTopicAndTheTopicList() {
        val workspace = openChat()
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "Согласуйте, пожалуйста, уплату патента до конца месяца.")
        postAsAccountant("t2-general", "Платёжка по патенту готова, проверьте реквизиты.")
        FeedScreens.awaitText(workspace, "Платёжка по патенту готова, проверьте реквизиты.")

        postAsAccountant("t2-contract", "Договор подписан с нашей стороны.")
        (workspace as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        FeedScreens.await(workspace, "the topic Заключение договора with 2 unread") { row ->
            row.takeIf { it == listOf("Заключение договора", "Договор подписан с нашей стороны.", "2") }
        }
        postAsAccountant("t2-contract", "Сверка 4812 с ООО «Лотос» закрыта")
        FeedScreens.await(workspace, "the topic Заключение договора with 3 unread on the list") { row ->
            row.takeIf { it == listOf("Заключение договора", "Сверка 4812 с ООО «Лотос» закрыта", "3") }
        }
    }

    /**
     * A file shared into the app waits in the message panel of the topic then opened, and goes to
     * the server with the message when it is sent, as that message's file. A blank message without
     * files is not sent.
     */
    @Test
    fun aSharedFileGoesWithTheMessageAndABlankMessageStays() {
        val workspace = Screens.signIn()
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "cache-files").apply { mkdirs() }
        val scan = File(dir, "scan.pdf").apply { writeText("%PDF-1.4 скан договора") }
        val uri = FileProvider.getUriForFile(workspace, "com.evtera.cabinet1c.provider", scan)
        val shared = Screens.start(
            Intent(Intent.ACTION_SEND).setClass(workspace, WorkspaceActivity::class.java).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri),
        )
        FeedScreens.click(shared, "Общая")
        FeedScreens.awaitText(shared, "scan.pdf")
        FeedScreens.type(shared, "Скан договора")
        FeedScreens.clickSend(shared)
        // The file goes with its message, which becomes its owner ("go to message" of the attachments leads there).
        val message = FeedScreens.await(shared, { "the message on the server" }) { act("Скан договора") }
        val file = message.getAsJsonArray("attachments").single().asJsonObject
        assertEquals("scan.pdf", file.get("name").asString)
        assertEquals(message.get("id").asString, file.get("owner").asString)

        FeedScreens.type(shared, "   ")
        FeedScreens.clickSend(shared)
        repeat(20) { FeedScreens.idle(); Thread.sleep(50) }
        assertEquals("   ", field(shared))
        assertEquals(null, act("   "))
    }

    /** The assignment request's send button stays off under 10 characters; from 10 the request is sent. */
    @Test
    fun anAssignmentRequestIsSentFromTenCharacters() {
        val workspace = openChat()
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "Согласуйте, пожалуйста, уплату патента до конца месяца.")
        FeedScreens.clickSend(workspace, fromRight = 1)
        FeedScreens.typeOver(workspace, "Справка")
        assertFalse(FeedScreens.enabledOver(workspace, "Отправить"))
        FeedScreens.typeOver(workspace, "Справка для банка")
        assertTrue(FeedScreens.enabledOver(workspace, "Отправить"))
        FeedScreens.clickOver(workspace, "Отправить")
        val act = FeedScreens.await(workspace, { "the assignment request on the server" }) { act("Справка для банка") }
        assertEquals("ASSIGNMENT_REQUEST", act.get("type").asString)
    }

    /**
     * A message asking for approval is declined, one assignment is confirmed and another declined,
     * each from its own message: the server records each answer.
     */
    @Test
    fun approvalsAndAssignmentsAreAnsweredFromTheirMessages() {
        val workspace = openChat("client2", "client234")
        FeedScreens.click(workspace, "Общая")
        FeedScreens.clickBelow(workspace, "платёжное поручение на 45 000", "Отклонить")
        FeedScreens.await(workspace, { "the approval declined on the server" }) {
            server.state.acts.byId("a-3")!!.getAsJsonObject("message").getAsJsonObject("cabinet")
                .getAsJsonObject("approval").get("status").asString.takeIf { it == "DECLINED" }
        }
        FeedScreens.clickBelow(workspace, "0000-0012", "Подтвердить")
        FeedScreens.await(workspace, { "the assignment 0000-0012 confirmed on the server" }) {
            assignment("a-4").takeIf { it.get("approved").asBoolean }
        }
        FeedScreens.clickBelow(workspace, "0000-0013", "Отклонить")
        FeedScreens.await(workspace, { "the assignment 0000-0013 declined on the server" }) {
            assignment("a-13").takeIf { it.get("declined").asBoolean }
        }
        assertFalse(assignment("a-4").get("declined").asBoolean)
    }

    /** "My question is not resolved" asks for a comment first; with one, the server gets the rating. */
    @Test
    fun aThreadRatedNotResolvedNeedsAComment() {
        val workspace = openChat("client2", "client234")
        FeedScreens.click(workspace, "Ставка НДС по поставке")
        FeedScreens.click(workspace, "Мой вопрос не решён")
        assertFalse(FeedScreens.enabledOver(workspace, "Отправить"))
        FeedScreens.typeOver(workspace, "Ставка в договоре другая")
        assertTrue(FeedScreens.enabledOver(workspace, "Отправить"))
        FeedScreens.clickOver(workspace, "Отправить")
        val request = FeedScreens.await(workspace, { "the rating on the server" }) {
            server.state.acts.byId("a-7")!!.getAsJsonObject("evaluation_request").takeIf { it.get("status").asString == "NOT_RESOLVED" }
        }
        assertEquals("Ставка в договоре другая", request.get("comment").asString)
    }

    /** A thread without an opening message (seed th-3) rated as solved closes, and its topic still reads. */
    @Test
    fun aThreadWithoutAnOpeningMessageClosesWhenRated() {
        addAsAccountant("org-2", "t2-general", "th-3", "evaluation_request", mapOf("evaluation_request" to
            obj("thread" to "th-3", "thread_name" to "Сверка с контрагентом", "status" to "AWAIT", "result" to false)))
        val workspace = openChat()
        FeedScreens.click(workspace, "Сверка с контрагентом")
        FeedScreens.await(workspace, { "the rating's buttons" }) {
            Screens.nodes(workspace).dropWhile { "Ожидает оценки" !in it.texts() }.firstOrNull { SemanticsActions.OnClick in it.config }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        FeedScreens.await(workspace, { "th-3 closed on the server" }) { server.state.threads.byId("th-3")!!.takeIf { it.bool("closed") } }
        (workspace as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "Согласуйте, пожалуйста, уплату патента до конца месяца.")
    }

    /**
     * A message the server refused is marked failed, in view at the end of a topic longer than the
     * screen: its menu deletes it, or sends it again once the server answers, and the server then has it.
     */
    @Test
    fun aFailedMessageIsDeletedOrSentAgainFromItsMenu() {
        val workspace = openChat("client2", "client234")
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "0000-0013")
        server.state.failing += "POST organization/{org_id}/feed/messages"
        try {
            sendAndAwaitFailed(workspace, "Черновик письма в банк")
            FeedScreens.clickInMenu(workspace, "Черновик письма в банк", "Удалить", alongside = "Отправить ещё раз")
            FeedScreens.await(workspace, { "the deleted message gone: ${Screens.texts(workspace)}" }) {
                Screens.texts(workspace).none { "Черновик письма в банк" in it }.takeIf { it }
            }
            sendAndAwaitFailed(workspace, "Патент оплатим в пятницу")
        } finally {
            server.state.failing.clear()
        }
        FeedScreens.clickInMenu(workspace, "Патент оплатим в пятницу", "Отправить ещё раз", alongside = "Удалить")
        FeedScreens.await(workspace, { "the message sent again on the server" }) { act("Патент оплатим в пятницу") }
        assertEquals(null, act("Черновик письма в банк"))
    }

    /** A message's menu copies its text, and quotes it over the panel: the next message carries the quote. */
    @Test
    fun aMessageIsCopiedAndQuotedFromItsMenu() {
        val workspace = openChat()
        val text = "Согласуйте, пожалуйста, уплату патента до конца месяца."
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, text)
        FeedScreens.clickInMenu(workspace, text, "Копировать")
        val clipboard = workspace.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(text, clipboard!!.primaryClip?.getItemAt(0)?.text?.toString())

        FeedScreens.clickInMenu(workspace, text, "Цитировать")
        FeedScreens.await(workspace, { "the quote over the panel: ${Screens.texts(workspace)}" }) {
            Screens.texts(workspace).count { text in it }.takeIf { it == 2 }
        }
        FeedScreens.type(workspace, "Согласовано")
        FeedScreens.clickSend(workspace)
        val act = FeedScreens.await(workspace, { "the reply on the server" }) { act("Согласовано") }
        assertEquals("b-3", act.getAsJsonObject("quote").get("id").asString)
    }

    /** The panel's clip takes a photo from the camera and a document from the files; each waits in the panel under its name. */
    @Test
    fun aPhotoAndADocumentArePickedIntoThePanel() {
        val workspace = openChat()
        FeedScreens.click(workspace, "Общая")
        FeedScreens.awaitText(workspace, "Согласуйте, пожалуйста, уплату патента до конца месяца.")
        shadowOf(workspace.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val camera = pick(workspace, "Камера")
        @Suppress("DEPRECATION") val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes the photo where it was asked to.
        File(workspace.getExternalFilesDir("images"), photo.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(workspace).receiveResult(camera, Activity.RESULT_OK, null)
        FeedScreens.awaitText(workspace, photo.lastPathSegment!!.substringBefore(".jpg"))

        val files = pick(workspace, "Файл")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, files.action)
        val act = File(File(RuntimeEnvironment.getApplication().cacheDir, "cache-files").apply { mkdirs() }, "акт.pdf").apply { writeText("%PDF-1.4 акт") }
        val uri = FileProvider.getUriForFile(workspace, "com.evtera.cabinet1c.provider", act)
        shadowOf(workspace).receiveResult(files, Activity.RESULT_OK, Intent().setData(uri))
        FeedScreens.awaitText(workspace, "акт.pdf")
    }

    /** Opens the panel's clip, chooses [option] and gives the picker's intent the app started for its result. */
    private fun pick(workspace: Activity, option: String): Intent {
        FeedScreens.clickAttach(workspace)
        FeedScreens.clickOver(workspace, option)
        return FeedScreens.await(workspace, { "the picker of \"$option\"" }) { shadowOf(workspace).nextStartedActivityForResult }.intent
    }

    /** Sends [text] from the panel and waits until the app has marked it failed. */
    private fun sendAndAwaitFailed(workspace: Activity, text: String) {
        FeedScreens.type(workspace, text)
        FeedScreens.clickSend(workspace)
        val feed = (workspace as WorkspaceActivity).direct.instance<FeedRepository>()
        FeedScreens.await(workspace, { "\"$text\" marked failed" }) {
            feed.changedLocalFlowable.blockingFirst().firstOrNull { it.content == text && it.sendStatus == MessageSendStatus.ERROR }
        }
    }


    private fun androidx.compose.ui.semantics.SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun field(activity: Activity): String? = Screens.nodes(activity)
        .filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.maxByOrNull { it.boundsInRoot.bottom }
        ?.config?.getOrNull(SemanticsProperties.EditableText)?.text


    private fun assignment(id: String): JsonObject = server.state.acts.byId(id)!!.getAsJsonObject("assignment")

}
