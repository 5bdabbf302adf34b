/*
 * Shows a workspace dashboard as a collapsible card list built from accounting summary data, with
 * pull-to-refresh and navigation to invoice, balance-change and document screens. Load requests
 * leave through loadOrganizations; they are signalled when the view is created, on swipe refresh
 * and after an OK result from a launched activity. Results come back through displayGeneralInfo,
 * displayAccessDenied, clearGeneralInfo and loadingView. Card clicks from the adapter are paired
 * with the latest selected organization and handed to consumer objects, which call back into the
 * navigate methods. The layout is built in onCreateView, subscriptions live from onViewCreated to
 * onDestroyView, and the adapter must exist before those subscriptions are made.
 */
package com.evtera.application.android.cabinet.workspace.main

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.workspace.main.balanceChanges.BalanceChangesActivity
import com.evtera.application.android.cabinet.workspace.main.balanceChanges.BalanceChangesPageType
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.Item
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemArrival
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemBalance
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemBorrowing
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemConsumption
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemCustomer
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemDebt
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemDocuments
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemFooter
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemPrepayment
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemSales
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemType
import com.evtera.application.android.cabinet.workspace.main.collapsingList.items.ItemVendor
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter
import com.evtera.application.android.cabinet.workspace.main.invoces.InvoicesActivity
import com.evtera.application.android.cabinet.workspace.main.invoces.InvoicesPageType
import com.evtera.application.android.cabinet.workspace.main.views.CreateDocDialogFragment
import com.evtera.application.android.cabinet.workspace.main.views.WorkspaceMainLayout
import com.evtera.application.android.cabinet.workspace.support.SelectedOrganizationStatableView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingGeneral
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.evtera.library.commons.rx.onSignal
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.intentFor
import org.kodein.di.DI

class WorkspaceMainFragment : BaseFragment(), WorkspaceMainScreen {

    /**
     * Kept private so only this fragment can emit; the hidden view exposes a read-only stream.
     */
    private val loadOrganizationsSubject = PublishSubject.create<Unit>()
    override val loadOrganizations = loadOrganizationsSubject.hide()

    override val switchOrganization = PublishSubject.create<OrganizationId>().hide()

    /**
     * Adds workspaceMainModule to the fragment's dependency graph.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        import(workspaceMainModule)
    }

    /**
     * The content callback binds an organization through OrganizationBinder only when one is
     * present, so an empty selection binds nothing.
     */
    override val selectedOrganizationView = SelectedOrganizationStatableView(
        DefaultStateLayoutProvider(this),
        ContentLayoutProvider(this),
    ) { organization -> organization.ifPresent(OrganizationBinder(this)) }
    /**
     * Each loading flag pushed into this view is forwarded to changeLoadingState.
     */
    override val loadingView = LoadingStatableView(::changeLoadingState)

