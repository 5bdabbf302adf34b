/*
 * Robolectric tests of a client's invoices, all reached from a card opened through
 * AccountingScreens against one StubServer per class. The create test edits the org-1 accounting
 * settings, then uses the editor and the products picker. Passing the started intents to
 * returnResult hands each editor's result back to its caller, which opens the detail. The detail
 * tests open its products, print a form from a Compose dialog and check the PDF file it writes,
 * and post a draft.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.accountingDocuments.AccountingScreens
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.printedfoms.PrintedformsDialogFragment
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.formatDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** An invoice created from the client card and edited; an invoice's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class InvoicesTest {

    /**
     * Resolves with the running application's resources, as the screens do.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** Taps the invoice numbered [number] in the card's invoice list (the sale list beside it may show the same number). */
    private fun tapInvoice(card: FragmentActivity, number: String) = AccountingScreens.tapIn({
        // tapIn calls this lambda on each poll, so the lookup waits for the resumed
        // InvoiceListFragment and limits the tap to its view.
        Screens.await("the invoice list") { card.supportFragmentManager.fragments.filterIsInstance<InvoiceListFragment>().firstOrNull { it.isResumed }?.view }
    }, number)

    /**
     * The accounting object of org-1 in the stub server's state; the !! fails the test if org-1 is
     * absent.
     */
    private fun accounting() = server.state.organizations.byId("org-1")!!.getAsJsonObject("accounting")

    /**
     * Creates, posts and edits an invoice; the prohibition_date set here is removed at the end,
     * since the server is shared by the class.
     */
    @Test
    fun anInvoiceIsCreatedForTheClientAndEdited() {
        // A closed period ahead, ending at a time of day: the invoice takes the day after it.
        accounting().addProperty("prohibition_date", formatDate(Date(System.currentTimeMillis() + 30 * 86_400_000L)))
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_invoice))
        // started is kept so returnResult can later deliver the editor's result to the card.
        val (started, editor) = AccountingScreens.opened(card)
        assertEquals(EditInvoiceActivity::class.java, editor.javaClass)

        // The typed values go to the add dialog's text fields in order: amount 3 into the first,
        // price 990 into the second.
        AccountingScreens.pickProduct(editor, "Доставка", string(R.string.accounting_invoice_add_product), "3", "990")
        Screens.awaitText(editor, "970,00")
        Thread.sleep(150)
        AccountingScreens.tapEnabled(editor, string(R.string.accounting_invoice_save_and_post))
        // Waits for the editor to finish after saving, then hands its result to the card, which
        // starts the detail.
        AccountingScreens.returnResult(card, started, editor)
        val detail = AccountingScreens.opened(card).second
        assertEquals(DetailInvoiceActivity::class.java, detail.javaClass)
        Screens.awaitText(detail, "Договор поставки")
        Screens.awaitText(detail, "000004")
        // The server must hold the product's sum exactly: 3 × 990 = 2970, with delta 0.0.
        assertEquals(2970.0, server.state.table("ad_invoices").last().asJsonObject["products"].asJsonArray.single().asJsonObject["sum"].asDouble, 0.0)

        // Edited: a comment added in the editor shows on the detail.
        AccountingScreens.tapImage(detail, R.drawable.ic_edit_list)
        // editing is kept for the returnResult call that brings the edited invoice back to the
        // detail.
        val (editing, edit) = AccountingScreens.opened(detail)
        // The comment field has no hint: it is the field just above the link that shows it.
        Screens.awaitText(edit, "Договор поставки")
        // Lists a view and all its descendants depth first, parents before children, so list order
        // follows layout order.
        fun all(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val views = all(edit.window.decorView)
        // single fails unless exactly one shown, non-edit view has the link text.
        val link = views.indexOf(AccountingScreens.withText(edit.window.decorView, string(R.string.accounting_invoice_add_comment)).single())
        AccountingScreens.tap(edit, string(R.string.accounting_invoice_add_comment))
        // The list was taken before the tap, but it holds the same view objects; the last shown
        // EditText above the link is the comment field.
        views.subList(0, link).filterIsInstance<EditText>().last { it.isShown }.setText("Оплата до конца месяца")
        Screens.idle()
        AccountingScreens.tapEnabled(edit, string(R.string.accounting_invoice_save_and_post))
        AccountingScreens.returnResult(detail, editing, edit)
        Screens.awaitText(detail, "Оплата до конца месяца")
        accounting().remove("prohibition_date")
    }

    /** A new invoice's comment field stays hidden until its link is tapped. */
    @Test
    fun aNewInvoiceShowsItsCommentFieldOnlyAfterItsLink() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_invoice))
        val editor = AccountingScreens.opened(card).second as EditInvoiceActivity
        Screens.awaitText(editor, string(R.string.accounting_invoice_add_comment))
        // Reads the editor's layout directly; before the tap the comment layout is not shown.
        assertFalse(editor.layout.commentInputLayout.isShown)
        AccountingScreens.tap(editor, string(R.string.accounting_invoice_add_comment))
        assertTrue(editor.layout.commentInputLayout.isShown)
    }

    @Test
    fun theDetailShowsContractSaleProductsAndPrintsAForm() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        // tapInvoice limits the search to the invoice list.
        tapInvoice(card, "№ 000001")
        val detail = AccountingScreens.opened(card).second as FragmentActivity
        Screens.awaitText(detail, "Договор поставки")
        Screens.awaitText(detail, "Реализация № 000001")

        AccountingScreens.tapImage(detail, R.drawable.ic_view_list)
        val products = AccountingScreens.opened(detail).second
        // Compared by simple name only.
        assertEquals("ProductsDetailActivity", products.javaClass.simpleName)
        Screens.awaitText(products, "Бумага офисная А4")

        AccountingScreens.tap(detail, string(R.string.ad_invoice_detail_save_as_pdf))
        AccountingScreens.tapInDialog<PrintedformsDialogFragment>(detail, "Счёт на оплату с печатью")
        // The notifications permission the screens ask for on the way is not what is looked for.
        val shown = Screens.await("the printed form") {
            // nextStartedActivity takes each started intent from the queue; generateSequence
            // drains them until the first that is not a permission request, and a null ends it for
            // the next poll.
            generateSequence { shadowOf(detail).nextStartedActivity }.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }
        // A chooser carries the view intent in EXTRA_INTENT; otherwise the shown intent is itself
        // checked.
        val view = shown.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: shown
        assertEquals("$shown", Intent.ACTION_VIEW, view.action)
        // Searches the whole app data directory, the cache's parent, for a file named after the
        // view Uri's last segment; first throws if none exists.
        val file = detail.cacheDir.parentFile!!.walk().first { it.isFile && it.name == view.data!!.lastPathSegment }
        // The first four bytes must be the PDF header.
        assertEquals("%PDF", file.inputStream().use { String(it.readNBytes(4)) })
    }

    @Test
    fun aDraftIsPostedFromItsDetail() {
        // ИП Сидоров Пётр Ильич's invoice № 000003 is opened as a draft and posted from its
        // detail.
        val card = AccountingScreens.openClient("ИП Сидоров Пётр Ильич") as FragmentActivity
        tapInvoice(card, "№ 000003")
        val detail = AccountingScreens.opened(card).second
        // Waits for the detail's status text before tapping post.
        Screens.awaitText(detail, string(R.string.accounting_invoice_filter_template))
        AccountingScreens.tap(detail, string(R.string.ad_invoice_detail_post))
        // After posting, the detail shows the not-paid status text.
        Screens.awaitText(detail, string(R.string.accounting_sale_status_not_paid2))
    }

    companion object {
        /**
         * One server for all tests of the class.
         */
        private lateinit var server: StubServer

        /**
         * Starts it once, before any test.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = AccountingScreens.startServer() }

        /**
         * Stops it once, after the last test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
