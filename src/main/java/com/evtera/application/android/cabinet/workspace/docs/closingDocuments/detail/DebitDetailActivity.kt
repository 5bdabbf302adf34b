/*
 * Shows closing-document debits for one debit, several debits, a set of contracts or a set of
 * clients, chosen by the id arrays in the launching intent. The activity is the screen side of
 * DebitDetailScreen: requests and user actions go out through PublishSubjects exposed as hidden
 * Observables, and results come back through the display, success and error callbacks, which write
 * Compose mutable state that the composables read. onCreate must read the intent ids before
 * calling loadData, because loadData branches on them. Each successful file send or suspension
 * calls loadData again, and the suspension dialog is always given the same items the screen shows.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.history.DebitHistoryActivity
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.ClosingDialogFragment
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FilesDialogFragment
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem.ClientClosingDetailItem
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem.ContractClosingDetailItem
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler.ClosingDetailItem.DebitClosingDetailItem
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenCreated
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.cabinet1c.R
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import org.jetbrains.anko.intentFor
import org.kodein.di.DI

class DebitDetailActivity : BaseActivity(), DebitDetailScreen {
    /**
     * Created in onCreate and disposed in onDestroy; it holds only the subscriptions to the two
     * dialog fragments' output streams.
     */
    private lateinit var disposable: CompositeDisposable

    override val dependencies: DI.MainBuilder.() -> Unit = DebitDetailDependenciesLambda()

    /**
     * Emitted once in onCreate to ask for the current user type; the answer comes back through
     * displayUserType.
     */
    private val getCurrentTypeSubject = PublishSubject.create<Unit>()
    override val getCurrentType: Observable<Unit> =
        getCurrentTypeSubject.hide()
    /**
     * Receives an id only when exactly one debit is open; loadData emits it right after the
     * matching syncDebitDetail request.
     */
    private val getDebitDetailSubject = PublishSubject.create<ClosingDocumentDebitId>()
    override val getDebitsDetail: Observable<ClosingDocumentDebitId> =
        getDebitDetailSubject.hide()
    /**
     * Fed from filesDialogFragment.sendFiles on the io scheduler; a success ends in
     * successfulSendFiles and a failure in errorSendFiles.
     */
    internal val sendFilesSubject = PublishSubject.create<List<Uri>>()
    override val sendFiles: Observable<List<Uri>> = sendFilesSubject.hide()
    /**
     * Fed from the suspension dialog's suspensionDate stream without a scheduler switch.
     */
    internal val suspensionDebitSubject =
        PublishSubject.create<Pair<DayDate, String>>()
    override val suspensionDebit: Observable<Pair<DayDate, String>> =
        suspensionDebitSubject.hide()
    private val syncDebitDetailSubject = PublishSubject.create<ClosingDocumentDebitId>()
    override val syncDebitDetail: Observable<ClosingDocumentDebitId> =
        syncDebitDetailSubject.hide()
    /**
     * Gets one argument per loadData call, built from all three id lists, including the empty
     * ones.
     */
    private val getDebitsBatchSubject = PublishSubject.create<DebitBatchArgument>()
    override val getDebitsBatch: Observable<DebitBatchArgument> =
        getDebitsBatchSubject.hide()
    private val getDebitsSubject = PublishSubject.create<List<ClosingDocumentDebitId>>()
    override val getDebits: Observable<List<ClosingDocumentDebitId>> =
        getDebitsSubject.hide()
    private val getContractsSubject =
        PublishSubject.create<List<ClosingDocumentContractId>>()
    override val getContracts: Observable<List<ClosingDocumentContractId>> =
        getContractsSubject.hide()
    private val getClientsSubject = PublishSubject.create<List<ClosingDocumentClientId>>()
    override val getClients: Observable<List<ClosingDocumentClientId>> =
        getClientsSubject.hide()
    /**
     * Nothing in this class emits into it; changeComment carries only what other code pushes
     * through this internal subject.
     */
    internal val changeCommentSubject =
        PublishSubject.create<Pair<ClosingDocumentDebitId, String>>()
    override val changeComment: Observable<Pair<ClosingDocumentDebitId, String>> =
        changeCommentSubject.hide()
    /**
     * Paired with getDebitsBatch and sent after it on every loadData call.
     */
    private val syncDebitBatchSubject = PublishSubject.create<DebitBatchArgument>()
    override val syncDebitBatch: Observable<DebitBatchArgument> =
        syncDebitBatchSubject.hide()


    /**
     * Read and cleared by loadingView, so the swipe indicator and the progress bar never stay on
     * after loading ends.
     */
    internal val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    internal val progressBarState = ProgressBarState()

    // Keeps the progress bar and the swipe-refresh indicator in sync with the loading state
    override val loadingView: StatableView<Any> = LoadingStatableView {
        // While a swipe refresh is running, a loading start leaves the progress bar alone so only
        // one indicator shows. With it=true and isRefreshing=true the condition is false, and with
        // it=true and isRefreshing=false the bar turns on.
        if (!swipeRefreshState.isRefreshing || !it) {
            progressBarState.setProgress(it)
        }
        // Any end of loading clears both indicators, whichever one was started.
        if (!it) {
            swipeRefreshState.isRefreshing = false
            progressBarState.setProgress(false)
        }
    }

    internal val appBarTitleState = mutableStateOf("")
    internal val debitDetailsState =
        mutableStateOf<DebtDocumentClosingDebitDetails?>(null)
    /**
     * Null until the first list arrives; displayDebitDetail never writes it, so a single-debit
     * screen shows details rather than a list.
     */
    internal val documentsState = mutableStateOf<List<ClosingDetailItem>?>(null)
    internal val batchLabelState = mutableStateOf("")
    /**
     * Null means the note has not been filled from loaded data yet; displayDebitDetail copies the
     * comment only while it is null, so text already in the field survives later reloads.
     */
    internal val noteTextState = mutableStateOf<String?>(null)
    internal val noteIndicatorState = mutableStateOf(true)

    internal val snackbarHostState = SnackbarHostState()
    /**
     * One instance of each dialog lives for the activity's lifetime, and their state is written
     * directly from the display and error callbacks.
     */
    internal val suspensionDialogFragment = ClosingDialogFragment()
    internal val filesDialogFragment = FilesDialogFragment()
    internal val outsourcerMode = OutsourcerMode(this)

    /**
     * Stays empty unless the intent carried debit ids; onHistoryMoreClicked and the suspension
     * success message both read it.
     */
    internal var debitIds = listOf<ClosingDocumentDebitId>()
    private var contractIds = listOf<ClosingDocumentContractId>()
    private var clientIds = listOf<ClosingDocumentClientId>()

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun DebitDetail() {
        // One scroll state is shared by the top bar and the content, so the top bar can react to
        // how far the content has scrolled.
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        Scaffold(
            topBar = {
                DebitDetailTopBar(
                    activity = this,
                    scrollState = scrollState
                )
            },
            snackbarHost = {
                DebitDetailSnackbar(activity = this)
            },
            content = { paddingValues ->
                DebitDetailContent(
                    scrollState = scrollState,
                    bringIntoViewRequester = bringIntoViewRequester,
                    activity = this,
                    coroutineScope = coroutineScope
                )(paddingValues)
            }
        )
    }

    override fun displayClients(clients: ImmutableList<DebtDocumentClosingClient>) {
        // Each client item carries the sum of its contracts' debits; for example, contracts with 2
        // and 3 give 5. Items are sorted by client name.
        val items = clients.map {
            ClientClosingDetailItem(
                it,
                it.contracts.sumOf { it.debits })
        }.sortedBy { it.client.name }
        documentsState.value = items
        // The suspension dialog gets the same sorted list, so a suspension targets exactly the
        // items on screen.
        suspensionDialogFragment.documents.value = items
        batchLabelState.value =
            getString(R.string.docs_batch_label_client)
    }

    override fun displayContracts(contracts: ImmutableList<DebtDocumentClosingContract>) {
        // Contract items keep each contract's own debits value and are sorted by presentation.
        val items =
            contracts.map { ContractClosingDetailItem(it, it.debits) }
                .sortedBy { it.contract.presentation }
        documentsState.value = items
        suspensionDialogFragment.documents.value = items
        batchLabelState.value =
            getString(R.string.docs_batch_label_contract)
    }

    /**
     * Leaves documentsState and batchLabelState untouched and gives the suspension dialog a
     * one-item list made from the detail's debit, contract and client.
     */
    override fun displayDebitDetail(debitDetails: DebtDocumentClosingDebitDetails) {
        debitDetailsState.value = debitDetails
        if (noteTextState.value == null) {
            noteTextState.value = debitDetails.comment
        }
        // Set back to true on every detail load, including reloads after a suspension or a file
        // send.
        noteIndicatorState.value = true
        suspensionDialogFragment.documents.value =
            listOf(DebitClosingDetailItem(debitDetails.debit, debitDetails.contract, debitDetails.client))
    }

    override fun displayDebits(debits: ImmutableList<Triple<DebtDocumentClosingDebit, DebtDocumentClosingContract, DebtDocumentClosingClient>>) {
        // Debit items are sorted newest date first, unlike the name-sorted contract and client
        // lists.
        val items =
            debits.map { DebitClosingDetailItem(it.first, it.second, it.third) }
                .sortedByDescending { it.debit.date }
        documentsState.value = items
        suspensionDialogFragment.documents.value = items
        batchLabelState.value =
            getString(R.string.docs_batch_label_debit)
    }

    override fun displayUserType(type: UserType) {
        outsourcerMode.setCurrentUserType(type)
    }

    override fun errorSendFiles() {
        // Stops the dialog's own progress bar rather than the screen's. requireActivity needs the
        // dialog fragment to be attached, or it throws.
        filesDialogFragment.loadingView.progressBarState.setProgress(false)
        Toast.makeText(
            filesDialogFragment.requireActivity(),
            R.string.docs_contract_files_error,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun errorSuspension() {
        Toast.makeText(
            suspensionDialogFragment.requireActivity(),
            R.string.docs_contract_suspension_error,
            Toast.LENGTH_SHORT
        ).show()
        // Here the toast is shown before the dialog's progress bar is turned off, the reverse of
        // errorSendFiles.
        suspensionDialogFragment.loadingView.progressBarState.setProgress(false)
    }

    // Opens the full history of the open debit.
    fun onHistoryMoreClicked() {
        // Takes the first debit id, so it must only be reached when the screen was opened with
        // debit ids; on an empty list first() throws.
        startActivity(intentFor<DebitHistoryActivity>("debitId" to debitIds.first().value))
    }

    fun loadData() {
        // Only the first non-empty list, checked in debit, contract, client order, drives the
        // detail request. One debit sends a sync and then a detail fetch for that id, while three
        // debits send a single getDebits with all three.
        when {
            debitIds.isNotEmpty() -> {
                if (debitIds.size == 1) {
                    val id = debitIds.first()
                    syncDebitDetailSubject.onNext(id)
                    getDebitDetailSubject.onNext(id)
                } else {
                    getDebitsSubject.onNext(debitIds)
                }
            }
            contractIds.isNotEmpty() -> getContractsSubject.onNext(contractIds)
            clientIds.isNotEmpty() -> getClientsSubject.onNext(clientIds)
        }
        // Both batch requests go out on every call, whichever branch ran above and even when all
        // lists are empty.
        getDebitsBatchSubject.onNext(
            DebitBatchArgument(
                debits = debitIds,
                contracts = contractIds,
                clients = clientIds
            )
        )
        syncDebitBatchSubject.onNext(
            DebitBatchArgument(
                debits = debitIds,
                contracts = contractIds,
                clients = clientIds
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any subscription in this method, since addTo needs it.
        disposable = CompositeDisposable()

        setContent {
            ProvideWindowInsets(false, false) {
                OnCreateContent(this@DebitDetailActivity)()
            }
        }

        // A PublishSubject delivers only to observers already subscribed, so this request reaches
        // only consumers attached by this point.
        getCurrentTypeSubject.onNext(Unit)

        // A missing extra leaves the list empty, and the next branch in the priority order takes
        // over.
        intent.getStringArrayExtra(DEBIT_IDS)?.map { ClosingDocumentDebitId(it) }
            ?.let { debitIds = it }
        intent.getStringArrayExtra(CONTRACT_IDS)?.map { ClosingDocumentContractId(it) }
            ?.let { contractIds = it }
        intent.getStringArrayExtra(CLIENT_IDS)?.map { ClosingDocumentClientId(it) }
            ?.let { clientIds = it }

        when {
            debitIds.isNotEmpty() -> {
                if (debitIds.size == 1) {
                    appBarTitleState.value = getString(R.string.one_debit)
                } else {
                    appBarTitleState.value = resources.getQuantityString(
                        R.plurals.plurals_debits,
                        debitIds.size,
                        debitIds.size
                    )
                }
            }
            contractIds.isNotEmpty() -> appBarTitleState.value =
                resources.getQuantityString(
                    R.plurals.plurals_contracts,
                    contractIds.size,
                    contractIds.size
                )
            clientIds.isNotEmpty() -> appBarTitleState.value = resources.getQuantityString(
                R.plurals.plurals_clients,
                clientIds.size,
                clientIds.size
            )
        }

        // Runs only after all three id lists are filled from the intent, because it branches on
        // them.
        loadData()

        filesDialogFragment.sendFiles.observeOn(Schedulers.io())
            .subscribeBy(onNext = { sendFilesSubject.onNext(it) })
            .addTo(disposable)
        suspensionDialogFragment.suspensionDate
            .subscribeBy(onNext = {
                suspensionDebitSubject.onNext(it)
            }).addTo(disposable)
    }

    /**
     * Disposing stops forwarding dialog output once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun successfulSendFiles(count: Int) {
        filesDialogFragment.hideDialog()
        // showSnackbar suspends, so it runs in a coroutine, while loadData below starts the
        // refresh without waiting for the snackbar.
        launchWhenCreated {
            val message =
                resources.getQuantityString(
                    R.plurals.docs_contract_files_successful,
                    count,
                    count
                )
            snackbarHostState.showSnackbar(message)
        }
        loadData()
    }

    override fun successfulSuspension() {
        // Hides the soft keyboard through the focused view's window token before the dialog
        // closes; with no focused view nothing is hidden.
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                it.windowToken, 0
            )
        }
        suspensionDialogFragment.dismiss()

        launchWhenCreated {
            // Chooses by debitIds alone, so a screen opened with contracts or clients (zero debit
            // ids) shows the many-items message.
            val message =
                getString(
                    if (debitIds.size == 1) {
                        R.string.docs_suspension_one_successful
                    } else {
                        R.string.docs_suspension_many_successful
                    }
                )
            snackbarHostState.showSnackbar(message)
        }
        loadData()
    }

    companion object {
        private const val DEBIT_IDS = "debitIds"
        private const val CONTRACT_IDS = "contractIds"
        private const val CLIENT_IDS = "clientIds"

        /**
         * A null set gives a null extra, which onCreate reads as an empty list; the three lists
         * are independent, and onCreate applies the debit, contract, client priority among them.
         */
        fun getIntent(
            context: Context,
            debits: PersistentSet<ClosingDocumentDebitId>?,
            contracts: PersistentSet<ClosingDocumentContractId>?,
            clients: PersistentSet<ClosingDocumentClientId>?
        ) = context.intentFor<DebitDetailActivity>(
            DEBIT_IDS to debits?.map { it.value }?.toTypedArray(),
            CONTRACT_IDS to contracts?.map { it.value }?.toTypedArray(),
            CLIENT_IDS to clients?.map { it.value }?.toTypedArray()
        )
    }
}
