/*
 * Drives a client card's sale screens under Robolectric against a stub server started once for the
 * class, checking both the drawn texts and the rows the server stored. Each test opens the card,
 * selects the tab at index 2 and reaches a SaleActivity through AccountingScreens.opened, whose
 * second item is the activity the card started. Server state lives for the whole class, so sales
 * made by one test are seen by the next. The newSale pattern and the before/after id sets let the
 * assertions hold whatever order the tests run in. post waits for the loaded form, posts, then
 * waits until the editor fragment is gone.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.accountingDocuments.AccountingScreens
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.views.SaleListDiffs
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit.SaleEditFragment
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** A sale's detail; a sale edited and copied; a new sale made on the client card and posted. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class SalesTest {

    /**
     * Resolves a string resource through the running application, so labels are matched in the
     * locale the app draws them in.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * True once no SaleEditFragment is attached, which is how the tests tell the editor has closed
     * and the detail is back.
     */
    private fun SaleActivity.editorClosed() = supportFragmentManager.fragments.none { it is SaleEditFragment }

    /** A sale newer than the seeded one: its number, whichever test made it first. */
    private val newSale = Regex("№ 00000[2-9]")

    /** Opens the seeded sale № 000001 from ООО «Вектор»'s card, its delivery shown. */
    private fun openFirstSale(): SaleActivity {
        // The cast gives access to the card's fragment manager, which is searched for the sale
        // list below.
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        AccountingScreens.selectTab(card, 2)
        // The tap is confined to the SaleListFragment's view, so the same number elsewhere on the
        // card is not hit. The lambda defers the lookup until tapIn runs it, and first throws if
        // no such fragment is attached.
        AccountingScreens.tapIn({ card.supportFragmentManager.fragments.first { it is SaleListFragment }.requireView() }, "№ 000001")
        // The cast fails the test if the card started anything but a SaleActivity.
        val sale = AccountingScreens.opened(card).second as SaleActivity
        // Waiting for the delivery text means the sale's data has loaded before a caller acts on
        // the screen.
        Screens.awaitText(sale, "Курьерская доставка")
        return sale
    }

    @Test
    fun aSaleOfTheCardShowsItsDelivery() {
        val sale = openFirstSale()
        // The warehouse and the linked invoice number must also be drawn, each within the wait's
        // limit.
        Screens.awaitText(sale, "Основной склад")
        Screens.awaitText(sale, "Счёт № 000001")
    }

    /** A sale row whose invoice got paid is drawn again, as the row shows the invoice's status. */
    @Test
    fun aSaleRowIsRedrawnWhenItsInvoiceIsPaid() {
        // Builds two sales that are equal in every field except the invoice status, so any
        // difference the diff sees comes from that status.
        fun sale(paid: AccountingDocumentsInvoiceStatus) = AccountingDocumentsSale().apply {
            identity = AccountingDocumentsSaleId("s-1"); name = "Реализация"; number = "000001"; date = Date(0)
            status = AccountingDocumentsSaleStatus.SIGNED
            invoice = AccountingDocumentsSaleInvoice(AccountingDocumentsInvoiceId("i-1"), "Счёт", "000001", Date(0), paid, null)
        }
        // A true result would let the list treat the rows as unchanged and skip drawing the new
        // status.
        assertFalse(SaleListDiffs().areContentsTheSame(sale(AccountingDocumentsInvoiceStatus.NOT_PAID), sale(AccountingDocumentsInvoiceStatus.PAID)))
    }

    /**
     * Reads the server's stored sales of client cl-1 as JSON objects, including rows left by
     * earlier tests of the class.
     */
    private fun sales() = server.state.table("ad_sales").map { it.asJsonObject }.filter { it["client_id"].asString == "cl-1" }

    /** In the open editor: the loaded client and contract, then a tap on post; the detail comes back. */
    private fun post(sale: SaleActivity) {
        // takeIf gives null until both the client's name and the contract are shown, so await
        // keeps polling until the form has loaded them.
        Screens.await("the client and its contract") { Screens.texts(sale).takeIf { "ООО «Вектор»" in it && "Договор поставки" in it } }
        // Saving reads the form's state, which follows the products a moment after their sum shows.
        Screens.awaitText(sale, "Итого")
        Thread.sleep(150)
        AccountingScreens.tapEnabled(sale, string(R.string.accounting_invoice_post_doc))
        // The wait's message holds the screen's texts and the latest toast as they were when the
        // wait began, so a timeout reports what was shown instead of the detail.
        Screens.await("the detail: ${Screens.texts(sale)} ${ShadowToast.getTextOfLatestToast()}") { sale.takeIf { it.editorClosed() } }
    }

    @Test
    fun aSaleIsEditedAndCopied() {
        val sale = openFirstSale()

        // Edited: a comment added; the sale keeps its client and contract.
        AccountingScreens.tapImage(sale, R.drawable.ic_edit_list)
        // await polls until the editor fragment is attached; a null result keeps it waiting.
        Screens.await("the editor") { sale.supportFragmentManager.fragments.firstOrNull { it is SaleEditFragment } }
        Screens.await("the client and its contract") { Screens.texts(sale).takeIf { "ООО «Вектор»" in it && "Договор поставки" in it } }
        // Remembers the text fields already shown, so the field the comment tap reveals can be
        // told apart next.
        val shown = Screens.views<EditText>(sale.window.decorView).filter { it.isShown }
        AccountingScreens.tap(sale, string(R.string.accounting_invoice_add_comment))
        // single fails unless exactly one shown field is new, which ties the typed text to the
        // comment field.
        Screens.views<EditText>(sale.window.decorView).single { it.isShown && it !in shown }.setText("Отгрузка после оплаты")
        // Lets the main looper apply the text change before posting reads the form.
        Screens.idle()
        post(sale)
        Screens.awaitText(sale, "Отгрузка после оплаты")
        // The edited sale keeps its id; single fails if the server holds no row or several rows
        // with it.
        val edited = sales().single { it["id"].asString == "s-1" }
        // One assertion over id, comment and contract shows all three stored values when it fails.
        assertEquals(listOf("s-1", "Отгрузка после оплаты", "ct-1"), listOf("id", "comment", "contract_id").map { edited[it].asString })

        // Copied: a new sale of the same client, contract and products.
        val before = sales().map { it["id"].asString }
        AccountingScreens.tapMenu(sale, string(R.string.contract_copy))
        Screens.await("the copy's editor") { sale.supportFragmentManager.fragments.firstOrNull { it is SaleEditFragment } }
        post(sale)
        // A number other than the seeded one confirms the detail now shows the copy, not the
        // edited original.
        Screens.await("the copy's number") { Screens.texts(sale).firstOrNull(newSale::containsMatchIn) }
        val copy = sales().single { it["id"].asString !in before }
        assertEquals("ct-1", copy["contract_id"].asString)
        // Product ids are compared in order, so the copy must carry the same products in the same
        // order; amounts and prices are not compared.
        assertEquals(edited["products"].asJsonArray.map { it.asJsonObject["product_id"] }, copy["products"].asJsonArray.map { it.asJsonObject["product_id"] })
    }

    @Test
    fun aNewSaleIsMadeForTheClientAndPosted() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        AccountingScreens.selectTab(card, 2)
        // Awaiting the seeded sale's number makes sure the tab's list has loaded before the create
        // button is tapped.
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_sale))
        val sale = AccountingScreens.opened(card).second as SaleActivity
        Screens.await("the client and its contract") { Screens.texts(sale).takeIf { "ООО «Вектор»" in it && "Договор поставки" in it } }

        AccountingScreens.pickProduct(sale, "Доставка", string(R.string.accounting_invoice_add_product))
        // Saving reads the form's state, which follows the products a moment after they show.
        Screens.awaitText(sale, "500,00")
        Thread.sleep(150)
        AccountingScreens.tapEnabled(sale, string(R.string.accounting_invoice_post_doc))
        // Both conditions must hold: the editor gone and a new sale's number shown, so the wait
        // ends only on the new sale's own detail.
        Screens.await("the new sale's detail: ${Screens.texts(sale)} ${ShadowToast.getTextOfLatestToast()}") { sale.takeIf { it.editorClosed() && Screens.texts(it).any(newSale::containsMatchIn) } }
        // Only one fragment may remain, so no editor or other fragment is left over the detail.
        assertEquals(1, sale.supportFragmentManager.fragments.size)
    }

    companion object {
        /**
         * Set once before any test runs and shared by all of them; lateinit throws if it is read
         * before that.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AccountingScreens.startServer() }

        /**
         * Stops the shared server after the last test of the class.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
