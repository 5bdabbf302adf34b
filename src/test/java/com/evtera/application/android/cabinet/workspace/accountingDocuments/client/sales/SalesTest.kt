package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales

import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.accountingDocuments.AccountingScreens
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit.SaleEditFragment
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A7: a sale's detail; a new sale made on the client card and posted. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class SalesTest {

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun SaleActivity.editorClosed() = supportFragmentManager.fragments.none { it is SaleEditFragment }

    /** A sale newer than the seeded one: its number, whichever test made it first. */
    private val newSale = Regex("№ 00000[2-9]")

    @Test
    fun aSaleOfTheCardShowsItsDelivery() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        AccountingScreens.selectTab(card, 2)
        AccountingScreens.tapIn({ card.supportFragmentManager.fragments.first { it is SaleListFragment }.requireView() }, "№ 000001")
        val sale = AccountingScreens.opened(card).second as SaleActivity
        Screens.awaitText(sale, "Курьерская доставка")
        Screens.awaitText(sale, "Основной склад")
        Screens.awaitText(sale, "Счёт № 000001")
    }

    @Test
    fun aNewSaleIsMadeForTheClientAndPosted() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        AccountingScreens.selectTab(card, 2)
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_sale))
        val sale = AccountingScreens.opened(card).second as SaleActivity
        Screens.await("the client and its contract") { Screens.texts(sale).takeIf { "ООО «Вектор»" in it && "Договор поставки" in it } }

        AccountingScreens.pickProduct(sale, "Доставка", string(R.string.accounting_invoice_add_product))
        // Saving reads the form's state, which follows the products a moment after they show.
        Screens.awaitText(sale, "500,00")
        Thread.sleep(150)
        AccountingScreens.tapEnabled(sale, string(R.string.accounting_invoice_post_doc))
        Screens.await("the new sale's detail: ${Screens.texts(sale)} ${ShadowToast.getTextOfLatestToast()}") { sale.takeIf { it.editorClosed() && Screens.texts(it).any(newSale::containsMatchIn) } }
        assertEquals(1, sale.supportFragmentManager.fragments.size)
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AccountingScreens.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
