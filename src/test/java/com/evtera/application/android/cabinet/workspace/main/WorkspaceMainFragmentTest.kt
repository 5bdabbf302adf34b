/*
 * Robolectric tests that sign in to the workspace against the stub server, bring up the Home
 * fragment and check its summary and where each card leads. A test starts from homeOfRomashka and
 * unfolds a card through unfolded when its content is hidden. It then taps one of the card's views
 * and reads the Intent the workspace started. Some tests assert that Intent's component and
 * extras; others pass it to Screens.start and wait for text on the new screen. Tests that change
 * the stub server's state put the old value back in a finally block.
 */
package com.evtera.application.android.cabinet.workspace.main

import android.app.Activity
import android.content.Intent
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.awaitShown
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.card
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickIn
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickNow
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.home
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.pull
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.AccountingClientsActivity
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter.ArrivalViewHolder
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter.CollapsingViewHolder
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter.CustomerViewHolder
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter.DocumentsViewHolder
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter.PrepaymentViewHolder
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter.SalesViewHolder
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.objects
import com.evtera.stubs.server.str
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home page: the organization's summary and the screens its cards open. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceMainFragmentTest : ServerTest() {

    /** Signed in as the client of ООО «Ромашка» alone, whose contract is in service. */
    private fun homeOfRomashka(): WorkspaceActivity = workspace("client2", "client234").also { home(it) }

    /** Opens the card of [type] (the [index]th of it) if it is folded, as a tap on its title does. */
    private fun <T : CollapsingViewHolder> unfolded(workspace: WorkspaceActivity, type: Class<T>, index: Int = 0): T {
        val card = card(workspace, type, index)
        // Only a folded card is tapped, so calling this on a card whose content is already shown
        // does not tap it again.
        if (!card.content.isShown) card.root.clickNow()
        // The holder is looked up again after the tap instead of returning the one fetched before
        // it.
        return card(workspace, type, index)
    }

    /** The screen [workspace] opened, started. */
    private fun opened(workspace: WorkspaceActivity): Activity = Screens.start(started(workspace))

    @Test
    fun theSummaryOfTheSelectedOrganizationIsShownAndAPullRefreshesTheOrganization() {
        val workspace = homeOfRomashka()
        // The amounts use non-breaking spaces as thousands separators, so each string must match
        // the formatted text on screen exactly.
        listOf("12\u00a0500 ₽", "8\u00a0500 ₽", "1\u00a0250\u00a0000 ₽", "15\u00a0000 ₽", "+470\u00a0000 ₽", "+42\u00a0000 ₽")
            .forEach { Screens.awaitText(workspace, it) }

        // The contract is suspended meanwhile: a pull shows the organization locked.
        val contract = server.state.organizations.byId("org-1")!!.getAsJsonObject("contract")
        // This edits the stub server's organization object in place, so the next request for the
        // organization sees the new status.
        contract.addProperty("status", "SUSPENDED")
        try {
            // The pull makes the fragment request the organization again, which now comes back
            // with the changed status.
            home(workspace).workspaceMainLayout!!.swipeRefreshLayout.pull()
            Screens.awaitText(workspace, "Договор расторгнут.")
            // The block gives null while the layout is still refreshing and true once it stops, so
            // the wait ends when the refresh has finished.
            Screens.await("the pull ended") { true.takeUnless { home(workspace).workspaceMainLayout!!.swipeRefreshLayout.isRefreshing } }
        } finally {
            // Runs even when an assertion above fails, so the contract is back in service for
            // whatever reads the server state next.
            contract.addProperty("status", "SERVICE")
        }
    }

    @Test
    fun theCustomersCardOpensTheirInvoicesOnTheTappedPage() {
        val workspace = homeOfRomashka()
        // The bills view of the customers card leads to the invoices list.
        unfolded(workspace, CustomerViewHolder::class.java).billsView.clickNow()
        // The invoices screen is started from the Intent the workspace recorded, so its text can
        // be awaited.
        val invoices = opened(workspace)
        awaitShown(invoices, "Покупатели")
        awaitShown(invoices, "Счёт № 000001")
        awaitShown(invoices, "АО «Горизонт»")
    }

    @Test
    fun theReceiptsAndExpensesCardsOpenTheirBankAndCashPages() {
        val workspace = homeOfRomashka()
        // Both the receipts and the expenses cards use ArrivalViewHolder, so they are told apart
        // by index: 0 here and 1 below.
        unfolded(workspace, ArrivalViewHolder::class.java, 0).bankView.clickNow()
        val receipts = opened(workspace)
        awaitShown(receipts, "ООО «Вектор»")
        awaitShown(receipts, "350\u00a0000")

        // Each card is unfolded on its own, because unfolding the first does not open the second.
        unfolded(workspace, ArrivalViewHolder::class.java, 1).cashView.clickNow()
        val expenses = opened(workspace)
        awaitShown(expenses, "Хозяйственные нужды")
    }

    @Test
    fun theSalesCardOpensSalesByCounterpartiesAndByGroups() {
        val workspace = homeOfRomashka()
        unfolded(workspace, SalesViewHolder::class.java).counterpartiesView.clickNow()
        awaitShown(opened(workspace), "ООО «Вектор»")
        // The sales card was unfolded in the step above, so it is only looked up, not tapped
        // again.
        card(workspace, SalesViewHolder::class.java).nomenclatureView.clickNow()
        awaitShown(opened(workspace), "Услуги")
    }

    @Test
    fun thePrepaymentsCardOpensWhatIsOwedEachWay() {
        val workspace = homeOfRomashka()
        // Index 0 of PrepaymentViewHolder is the prepayments card, and its credit view is tapped.
        unfolded(workspace, PrepaymentViewHolder::class.java, 0).creditView.clickNow()
        val prepayments = opened(workspace)
        awaitShown(prepayments, "ООО «Поставка»")
        awaitShown(prepayments, "10\u00a0000")
    }

    @Test
    fun theBorrowingsCardOpensDebtsAndLoans() {
        val workspace = homeOfRomashka()
        // Index 1 of the same holder type is the borrowings card, and here its debit view is
        // tapped.
        unfolded(workspace, PrepaymentViewHolder::class.java, 1).debitView.clickNow()
        val borrowings = opened(workspace)
        awaitShown(borrowings, "ООО «Лизинг»")
        awaitShown(borrowings, "90\u00a0000")
    }

    @Test
    fun theDocumentsCardCreatesAnInvoiceAContractOrASaleAndACreatedInvoiceOpens() {
        val workspace = homeOfRomashka()
        val fragment = home(workspace)
        // This taps the create button, picks the entry named kind in the dialog, and returns the
        // Intent that choice started.
        fun create(kind: String): Intent {
            // The button takes one tap a second.
            Thread.sleep(1000)
            card(workspace, DocumentsViewHolder::class.java).createDocButton.clickNow()
            // Screens.await polls until the dialog's window exists, and then clickIn taps the row
            // whose text is kind.
            clickIn(Screens.await("the create dialog") { fragment.createDialogFragment.dialog?.window?.decorView }, kind)
            // Before returning, it waits until the dialog fragment is no longer added, so the next
            // call opens a new dialog rather than finding the old one.
            return started(workspace).also { Screens.await<Boolean>("the dialog closed") { true.takeUnless { fragment.createDialogFragment.isAdded } } }
        }

        val invoice = create("Счёт")
        assertEquals(EditInvoiceActivity::class.java.name, invoice.component!!.className)
        // The default passed here is true, so the assertion only passes when the extra is present
        // and set to false.
        assertFalse(invoice.getBooleanExtra("editMode", true))
        val contract = create("Договор")
        assertEquals(ContractActivity::class.java.name, contract.component!!.className)
        // The mode travels as a serializable enum, and it must be NEW for a new contract.
        assertEquals(ContractActivity.Companion.ContractMode.NEW, contract.getSerializableExtra("contractMode"))
        val sale = create("Реализация")
        assertEquals(SaleActivity::class.java.name, sale.component!!.className)
        assertEquals(SaleActivity.Companion.SaleMode.NEW, sale.getSerializableExtra("saleMode"))

        // The invoice editor closes with the created invoice, which then opens.
        shadowOf(workspace).receiveResult(invoice, Activity.RESULT_OK, Intent().putExtra("invoiceId", "inv-1").putExtra("isTemplate", false))
        // Lets the main looper deliver the result, so the workspace can start the invoice detail
        // before started reads it.
        Screens.idle()
        val detail = started(workspace)
        assertEquals(DetailInvoiceActivity::class.java.name, detail.component!!.className)
    }

    @Test
    fun theDocumentsCardOpensTheClients() {
        val workspace = homeOfRomashka()
        // The arrow leads straight to the clients list, with no dialog in between.
        card(workspace, DocumentsViewHolder::class.java).arrowView.clickNow()
        assertEquals(AccountingClientsActivity::class.java.name, started(workspace).component!!.className)
    }
}
