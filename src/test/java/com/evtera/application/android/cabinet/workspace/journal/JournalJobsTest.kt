package com.evtera.application.android.cabinet.workspace.journal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.feed.FeedFragment
import com.evtera.application.android.cabinet.workspace.tasks.Pages
import com.evtera.application.android.cabinet.workspace.tasks.PagesTest
import com.evtera.application.android.cabinet.workspace.tasks.Pages.date
import com.evtera.application.android.cabinet.workspace.tasks.Pages.rows
import com.evtera.application.android.cabinet.workspace.tasks.Pages.str
import com.evtera.application.android.cabinet.workspace.tasks.Pages.texts
import com.evtera.cabinet1c.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION], qualifiers = Pages.TALL)
class JournalJobsTest : PagesTest() {

    private lateinit var workspace: WorkspaceActivity
    private lateinit var page: View

    private fun journal(id: String) = server.rows("journals").first { it.str("id") == id }

    /** Opens the journal page of org-1, whose latest month [status] is set on the server first. */
    private fun openJournal(status: String = "PUBLISHED") {
        journal("j-1").addProperty("status", status)
        workspace = Pages.workspace()
        page = Pages.page(workspace, R.id.menuJournal)
    }

    private fun onPage() = listOf(page)

    /** The tab title of [journal]'s month, as the page writes it. */
    private fun month(journal: JsonObject) = SimpleDateFormat("LLLL", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
        .format(journal.date("period")).replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** Clicks the block titled [title] and returns the screen it opens, once it shows [shown]. */
    private fun openBlock(title: String, shown: String): Activity {
        Pages.click(title, ::onPage)
        return Screens.next(workspace).also { screen -> Pages.awaitText(shown) { listOf(screen.window.decorView) } }
    }

    /** Opens the info screen from the icon at the right of [screen]'s top bar; it shows [shown]. */
    private fun openInfo(screen: Activity, shown: String) {
        Pages.click(Pages.nodes(screen.window.decorView).filter { it.texts().isEmpty() && SemanticsActions.OnClick in it.config }
            .maxBy { it.boundsInRoot.right - it.boundsInRoot.top })
        val info = Screens.next(screen)
        // The text stands in a view inside the composition.
        Pages.await({ "\"$shown\" in ${Screens.texts(info)}" }) { Screens.texts(info).firstOrNull { shown in it } }
    }

    @Test
    fun viewTheMonthJournalAndItsTabs() {
        openJournal()
        // The latest month opens first: its operations counted by the server (33 of j-1, 26 of j-0).
        Pages.awaitText(month(journal("j-0")), ::onPage)
        Pages.awaitText("Комплексное обслуживание", ::onPage)
        // The sum, 15 300 ₽, counted by the server (its spaces are non-breaking).
        Pages.awaitText("300", ::onPage)
        Pages.awaitText("33 (", ::onPage)
        Pages.click(month(journal("j-0")), ::onPage)
        Pages.awaitText("26 (", ::onPage)
        Pages.awaitGone("33 (", ::onPage)
        // j-0 is approved: its page names who approved it and when.
        Pages.awaitText("Иван Петров, ", ::onPage)
    }

    @Test
    fun aJournalWithANegativeRestorationSumIsShown() {
        // A refund on restoration: -2 000 ₽ against tariff 12 000, services 3 000 and 2 × 150 over the tariff.
        journal("j-1").getAsJsonObject("sum").addProperty("restoration", -2000.0)
        openJournal()
        Pages.await({ "the total 13 300 ₽ in ${Pages.texts(page)}" }) { Pages.texts(page).firstOrNull { Regex("^13.300 ₽$") in it } }
    }

    @Test
    fun approveTheJournal() {
        openJournal()
        Pages.click("Согласовать", ::onPage)
        Screens.await("j-1 approved on the server") { Unit.takeIf { journal("j-1").str("status") == "AGREED" } }
        Pages.awaitText("Иван Петров, ", ::onPage)
    }

    @Test
    fun approvingWithoutTheRightSaysSo() {
        // With its journal sent back for rework, none waits for approval: the server gives the organization no right to approve.
        openJournal(status = "REWORK")
        Pages.click("Согласовать", ::onPage)
        val dialog = Screens.await("the alert") { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        assertEquals("У вас нет прав на согласование журнала", org.robolectric.Shadows.shadowOf(dialog).message.toString())
        assertEquals("REWORK", journal("j-1").str("status"))
    }

    @Test
    fun commentTheJournal() {
        openJournal()
        val comments = { journal("j-1").getAsJsonArray("_comments")?.size() ?: 0 }
        val before = comments()

        // A blank comment is not sent.
        Pages.click("Есть замечания", ::onPage)
        var dialog = Screens.await("the comment dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        Screens.views<EditText>(dialog.window!!.decorView).single().setText("   ")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
        assertEquals(before, comments())

        Pages.click("Есть замечания", ::onPage)
        dialog = Screens.await("the comment dialog again") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        Screens.views<EditText>(dialog.window!!.decorView).single().setText("Проверьте сумму")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.await("the comment on the server") { Unit.takeIf { comments() == before + 1 } }

        // The answer offers the chat.
        val sent = Screens.await("the sent alert") { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing } }
        assertTrue(Screens.views<TextView>(sent.window!!.decorView).any { it.text.toString() == "Комментарий отправлен. Перейти в чат?" })
        // Its OK goes to the chat tab.
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.await("the chat tab") { Unit.takeIf { workspace.workspaceLayout.bottomNavigationView.selectedItemId == R.id.menuChat } }
        Screens.await("the chat page") { workspace.adapter.getFragmentByPosition(workspace.workspaceLayout.viewPager.currentItem) as? FeedFragment }
        // A journal push reloads the months: the commented one stays among them.
        val push = WorkspaceActivity.getIntent(workspace, "journal", "org-1", "j-0", journal("j-0").date("period"))
        ReflectionHelpers.callInstanceMethod<Unit>(workspace, "onNewIntent", ClassParameter.from(Intent::class.java, push))
        Pages.awaitText(month(journal("j-1")), ::onPage)
    }

    @Test
    fun viewCommunications() {
        openJournal()
        openBlock("Коммуникации", "Ольга Кузнецова, Иван Петров")
    }

    @Test
    fun viewOperations() {
        openJournal()
        // The units of the month by group: j-1 has Банк and Продажи.
        val screen = openBlock("Сверх тарифа", "Банк")
        Pages.awaitText("Продажи") { listOf(screen.window.decorView) }
        openInfo(screen, "Операции за месяц по видам и исполнителям")
    }

    @Test
    fun viewServices() {
        openJournal()
        openInfo(openBlock("Услуги", "Акт сверки с контрагентом"), "Услуги за месяц и их стоимость")
    }

    @Test
    fun viewReports() {
        openJournal()
        openBlock("Отчётность", "Декларация по УСН")
    }

    @Test
    fun aJournalPushSwitchesTheOrganizationAndOpensItsMonth() {
        journal("j-1").addProperty("status", "PUBLISHED")
        workspace = Pages.workspace("org-2")
        page = Pages.page(workspace, R.id.menuJournal)
        // org-2 has no contract in service: the page shows no months.
        Pages.awaitText("Журнал", ::onPage)
        val j0 = journal("j-0")
        val push = WorkspaceActivity.getIntent(workspace, "journal", "org-1", "j-0", j0.date("period"))
        ReflectionHelpers.callInstanceMethod<Unit>(workspace, "onNewIntent", ClassParameter.from(Intent::class.java, push))
        Pages.awaitText("26 (", ::onPage)
        Pages.awaitGone("33 (", ::onPage)
    }
}
