/*
 * Tests the statements tab and the pushes that open the documents page, against one StubServer
 * started for the whole class in the companion object. Before each test, Docs.reset restores the
 * seeded statements, suspensions and closing tables, because the tests write to them. After each
 * test, Screens.idle drains the main looper. Each test signs in, drives Compose nodes found by
 * their texts, and then checks two things: what the page shows, and what the server's tables
 * recorded, read through statement().
 */
package com.evtera.application.android.cabinet.workspace.docs

import android.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.platform.app.InstrumentationRegistry
import com.evtera.application.android.cabinet.core.attachment.attachmentList.AttachmentItem
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.docs.Docs.texts
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FilesDialogFragment
import com.evtera.application.android.cabinet.workspace.docs.statements.detail.StatementActivity
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The statements tab of the documents page, and the pushes that open the page. */
@RunWith(RobolectricTestRunner::class)
class StatementsTest {

    /**
     * Tests change file statuses, period flags and suspensions on the server, so without this
     * reset one test's writes would leak into the next.
     */
    @Before
    fun seed() = Docs.reset(server)

    /** Runs what the screens left queued, so the next test's app starts on an empty main looper. */
    @After
    fun settle() = Screens.idle()

    /**
     * Returns the statements row whose account.id equals account; first throws if no row matches,
     * so a mistyped id fails at this call.
     */
    private fun statement(account: String) =
        server.state.table("statements").map { it.asJsonObject }.first { it.getAsJsonObject("account").get("id").asString == account }

    @Test
    fun theOrganizationsBankStatementsAreListedWithTheirState() {
        val page = Docs.page(Docs.open())

        assertTrue(Docs.texts(page).toString(), "ПАО Сбербанк" in Docs.texts(page))
        // Comparing the whole list pins the order of the row's texts: bank name, account number,
        // then the two state texts.
        assertEquals(listOf("Точка", "№ 40702810500000000002", "Нет данных", "Данные отклонены"), Docs.node("Точка").texts())
        // The third text is the state followed by " с " and more; substringBefore keeps only the
        // state, or the whole text if " с " is absent.
        assertEquals("Нет выписки", Docs.node("ВТБ").texts()[2].substringBefore(" с "))
        assertFalse("Т-Банк" in Docs.texts(page))
    }

    @Test
    fun aStatementTakesAFileAndItsPeriodIsMarkedAsWithoutCashFlow() {
        val workspace = Docs.open()
        Docs.click("ВТБ")
        // Screens.next gives the activity the workspace started; the cast fails if the click
        // opened anything else.
        val statement = Screens.next(workspace) as StatementActivity
        // Waits for the account number so the statement screen has loaded before its buttons are
        // clicked.
        Docs.node("№ 40702810100000000004")

        // The first "Отправить" opens the file picker; after the pick, the second one sends the
        // file.
        Docs.click("Отправить")
        Docs.pickFile(statement, "выписка.txt")
        Docs.click("Отправить")
        Docs.node("Отправлен 1 файл")
        assertEquals("PROCESSING", statement("acc-4").getAsJsonObject("files").get("status").asString)

        Docs.click("Движения нет")
        Docs.click("Да")
        // Polls in real time because the close happens after Rx timers, which a looper idle alone
        // does not run.
        Docs.awaitTrue("the statement to close") { statement.isFinishing }
        assertEquals(false, statement("acc-4").getAsJsonObject("period").get("markable").asBoolean)
        // Robolectric does not pass a finished activity's result to its caller, so the statement's
        // result code and intent are handed to the workspace here; that is what makes the page
        // show the updated period.
        shadowOf(workspace).receiveResult(statement.intent, shadowOf(statement).resultCode, shadowOf(statement).resultIntent)
        Docs.awaitText(Docs.page(workspace), "Период обновлён")
    }

