/*
 * Tests the closing documents tab of the documents page, driving its Compose screens through the
 * Docs and Screens helpers against a stub server started once for the class. Before each test the
 * data is reset to its seed, and after it the main looper is drained, so no test sees another's
 * edits or queued work. Screens are read through their semantics nodes' texts, and debit cards are
 * told apart as clickable nodes whose first text ends in the rouble sign. What the app changes,
 * such as statuses, comments and history entries, is read back from the server's closing_debits
 * rows.
 */
package com.evtera.application.android.cabinet.workspace.docs

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.docs.Docs.texts
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.DebitDetailActivity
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
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The closing documents tab: clients, contracts, debits, their detail and history. */
@RunWith(RobolectricTestRunner::class)
class ClosingDocumentsTest {

    /**
     * Resets the shared server's data to its seed before each test, so edits made by earlier tests
     * do not carry over.
     */
    @Before
    fun seed() = Docs.reset(server)

    /** Runs what the screens left queued, so the next test's app starts on an empty main looper. */
    @After
    fun settle() = Screens.idle()

    /**
     * The stored debit with the given id; first throws if there is none, failing the test.
     */
    private fun debit(id: String) = server.state.table("closing_debits").map { it.asJsonObject }.first { it.get("id").asString == id }

    /** The documents page on its closing documents tab. */
    private fun openClosingDocuments(): WorkspaceActivity = Docs.open().also { Docs.click("Закрывающие документы") }

    /** The debit cards of the page, by their first line. */
    private fun debitCards(workspace: WorkspaceActivity): List<SemanticsNode> = Docs.nodes(Docs.page(workspace))
        .filter { SemanticsActions.OnClick in it.config && it.texts().firstOrNull()?.endsWith("₽") == true }

    @Test
    fun closingDocumentsAreListedByClient() {
        openClosingDocuments()

        // A client row's texts are its name followed by two counts; both seeded clients show one
        // and one.
        assertEquals(listOf("ООО «Вектор»", "1", "1"), Docs.node("ООО «Вектор»").texts())
        assertEquals(listOf("АО «Горизонт»", "1", "1"), Docs.node("АО «Горизонт»").texts())
    }