    /**
     * Set to true by displayAccessDenied and reset to false by displayGeneralInfo.
     */
    internal var isAccessDenied: Boolean = false
    /**
     * Created once per fragment instance, so its create streams stay the same object across view
     * recreation and are resubscribed in each onViewCreated.
     */
    internal val createDialogFragment = CreateDocDialogFragment()

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold views past
     * their lifecycle; every use goes through a safe call.
     */
    internal var workspaceMainLayout: WorkspaceMainLayout<WorkspaceMainFragment>? = null
    /**
     * Assigned in setupList; calling clearGeneralInfo or displayGeneralInfo before onViewCreated
     * would throw because it is still uninitialized.
     */
    lateinit var adapter: ListCollapsingAdapter
    /**
     * Registered as a field initializer, so registration happens during fragment construction, as
     * the Activity Result API requires before the fragment is started.
     */
    internal val resultCreateInvoiceActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result triggers a reload; a cancelled result skips it but is still passed
            // to the callback below.
            loadOrganizationsSubject.onSignal()
        }
        // A created invoice opens in its detail screen.
        InvoiceResultCallback(this).onActivityResult(result)
    }
    /**
     * A disposed CompositeDisposable rejects new subscriptions, so a fresh one is made for each
     * view.
     */
    private lateinit var disposable: CompositeDisposable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The reference is kept so later methods can reach the toolbar, list, refresh layout and
        // progress bar.
        val workspaceMainLayout = WorkspaceMainLayout<WorkspaceMainFragment>()
            .also { this@WorkspaceMainFragment.workspaceMainLayout = it }
        // The Anko context carries this fragment as owner, matching the layout's type parameter.
        return workspaceMainLayout.createView(AnkoContext.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every view and adapter subscription before the views go away.
        disposable.dispose()
        workspaceMainLayout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before any of the add calls below.
        disposable = CompositeDisposable()
        // Requests the first load as soon as the view exists.
        loadOrganizationsSubject.onSignal()
        // Runs before the block below because those subscriptions read the adapter's click
        // streams.
        setupList()

        workspaceMainLayout?.run {
            // The toolbar's client icon opens the settings hub.
            disposable.add(toolbar.navigationClicks().subscribeBy(onNext = WorkspaceMainAction(this@WorkspaceMainFragment, 0)))
            // Each pull emits Unit, forwarded as a load signal; the refresh indicator stays up
            // until changeLoadingState receives false.
            disposable.add(swipeRefreshLayout.refreshes().subscribe(loadOrganizationsSubject::onNext))

            // Shown in the child fragment manager with no tag.
            disposable.add(adapter.clickCreateDoc.subscribe {
                createDialogFragment.show(childFragmentManager, null)
            })

            // The documents card opens the client list; the create dialog opens the invoice,
            // contract and sale editors.
            disposable.add(adapter.clickOpenDocList.subscribe(AccountingClientsConsumer(this@WorkspaceMainFragment)))
            disposable.add(createDialogFragment.createInvoice.subscribe(CreateInvoiceConsumer(this@WorkspaceMainFragment)))
            disposable.add(createDialogFragment.createContract.subscribe(NewContractConsumer(this@WorkspaceMainFragment)))
            disposable.add(createDialogFragment.createSale.subscribe(NewSaleConsumer(this@WorkspaceMainFragment)))

            // withLatestFrom pairs each click with the most recent organization content; clicks
            // before any content has been emitted are dropped.
            disposable.add(adapter.clickedSalesObservable.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(SalesDetailConsumer(this@WorkspaceMainFragment)))

            disposable.add(adapter.clickedCustomerObservable.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(CustomerInvoicesConsumer(this@WorkspaceMainFragment)))

            disposable.add(adapter.clickedSupplierObservable.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(VendorInvoicesConsumer(this@WorkspaceMainFragment)))

            disposable.add(adapter.arrivalClicks.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(ReceiptsBalanceChangesConsumer(this@WorkspaceMainFragment)))

            disposable.add(adapter.consumptionClicks.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(BalanceChangesNavigator(this@WorkspaceMainFragment)))

            disposable.add(adapter.clickedPrepaymentObservable.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(PrepaymentPageConsumer(this@WorkspaceMainFragment)))

            disposable.add(adapter.clickedBorrowingObservable.withLatestFrom(selectedOrganizationView.contentChanges)
                    .subscribe(BorrowingPageConsumer(this@WorkspaceMainFragment)))
        }

    }

    /**
     * requireContext throws if the fragment is detached, unlike navigateToBalanceChanges, which
     * returns quietly; the invoice type may be null and is passed as such.
     */
    internal fun navigateToAccountsDetail(organization: Organization, type: AccountingInvoiceType?, page: InvoicesPageType) {
        startActivity(requireContext().intentFor<InvoicesActivity>(
                "INITIAL_PAGE_TYPE_EXTRA" to page,
                "organizationId" to organization.identity.value,
                "ACCOUNTING_INVOICES_TYPE_EXTRA" to type
        ))
    }

    internal fun navigateToBalanceChanges(organization: Organization, balanceChangesType: BalanceChangesType, balanceChangesPageType: BalanceChangesPageType) {
        // Returns without navigating when the fragment has no context.
        val context = context ?: return
        startActivity(context.intentFor<BalanceChangesActivity>(
                "BALANCE_CHANGES_TYPE_EXTRA" to balanceChangesType,
                "BALANCE_CHANGES_INITIAL_PAGE_TYPE_EXTRA" to balanceChangesPageType,
                "ORGANIZATION_ID_EXTRA" to organization.identity.value
        ))
    }

    // The progress bar stays untouched while the swipe refresh indicator already shows loading.
    private fun changeLoadingState(isLoading: Boolean) {
        // Both are null after onDestroyView, so a late loading update then changes nothing.
        val swipeRefreshLayout = workspaceMainLayout?.swipeRefreshLayout
        val progressBar = workspaceMainLayout?.progressBar
        // Example: refreshing and loading true skips the bar, while loading false always reaches
        // it, so a bar shown earlier is hidden even during a swipe refresh.
        if (!(swipeRefreshLayout?.isRefreshing == true && isLoading)) {
            // ContentLoadingProgressBar uses its own show and hide; any other bar just has its
            // visibility toggled.
            if (progressBar is ContentLoadingProgressBar) {
                if (isLoading) progressBar.show() else progressBar.hide()
            } else {
                progressBar?.isVisible = isLoading
            }
        }
        // Stops the swipe indicator once loading ends; it is never set to true here.
        if (!isLoading) swipeRefreshLayout?.isRefreshing = false
    }

    override fun clearGeneralInfo() {
        // Replaces the items with an empty list and rebinds the whole list.
        adapter.items = persistentListOf()
        adapter.notifyDataSetChanged()
    }

    /**
     * Swaps the list for the state layout with the access-denied icon and title.
     */
    override fun displayAccessDenied() {
        isAccessDenied = true
        workspaceMainLayout?.run {
            innStateLayout.iconView.setImageResource(R.drawable.ic_access_denied)
            innStateLayout.titleView.text = context?.getString(R.string.main_access_denied)
            recyclerView.isVisible = false
            innStateLayout.view.isVisible = true
        }
    }

    /**
     * Cards are added in a fixed order: optional debt, documents, balance, receipts, expenses,
     * sales, customers, vendors, prepayment, borrowing and then the footer.
     */
    override fun displayGeneralInfo(generalInfo: AccountingGeneral, orgInfo: AccountingDocumentsOrganization, totalDebt: Double) {
        isAccessDenied = false
        workspaceMainLayout?.run {
            val items = mutableListOf<Item>()
            // The debt card appears only above the 0.001 threshold, so 0.0005 adds nothing while
            // 12.5 adds a card.
            if (totalDebt > 0.001) items.add(ItemDebt(totalDebt))
            items += ItemDocuments(orgInfo.debt)
            with(generalInfo.balance) {
                items += ItemBalance(bank, cash)
            }
            with(generalInfo.receipts) {
                items += ItemArrival(bank, cash)
            }
            with(generalInfo.expenses) {
                items += ItemConsumption(bank, cash)
            }
            items += ItemSales(generalInfo.sales)
            with(generalInfo.customer) {
                items += ItemCustomer(bills, debt, overdue)
            }
            with(generalInfo.vendor) {
                items += ItemVendor(bills, debt, overdue)
            }
            with(generalInfo.prepayment) {
                items += ItemPrepayment(credit, debit)
            }

            with(generalInfo.borrowing) {
                items += ItemBorrowing(debt, loan)
            }
            // The footer is always the last item.
            items += ItemFooter(0, 0, ItemType.Footer)
            // Qualified with the fragment because the receiver of run is the layout, and the list
            // is frozen as immutable before it is handed over.
            this@WorkspaceMainFragment.adapter.items = items.toImmutableList()
            this@WorkspaceMainFragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Creates a new adapter for each view and attaches it with a vertical linear layout manager.
     */
    private fun setupList() {
        adapter = ListCollapsingAdapter()
        workspaceMainLayout?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Change animations are switched off below so that full rebinds from
            // notifyDataSetChanged do not cross-fade the cards.
            recyclerView.adapter = adapter
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }
}
