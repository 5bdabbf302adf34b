/*
 * Robolectric tests that walk a client's card through AccountingScreens against one StubServer per
 * class, first finding ООО «Вектор» by search and then reading each tab's list. The contract tests
 * go on from the card to a ContractActivity. One renames the contract in ContractEditFragment and
 * copies it from the detail toolbar. Another attaches a file by answering the picker's activity
 * result directly, then checks the upload in the server's own table. Since every test edits or
 * reads the shared ad_contracts table, the @Before reset must run before each one.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.accountingDocuments.AccountingScreens
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit.ContractEditFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.InvoiceListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.SaleListFragment
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import com.evtera.stubs.server.StubState
import com.google.android.material.button.MaterialButton
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A client's card with its lists and requisites, and a contract viewed, edited and copied. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class AccountingClientCardTest {

    /**
     * Resolves through the running test application, so expected texts come from the same
     * resources the screens use.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * lastOrNull picks the newest resumed instance when several fragments of type T are attached;
     * the view is looked up again on each poll until one resumes.
     */
    private inline fun <reified T : Fragment> FragmentActivity.page(): android.view.View = Screens.await(T::class.java.simpleName) {
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed }?.view
    }

    /**
     * what() is called inside each poll, so a page replaced meanwhile is still searched. On
     * failure the error lists every TextView under it as text/shown, e.g. "№ 000001/false",
     * telling a hidden match from a missing one.
     */
    private fun awaitIn(what: () -> android.view.View, text: String) =
        try { Screens.await("\"$text\"") { AccountingScreens.withText(what(), text, whole = false).firstOrNull() } }
        catch (e: AssertionError) { throw AssertionError("${e.message} in ${Screens.views<android.widget.TextView>(what()).map { "${it.text}/${it.isShown}" }}") }

    /** Each test starts from the seed's contracts, whatever an earlier one edited or copied. */
    @Before
    fun seedContracts() = server.state.db.add("ad_contracts", StubState(StubState.loadSeed()).db.get("ad_contracts"))

    /**
     * Checks the debt text, then tab 0 for invoices, tab 1 for contracts and tab 2 for sales, each
     * within its own list fragment, then the info screen.
     */
    @Test
    fun theCardShowsTheClientsInvoicesContractsAndSales() {
        // The cast is needed because page() is an extension of FragmentActivity.
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        Screens.awaitText(card, string(R.string.accounting_debt_has_debt))
        awaitIn({ card.page<InvoiceListFragment>() }, "№ 000001")
        AccountingScreens.selectTab(card, 1)
        awaitIn({ card.page<ContractListFragment>() }, "Договор поставки")
        AccountingScreens.selectTab(card, 2)
        awaitIn({ card.page<SaleListFragment>() }, "№ 000001")

        // The info button shows the client's requisites.
        AccountingScreens.tapMenu(card, string(R.string.accounting_invoice_client_info))
        // opened takes the next activity the card started and starts it from its intent.
        val info = AccountingScreens.opened(card).second
        assertEquals(AccountingClientInfoActivity::class.java, info.javaClass)
        Screens.awaitText(info, "ИНН: 7705123452")
        Screens.awaitText(info, "Васильев")
    }

    /** Opens the seeded contract "Договор поставки" from ООО «Вектор»'s card, its detail loaded. */
    private fun openSeededContract(): ContractActivity {
        val card = AccountingScreens.openClient("ООО «Вектор»") as FragmentActivity
        AccountingScreens.selectTab(card, 1)
        awaitIn({ card.page<ContractListFragment>() }, "Договор поставки")
        AccountingScreens.tap(card, "Договор поставки")
        val contract = AccountingScreens.opened(card).second as ContractActivity
        // Waiting for a term of the loaded detail means callers get the contract after its data
        // arrived, not just the created activity.
        awaitIn({ contract.page<ContractDetailFragment>() }, "Отсрочка 14 дней")
        return contract
    }

    @Test
    fun aContractIsEditedAndCopied() {
        // The @Before reset restores ad_contracts afterwards, so the renamed and copied contracts
        // do not reach other tests.
        val contract = openSeededContract()

        // Edited: the detail shows the new name.
        AccountingScreens.tapImage(contract, R.drawable.ic_edit_list)
        rename(contract, "Договор поставки", "Договор поставки № 2")
        // Both are needed: the new name on screen and no ContractEditFragment left, meaning the
        // save finished and the detail shows it.
        Screens.await("the edited name") { Screens.texts(contract).takeIf { "Договор поставки № 2" in it && contract.supportFragmentManager.fragments.none { f -> f is ContractEditFragment } } }

        // Copied: a new contract with the copy's name opens.
        val toolbar = Screens.views<Toolbar>(contract.page<ContractDetailFragment>()).first()
        // The search is limited to the detail fragment's toolbar; single fails unless exactly one
        // visible item carries the copy title.
        val copy = (0 until toolbar.menu.size()).map(toolbar.menu::getItem).single { it.title == string(R.string.contract_copy) && it.isVisible }
        toolbar.menu.performIdentifierAction(copy.itemId, 0)
        // The copy opens an editor holding the source's current name, which rename waits for
        // before replacing it.
        rename(contract, "Договор поставки № 2", "Договор поставки, копия")
        Screens.awaitText(contract, "Договор поставки, копия")
    }

    @Test
    fun aFileIsAttachedToAContract() {
        val contract = openSeededContract()
        // Reads contract ct-1's files array from the server on every call, so before and after
        // compare live counts; single fails if ct-1 is missing or doubled.
        val files = { server.state.table("ad_contracts").map { it.asJsonObject }.single { it["id"].asString == "ct-1" }["files"].asJsonArray.size() }
        val before = files()

        // The picked file goes to the server at once.
        AccountingScreens.tapEnabled(contract, string(R.string.contract_add_file))
        // The picker is never run: its request is taken from the started-for-result queue and
        // answered below.
        val pick = Screens.await("the file picker") { shadowOf(contract).nextStartedActivityForResult }
        // The file is created in the app's cache, with content starting with a PDF header, and its
        // Uri is returned as the pick.
        val file = File(contract.cacheDir, "Доверенность.pdf").apply { writeText("%PDF-1.4") }
        shadowOf(contract).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The upload must add exactly one entry, e.g. 1 before and 2 after.
        Screens.await("the file on the server") { Unit.takeIf { files() == before + 1 } }
        Screens.awaitText(contract, "Доверенность.pdf")
    }

    /** In the open contract editor: the name field from [from] to [to], then save. */
    private fun rename(contract: ContractActivity, from: String, to: String) {
        val editor = contract.page<ContractEditFragment>()
        // The field is found by its current text, so from must equal what the editor shows.
        Screens.await("the name \"$from\"") { Screens.views<EditText>(editor).firstOrNull { it.text.toString() == from } }.setText(to)
        // single requires the editor to hold exactly one MaterialButton, the save button.
        val save = Screens.views<MaterialButton>(editor).single()
        // Clicking before the button turns enabled would do nothing, so the test waits for it.
        Screens.await("save enabled") { save.isEnabled.takeIf { it } }
        save.performClick()
        Screens.idle()
    }

    companion object {
        /**
         * Shared by all tests of the class; lateinit because it is set only in startServer.
         */
        private lateinit var server: StubServer

        /**
         * Runs once before any test, so the address property is set before the app reads it.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server = AccountingScreens.startServer() }

        /**
         * Runs once after the last test.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