    @Test
    fun theClosingDocumentsListIsDownloadedAndOpened() {
        val workspace = openClosingDocuments()
        Docs.click("Скачать список")

        val chooser = Screens.await("the file to open") {
            // Drains the activities the workspace started and stops at the first chooser; the
            // sequence ends when none is left, and a null result makes await poll again.
            generateSequence { shadowOf(workspace).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        }
        // The chooser carries the view intent as its EXTRA_INTENT; !! fails the test if it is
        // missing.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file the shared URI names, read directly (Java 17 refuses Robolectric's descriptor close).
        val text = workspace.dataDir.walk().first { it.isFile && it.name == view.data!!.lastPathSegment }.readText()
        // Fields are quoted and separated by semicolons; the whole file text is the failure
        // message, so a failure shows what was written.
        assertTrue(text, text.lines().any { it.startsWith("\"ООО «Вектор»\";\"Договор поставки № 15 от 10.01.2024\"") })
    }

    @Test
    fun aClientWithSeveralContractsListsThem() {
        val workspace = openClosingDocuments()
        // A client with several contracts opens its list of contracts.
        Docs.click("АО «Горизонт»")

        Docs.awaitText(Docs.page(workspace), "Договор аренды № 3")
        assertTrue(Docs.texts(Docs.page(workspace)).toString(), Docs.texts(Docs.page(workspace)).any { "Договор оказания услуг № 7" in it })
    }

    @Test
    fun aClientWithASlashInItsNameOpensItsDebts() {
        // Renames the seeded client cc-1 in the server's data so its name holds a slash.
        val client = server.state.table("closing_clients").map { it.asJsonObject }.first { it.get("id").asString == "cc-1" }
        client.addProperty("name", "ООО «Север/Юг»")
        try {
            val workspace = openClosingDocuments()
            // Its one contract: the click opens the debts, titled with the client's name.
            Docs.click("ООО «Север/Юг»")

            // A debit amount shows the click opened the debts directly.
            Docs.awaitText(Docs.page(workspace), "20 000 ₽")
            assertTrue(Docs.texts(Docs.page(workspace)).toString(), "ООО «Север/Юг»" in Docs.texts(Docs.page(workspace)))
        } finally {
            // Puts the seeded name back even if the test fails.
            client.addProperty("name", "ООО «Вектор»")
        }
    }

    /** Long-presses the item showing [text] (in one of its lines), goes on with "Далее" and gives the detail's texts under [label]. */
    private fun choose(workspace: WorkspaceActivity, text: String, label: String): List<String> {
        // Only a node that shows the text in one of its lines and also supports long click is
        // taken, so a plain label with the same text is skipped.
        val item = Docs.nodes("\"$text\" to choose") { n -> n.texts().any { text in it } && SemanticsActions.OnLongClick in n.config }.first()
        // Calls the long-click action straight from the semantics; !! fails the test if the action
        // has no handler.
        item.config[SemanticsActions.OnLongClick].action!!.invoke()
        // Lets the screen update after the choice before the next button is looked up.
        Screens.idle()
        // The next button's label starts with "Далее (" followed by the count of chosen items.
        Docs.click(Docs.nodes("the next button") { it.texts().any { t -> t.startsWith("Далее (") } }.first())
        // The detail is the activity the workspace started next.
        val detail = Screens.next(workspace)
        // Finding the label first ties the texts read below to the detail having been drawn.
        Docs.node(label)
        return Docs.texts(detail.window.decorView)
    }

    /** In Russian, as the app is: the count takes its Russian plural form. */
    @Test @Config(qualifiers = "ru")
    fun aChosenClientOpensItsOpenDebitsInTheDetail() {
        val workspace = openClosingDocuments()
        val detail = choose(workspace, "АО «Горизонт»", "Контрагенты:")

        // The first three texts are the label, the chosen client and the count of its sales in its
        // Russian plural form.
        assertEquals(listOf("Контрагенты:", "АО «Горизонт»", "2 реализации"), detail.take(3))
    }

    @Test
    fun aChosenContractOpensItsDebitsInTheDetail() {
        val workspace = openClosingDocuments()
        Docs.click("АО «Горизонт»")
        val detail = choose(workspace, "Договор аренды № 3", "Договоры:")

        // The contract's title is shown after the word "Договор", and the single sale takes the
        // singular form.
        assertEquals(listOf("Договоры:", "Договор Договор аренды № 3", "1 реализация"), detail.take(3))
    }

    @Test
    fun aContractsDebitsAreListedOverdueFirst() {
        val workspace = openClosingDocuments()
        Docs.click("ООО «Вектор»")

        Docs.awaitText(Docs.page(workspace), "20 000 ₽")
        // The first texts of the cards must come in this order, the overdue debit first.
        assertEquals(listOf("120 000 ₽", "20 000 ₽"), debitCards(workspace).map { it.texts().first() })
        // The last card's second line gives the amount already paid.
        assertEquals("оплачено 45 000 ₽", debitCards(workspace).last().texts()[1])
    }

    @Test
    fun oneDebitTakesACommentAndFiles() {
        val workspace = openClosingDocuments()
        Docs.click("ООО «Вектор»")
        Docs.awaitText(Docs.page(workspace), "20 000 ₽")
        Docs.click(debitCards(workspace).last())
        // The cast fails unless the tap opened a DebitDetailActivity.
        val detail = Screens.next(workspace) as DebitDetailActivity
        Docs.node("Реализация")

        Docs.type("Документы будут в пятницу")
        // The screen stores the comment 1 s after the last change and sends it to the server 10 s
        // later; the reload from the server after sending files comes between and must not write
        // the server's comment over it.
        val typed = System.currentTimeMillis()
        // Polls until more than 1.5 s have passed since typing, beyond the 1 s delay, so the
        // comment is stored before files are sent.
        Docs.awaitTrue("the comment stored") { System.currentTimeMillis() - typed > 1500 }
        // Отправить is tapped, a file picked, then Отправить tapped again to send it.
        Docs.click("Отправить")
        Docs.pickFile(detail, "акт.pdf")
        Docs.click("Отправить")
        // The confirmation counts the one file sent.
        Docs.node("Отправлен 1 файл")
        // The sending must add a FILES_SENT entry as the debit's last history entry.
        assertEquals("FILES_SENT", debit("d-2").getAsJsonArray("history").last().asJsonObject.get("status").asString)
        // The longer limit covers the 10 s delay before sending; the stored comment must survive
        // the reload that followed the upload.
        Docs.awaitTrue("the comment on the server", 30) { debit("d-2").get("comment").asString == "Документы будут в пятницу" }
    }

    @Test
    fun severalDebitsArePostponedTogether() {
        val workspace = openClosingDocuments()
        Docs.click("ООО «Вектор»")
        Docs.awaitText(Docs.page(workspace), "20 000 ₽")
        // Taps the last clickable node with no text on the page, after which tapping each debit
        // card chooses both.
        Docs.click(Docs.nodes(Docs.page(workspace)).last { SemanticsActions.OnClick in it.config && it.texts().isEmpty() })
        debitCards(workspace).forEach { Docs.click(it) }
        // The next button must count the two chosen debits.
        Docs.click(Docs.nodes("the next button") { it.texts().any { t -> t.startsWith("Далее (2 ") } }.first())
        Screens.next(workspace)
        Docs.node("Реализации:")

        Docs.click("Закрытие приостановлено")
        // Types a date seven days ahead as ddMMyyyy digits into the first field; Locale.ROOT keeps
        // the digits plain.
        Docs.type(SimpleDateFormat("ddMMyyyy", Locale.ROOT).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }.time), 0)
        // The reason for postponing goes into the second field.
        Docs.type("Ждём подписи контрагента", 1)
        Docs.click("Приостановить")