    @Test
    fun theFilesDialogDropsFilesOver20MbAndTakesTenFilesAtMost() {
        val workspace = Docs.open()
        Docs.click("ВТБ")
        val statement = Screens.next(workspace) as StatementActivity
        Docs.click("Отправить")

        // 20 × 1024 × 1024 + 1 = 20 971 521 bytes, one byte over the limit, while the 20-byte file
        // is accepted. The sizes are set with setLength, so no content is written.
        Docs.pickFiles(statement, mapOf("большая.pdf" to 20L * 1024 * 1024 + 1, "выписка.txt" to 20L))
        val alert = Screens.await("the size alert") { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("Файл слишком большой", shadowOf(alert).message.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Docs.node("выписка.txt")
        val dialog = statement.supportFragmentManager.fragments.filterIsInstance<FilesDialogFragment>().single()
        // A lambda, so every call rereads the dialog's current attachments.
        val names = { dialog.attachments.value.filterIsInstance<AttachmentItem.ItemFile>().map { it.name } }
        assertEquals(listOf("выписка.txt"), names())

        Docs.click("Добавить")
        // With one file already attached, only nine of these eleven fit under the limit of ten;
        // files 1 to 9 are kept and the rest are dropped with a toast.
        Docs.pickFiles(statement, (1..11).associate { "файл $it.txt" to 20L })
        assertEquals("Можно прикрепить не больше 10 файлов", ShadowToast.getTextOfLatestToast())
        Docs.node("файл 9.txt")
        assertEquals(listOf("выписка.txt") + (1..9).map { "файл $it.txt" }, names())
        assertFalse(Docs.isEnabled(Docs.nodes("the add button") { "Добавить" in it.texts() }.first()))
    }

    @Test
    fun debtNotificationsArePausedOnlyUntilAFutureDayAndForAReason() {
        val workspace = Docs.open()
        val page = Docs.page(workspace)
        // On the page, the notifications button is the one clickable node without text; await
        // waits until the page has laid out.
        Docs.click(Screens.await("the notifications button") {
            Docs.nodes(page).firstOrNull { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
        })
        // A lambda, so the button is looked up again after each typing recomposes the dialog.
        val send = { Docs.nodes("the pause dialog") { "Отправить" in it.texts() }.first() }
        // Digits with no separators, the form typed into the date field here.
        val day = SimpleDateFormat("ddMMyyyy", Locale.ROOT)
        val future = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }.time

        // Yesterday's date with a valid reason must leave sending off; the next case is a future
        // date with a reason of spaces only.
        Docs.type(day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time), 0)
        Docs.type("Смена банка", 1)
        assertFalse(Docs.isEnabled(send()))
        Docs.type(day.format(future), 0)
        Docs.type("   ", 1)
        assertFalse(Docs.isEnabled(send()))
        Docs.type("Смена банка", 1)
        Docs.click(send())

        Docs.awaitTrue("the toast") { ShadowToast.getTextOfLatestToast() == "Сообщение отправлено в чат" }
        val until = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(future)
        Docs.awaitText(page, "Уведомления приостановлены до $until")
        // single also asserts that, after the reset, exactly one suspension exists for org-1.
        val stored = server.state.table("suspensions").map { it.asJsonObject }.single { it.get("org_id").asString == "org-1" }
        assertEquals("Смена банка", stored.get("reason").asString)
    }

    @Test
    fun pushesOpenTheDocumentsPageOnClosingDocumentsOrStatements() {
        // Signs in without Docs.open, so the documents page is not selected yet and the pushes
        // must select it themselves.
        val workspace = Screens.signIn() as WorkspaceActivity
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val fragment = workspace.supportFragmentManager.fragments.filterIsInstance<DocumentsFragment>().first()

        instrumentation.runOnMainSync {
            instrumentation.callActivityOnNewIntent(workspace, WorkspaceActivity.getIntent(workspace, "closing_documents", "org-1"))
        }
        Docs.awaitText(fragment.requireView(), "ООО «Вектор»")
        assertEquals(R.id.menuDocuments, workspace.workspaceLayout.bottomNavigationView.selectedItemId)
        // Closing documents sit on pager page 1 and statements on page 0.
        assertEquals(1, fragment.pagerState.currentPage)

        instrumentation.runOnMainSync {
            instrumentation.callActivityOnNewIntent(workspace, WorkspaceActivity.getIntent(workspace, "statements", "org-1"))
        }
        // Polled, because the pager may not reach the page at once.
        Docs.awaitTrue("the statements tab") { fragment.pagerState.currentPage == 0 }
        Docs.awaitText(fragment.requireView(), "ПАО Сбербанк")
    }

    companion object {
        private lateinit var server: StubServer

        /**
         * Docs.startServer also sets cabinet.api.url, so the app reaches this server; it must run
         * before any test starts the app.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = Docs.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
