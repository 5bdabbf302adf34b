/*
 * Walks from a client's card into a new invoice's editor and on into the product picker, tapping
 * rows and dialog buttons through AccountingScreens against a stub server shared by the class. add
 * chooses a product, types its amount into AddProductDialogFragment and confirms. The chosen
 * positions form a ResultProductsFragment laid over the catalog, so its view is searched apart
 * from the catalog's. The picker's result reaches the editor through returnResult with the intent
 * that opened it. The last test reads the saved invoice back from the server's ad_invoices table.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.accountingDocuments.AccountingScreens
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.addDialog.AddProductDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.ResultProductsFragment
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Products picked from a group with their amounts, one removed, the rest put into the invoice. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class ProductsPickerTest {

    /**
     * Resolves string resources as the app does, so labels match its locale.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * The row is tapped first, then the amount is typed and the add label tapped, both inside the
     * add dialog, so texts elsewhere on the picker are not hit.
     */
    private fun add(picker: FragmentActivity, product: String, amount: String) {
        AccountingScreens.tap(picker, product)
        AccountingScreens.typeInDialog<AddProductDialogFragment>(picker, amount)
        AccountingScreens.tapInDialog<AddProductDialogFragment>(picker, string(R.string.products_add))
    }

    @Test
    fun pickedProductsAreCountedRemovedAndPutIntoTheInvoice() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        // Awaiting the seeded sale's number makes sure the card has loaded before an invoice is
        // created.
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_invoice))
        val editor = AccountingScreens.opened(card).second
        AccountingScreens.tap(editor, string(R.string.accounting_invoice_add_product))
        // The intent that started the picker is kept to return its result to the editor.
        val (started, picker) = AccountingScreens.opened(editor)
        // From here picker counts as a FragmentActivity; the cast fails the test if it is not one.
        picker as FragmentActivity

        // Opens the group whose products are added below.
        AccountingScreens.tap(picker, "Канцелярия")
        add(picker, "Бумага офисная А4", "2")
        add(picker, "Ручка шариковая", "3")
        AccountingScreens.tapMenu(picker, string(R.string.products_menu))
        // The add button's label carries the number of chosen positions, here the two products
        // added.
        Screens.awaitText(picker, "Добавить в счёт 2")

        // Removing: select mode, the paper chosen, confirmed.
        AccountingScreens.tapMenu(picker, string(R.string.products_delete))
        // The chosen positions lie over the catalog, which stays beneath them.
        val chosen = { picker.supportFragmentManager.fragments.last { it is ResultProductsFragment }.requireView() }
        // Tapping only within the chosen positions' view marks the paper's position, not its
        // catalog row beneath.
        AccountingScreens.tapIn(chosen, "Бумага офисная А4")
        // The delete button's label carries the number of marked positions, one here.
        AccountingScreens.tap(picker, "Удалить 1", whole = false)
        // Confirms the deletion with the alert's positive button.
        AccountingScreens.answerAlert(DialogInterface.BUTTON_POSITIVE)
        // chosen() is called anew on each poll; the wait ends only when the pens are listed and no
        // paper remains among the chosen positions.
        Screens.await("the pens alone") {
            AccountingScreens.withText(chosen(), "Ручка шариковая").firstOrNull()?.takeIf { AccountingScreens.withText(chosen(), "Бумага офисная А4").isEmpty() }
        }

        // After the removal the add button counts one position.
        AccountingScreens.tap(picker, "Добавить в счёт 1", whole = false)
        AccountingScreens.returnResult(editor, started, picker)
        // await polls until some text in the editor contains the pens' sum.
        Screens.await("the pens' sum in the invoice") { Screens.texts(editor).firstOrNull { "75" in it } }
        // Checked only after the sum has shown, so it runs on the updated invoice.
        assertTrue(Screens.texts(editor).none { "700" in it })
    }

    /** A product added while the one before is still being saved is chosen besides it. */
    @Test
    fun twoProductsAddedOneRightAfterTheOtherAreBothChosen() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_invoice))
        val editor = AccountingScreens.opened(card).second
        AccountingScreens.tap(editor, string(R.string.accounting_invoice_add_product))
        val picker = AccountingScreens.opened(editor).second as FragmentActivity
        AccountingScreens.tap(picker, "Канцелярия")
        // Background work waits until both products are added.
        val held = mutableListOf<Runnable>()
        // Replaces the io scheduler with one that only queues each task in held, so io work
        // started by the two adds stays pending until released.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held += it } }
        try {
            add(picker, "Бумага офисная А4", "2")
            add(picker, "Ручка шариковая", "3")
        } finally {
            // Restores the default io scheduler even if an add fails, so later work runs as usual.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
        // Runs the held tasks on the test thread in the order they were queued, after both adds
        // were made.
        held.forEach(Runnable::run)
        AccountingScreens.tapMenu(picker, string(R.string.products_menu))
        // Both products must be counted, so the second add must not have dropped the first.
        Screens.awaitText(picker, "Добавить в счёт 2")
    }

    @Test
    fun aServiceCommentTypedInTheDialogIsSavedWithTheInvoice() {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        Screens.awaitText(card, "№ 000001")
        AccountingScreens.tap(card, string(R.string.accounting_create_invoice))
        // started is kept to hand the editor's result back to the card.
        val (started, editor) = AccountingScreens.opened(card)
        // Amount, price, then the comment field a service has.
        AccountingScreens.pickProduct(editor, "Доставка", string(R.string.accounting_invoice_add_product), "2", "1500", "До склада на ул. Ленина")
        // Waits for the line's sum to be drawn before the form is saved.
        Screens.awaitText(editor, "000,00")
        // The pause gives the form's state time to follow the drawn products before saving reads
        // it.
        Thread.sleep(150)
        AccountingScreens.tapEnabled(editor, string(R.string.accounting_invoice_save_and_post))
        // Delivers the editor's result to the card as if it had finished.
        AccountingScreens.returnResult(card, started, editor)
        // The last stored invoice is the one just saved; single fails unless it holds exactly one
        // product line.
        val line = server.state.table("ad_invoices").last().asJsonObject["products"].asJsonArray.single().asJsonObject
        // The comment typed in the dialog must be stored as the line's content.
        assertEquals("До склада на ул. Ленина", line["content"].asString)
    }

    companion object {
        /**
         * Set once before any test and shared by all tests of the class.
         */
        private lateinit var server: StubServer

        /**
         * Runs once before the first test, so every test works on one server.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = AccountingScreens.startServer() }

        /**
         * Stops the shared server after the last test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