        Docs.node("Документы отложены")
        // Both chosen debits must be stored as suspended.
        assertEquals(listOf("suspended", "suspended"), listOf("d-1", "d-2").map { debit(it).get("status").asString })
    }

    /** In Russian, as the app is: the counts take their Russian plural forms. */
    @Test @Config(qualifiers = "ru")
    fun aDebitsWholeHistoryIsShown() {
        val workspace = openClosingDocuments()
        Docs.click("АО «Горизонт»")
        // Takes the clickable node whose joined texts contain the contract's name.
        Docs.click(Docs.nodes("the contract") { "Договор аренды № 3" in it.texts().joinToString() && SemanticsActions.OnClick in it.config }.first())
        Docs.awaitText(Docs.page(workspace), "60 000 ₽")
        // single fails unless the contract has exactly one debit.
        Docs.click(debitCards(workspace).single())
        val detail = Screens.next(workspace)
        Docs.node("2 файла отправлены")
        // The detail shows the latest entries but not the earliest one, so its history is cut
        // short.
        assertFalse(Docs.texts(detail.window.decorView).toString(), "Файлы отправлены" in Docs.texts(detail.window.decorView))

        Docs.click("Показать ещё")
        // Показать ещё opens the whole history as another activity.
        val history = Screens.next(detail)
        Docs.node("Файлы отправлены")
        // Every entry about files must show, in the order drawn, with its count in the Russian
        // plural form.
        assertEquals(
            listOf("2 файла отправлены", "1 файл отклонён", "1 файл отправлен", "Файлы приняты", "Файлы отправлены"),
            Docs.texts(history.window.decorView).filter { it.contains("Файл") || it.contains("файл") }
        )
    }

    companion object {
        /**
         * Set once before any test and shared by all tests of the class.
         */
        private lateinit var server: StubServer

        /**
         * Runs once before the first test; each test then resets its data through seed.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = Docs.startServer() }

        /**
         * Stops the shared server after the last test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
