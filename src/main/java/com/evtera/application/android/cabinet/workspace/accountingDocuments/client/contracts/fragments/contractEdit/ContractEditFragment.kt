/*
 * Screen for creating or editing an accounting contract, where a contract loaded outside edit mode
 * serves as a template with a fresh default date. After the view is built it binds the client,
 * name and date inputs to BehaviorSubjects, then emits the start ids on getInfo; data sent back
 * through showInfo, showClientDetail and submitClientList is pushed into those subjects and views.
 * A combineLatest over client, date and name decides whether saving is allowed, and saveContract
 * emits the assembled contract on addContract or updateContract. futureProhibitionDate, set in
 * showInfo, is both the earliest accepted date and a lower bound for the default date. Back
 * navigation compares the inputs with the loaded state and asks before discarding changes.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.android.cabinet.workspace.accountingDocuments.serverCurrentDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.serverZeroDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.configureDataInput
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.parseDate
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.AnkoContext
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.Date
import java.util.concurrent.TimeUnit

class ContractEditFragment : BaseFragment(), ContractEditScreen {

    companion object {
        /**
         * Builds the fragment with its start state packed into arguments; onCreate reads the same
         * keys back, so the key strings must stay in sync. Null ids are stored as null strings and
         * come back as null ids.
         */
        fun create(
            editMode: Boolean,
            initClientId: AccountingDocumentsClientId?,
            initContractId: AccountingDocumentsContractId?,
            pickerMode: Boolean
        ): ContractEditFragment = ContractEditFragment().apply {
            arguments = bundleOf(
                "editModeKey" to editMode,
                "contractIdKey" to initContractId?.value,
                "clientIdKey" to initClientId?.value,
                "pickerMode" to pickerMode
            )
        }
    }

    /**
     * Imports RepositoriesModule into this fragment's DI container; importOnce avoids importing
     * the same module twice.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        importOnce(RepositoriesModule.dependencies)
    }

    /**
     * Created in onViewCreated and disposed in onDestroyView, so each view lifetime gets a fresh
     * container; a disposed CompositeDisposable would dispose anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable
    internal val messageService: MessageService by instance()
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches the started state.
     */
    internal val resultAccountingNewClientActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On success the returned client name is typed into the field, the chosen client
                // is cleared, and a client search runs for that name. The user then picks the new
                // client from the suggestions.
                result?.data?.getStringExtra("CLIENT_NAME_KEY")?.let {
                    layout?.clientEditText?.setText(it)
                    clientSubject.onNext(Optional())
                    getClientListSubject.onNext(it)
                }
            }
        }
    internal var layout: ContractEditLayout? = null
    private var initContractId: AccountingDocumentsContractId? = null
    private var initClientId: AccountingDocumentsClientId? = null
    internal var editMode = false
    private var initLoading = true
    private var pickerMode = false
    private var allowSave = false
    internal var futureProhibitionDate: Date? = null
    /**
     * The adapter is created on first access by the provider passed to lazy, which receives this
     * fragment.
     */
    internal val clientAutoCompleteAdapter by lazy(ContractClientAdapterProvider(this))

    /**
     * Carries the start contract id and client id, either of which may be null; it is emitted once
     * per view creation, at the end of onViewCreated.
     */
    private val getInfoSubject = PublishSubject.create<Pair<AccountingDocumentsContractId?, AccountingDocumentsClientId?>>()
    override val getInfo = getInfoSubject.hide()

    private val updateContractSubject = PublishSubject.create<Pair<AccountingDocumentsContractId, AccountingDocumentsContractNew>>()
    override val updateContract = updateContractSubject.hide()

    private val addContractSubject = PublishSubject.create<AccountingDocumentsContractNew>()
    override val addContract = addContractSubject.hide()

    internal val getClientDetailSubject = PublishSubject.create<AccountingDocumentsClientId>()
    override val getClientDetail = getClientDetailSubject.hide()

    internal val getClientListSubject = PublishSubject.create<String>()
    override val getClientList = getClientListSubject.hide()

    /**
     * Snapshot of the three inputs combined in onViewCreated to decide whether saving is allowed.
     */
    data class Fields(
        val client: AccountingDocumentsClientDetail?,
        val date: Date?,
        val name: String
    )

    /**
     * These subjects hold the current form state and replay the latest value to new subscribers.
     * An empty Optional means nothing is chosen or parsed. The name subject starts as an empty
     * string, so combineLatest needs only a client and a date before it emits.
     */
    internal val clientSubject = BehaviorSubject.create<Optional<AccountingDocumentsClientDetail>>()
    private val contractSubject = BehaviorSubject.create<Optional<AccountingDocumentsContract>>()
    private val contractTypeSubject = BehaviorSubject.create<Optional<AccountingDocumentsContractType>>()
    internal val contractDateSubject = BehaviorSubject.create<Optional<Date>>()
    internal val nameSubject = BehaviorSubject.createDefault("")
    /**
     * Built with updateLoading, which shows or hides the progress view.
     */
    override val loadingView: StatableView<Any> =
        LoadingStatableView(::updateLoading)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContractId = arguments?.getString("contractIdKey")?.let { AccountingDocumentsContractId(it) }
        initClientId = arguments?.getString("clientIdKey")?.let { AccountingDocumentsClientId(it) }
        // Missing arguments fall back to false for both flags.
        editMode = arguments?.getBoolean("editModeKey", false) ?: false
        pickerMode = arguments?.getBoolean("pickerMode", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newLayout = ContractEditLayout()
        layout = newLayout
        // The layout object is kept in the layout field so later callbacks can reach its views; it
        // is cleared in onDestroyView.
        return newLayout.createView(AnkoContext.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        // Cleared so that callbacks arriving after the view is gone find a null layout and do
        // nothing.
        layout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = CompositeDisposable()
        layout?.run {
            toolbar.setTitle(if (editMode) R.string.accounting_document_edit else R.string.accounting_contract_create_new)

            disposable += toolbar.navigationClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onBackPressed()
                }

            // In picker mode the client cannot be changed, so it comes only from the start data.
            clientInputLayout.isEnabled = !pickerMode
            clientAddButton.isEnabled = !pickerMode

            clientEditText.setAdapter(clientAutoCompleteAdapter)
            // Picking a suggestion only requests the client's details by id; the selection takes
            // effect when showClientDetail pushes the result into clientSubject.
            clientEditText.setOnItemClickListener { parent, _, position, _ ->
                (parent.getItemAtPosition(position) as? AccountingDocumentsClientAutocomplete)?.let {
                    getClientDetailSubject.onNext(AccountingDocumentsClientId(it.id))
                }
            }
            // throttleLast keeps the latest text in each 300 ms window, so typing sends at most
            // one search per window.
            disposable += clientEditText.textChanges()
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The chosen client is cleared only while the field has focus, so text set by
                    // code while it is unfocused keeps the selection.
                    if (clientEditText.hasFocus()) {
                        clientSubject.onNext(Optional())
                    }
                    getClientListSubject.onNext(it.toString())
                }

            disposable += clientAddButton.throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = OpenNewClientAction(this@ContractEditFragment))

            // The name lives in nameSubject, which feeds the save check, the change detection and
            // saveContract.
            disposable += nameEditText.textChanges()
                .subscribeBy (onNext = { nameSubject.onNext(it.toString()) })

            disposable += saveButton.throttleClicks().subscribeBy {
                saveContract()
            }

            // Has no observeOn, so these view updates run on whatever thread calls onNext. Every
            // client change also marks the adapter's selected item and shows the detail button
            // only while a client is set.
            clientSubject
                .doOnNext {
                    clientAutoCompleteAdapter.selectedItemId = it.orNull()?.identity?.value
                    clientDetailButton.isVisible = it.isPresent
                    it.ifPresent { client -> clientEditText.setText(client.name) }
                }
                .subscribe()
                .addTo(disposable)


            disposable += clientDetailButton.throttleClicks()
                .subscribeBy(onNext = OpenClientInfoAction(this@ContractEditFragment))

            // Only an empty type clears the type field; a present type leaves the text unchanged.
            contractTypeSubject.doOnNext {
                if (!it.isPresent) {
                    contractTypeEditText.setText("")
                }
                it.ifPresent {  }
            }
                .subscribe()
                .addTo(disposable)


            dateEditText.configureDataInput()
            // Clearing through either end icon empties both the stored date and the text.
            val clearDateObserver = {
                contractDateSubject.onNext(Optional())
                dateEditText.text?.clear()
            }
            dateInputLayout.setEndIconOnClickListener { clearDateObserver() }
            dateInputLayout.setErrorIconOnClickListener { clearDateObserver() }

            // Each edit clears the old error and stores the parsed date. Text that does not parse
            // stores an empty Optional, so a half-typed date counts as no date.
            disposable += dateEditText.textChanges()
                .subscribe { text ->
                    dateInputLayout.error = null
                    dateInputLayout.isErrorEnabled = false
                    val date = text.toString().parseDate()
                    if (date != null) {
                        contractDateSubject.onNext(date.toOptional())
                    } else {
                        contractDateSubject.onNext(Optional())
                    }
                }
            // When focus leaves, the text is rewritten in the server date format, so any accepted
            // input ends up shown in one canonical form.
            dateEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    contractDateSubject.value?.ifPresent { date ->
                        val formattedDate = fullDateServerTimeZoneFormat.format(date)
                        dateEditText.setText(formattedDate)
                    }
                }
            }

            // Keeps the text and the stored date in step. setText runs only when the formatted
            // date differs, which stops the loop where setText fires textChanges, which emits the
            // same date again.
            disposable += contractDateSubject
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { optionalDate ->
                    val dateText = dateEditText.text.toString()

                    if (optionalDate.isPresent) {
                        val formattedDate = fullDateServerTimeZoneFormat.format(optionalDate.get())
                        if (dateText != formattedDate) {
                            dateEditText.setText(formattedDate)
                        }
                        // A parsed date is also checked against futureProhibitionDate, which sets
                        // the matching error on the layout.
                        checkContractDate()
                    } else {
                        // An unparsed date is flagged only when the text is ten characters long,
                        // so partial typing shows no error.
                        if (dateText.length == 10) {
                            dateInputLayout.error = getString(R.string.accounting_invoice_data_error)
                        }
                    }
                }

            // Emits only after client, date and name each have a value, then at most once per 50
            // ms.
            disposable += Observables.combineLatest(
                clientSubject,
                contractDateSubject,
                nameSubject
            ) { client, date, name -> Fields(client.orNull(), date.orNull(), name) }
                .throttleLast(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // checkCleanClient requires the field text to equal the chosen client's name,
                    // or to be empty if none is chosen; a client edited after picking therefore
                    // blocks saving.
                    val fields = it
                    val checkCleanClient =
                        if (fields.client == null) clientEditText.text.toString().isEmpty()
                        else clientEditText.text.toString() == fields.client.name
                    // the date must match the field text and not be earlier than the prohibition date
                    val checkCleanDate =
                        if (fields.date == null) dateEditText.text.toString().length == 0
                        else dateEditText.text.toString() ==
                                fullDateServerTimeZoneFormat.format(fields.date)
                                && futureProhibitionDate?.let { fields.date.time > it.time - 1 } == true

                    // Because a client and a date are both required, the empty-text branches above
                    // never enable saving by themselves. The result is also read by onBackPressed.
                    allowSave = checkCleanClient
                            && checkCleanDate
                            && fields.name.isNotBlank()
                            && fields.client != null
                            && fields.date != null

                    saveButton.isEnabled = allowSave
                }.subscribe()
        }

        // Emitted only after every binding exists, so values that come back through showInfo reach
        // subscribed subjects and views.
        val info = Pair(initContractId, initClientId)
        getInfoSubject.onNext(info)
    }

    fun onBackPressed() {
        // Until showInfo has run there is nothing to compare against, so back simply leaves the
        // screen.
        if (!initLoading) {
            var changesFlag = true
            val comment = layout?.commentEditText?.text?.toString()
            val number = layout?.numberEditText?.text?.toString()
            val name = nameSubject.value

            // With a loaded contract, its fields are the baseline; outside edit mode the baseline
            // date is the default date, matching what showInfo filled in. If no contract was
            // loaded, the screen counts as unchanged.
            if (editMode || initContractId != null) {
                contractSubject.value?.orNull()?.apply {
                    if (
                        contractDateSubject.value?.orNull() == (if (editMode) this.date else getDefaultDate())
                        && clientSubject.value?.run { orNull()?.identity?.value } == clientId.value
                        && number == (this.number ?: "")
                        && name == this.name
                        && comment == this.comment
                    ) {
                        changesFlag = false
                    }
                } ?: run { changesFlag = false }
            } else {
                // For a new contract the baseline is the start client, the default date and empty
                // number, name and comment.
                if (
                    initClientId == clientSubject.value?.run { orNull() as? AccountingDocumentsClientDetail }?.identity
                    && contractDateSubject.value?.orNull() == getDefaultDate()
                    && number == ""
                    && name == ""
                    && comment == ""
                ) {
                    changesFlag = false
                }
            }

            // With changes that can be saved the dialog offers save or discard; with invalid
            // changes it offers to keep editing or exit.
            if (changesFlag) {
                if (allowSave) {
                    requireContext().materialAlert().apply {
                        setMessage(R.string.accounting_contract_alert_save2)
                        setPositiveButton(R.string.accounting_invoice_alert_save) { _, _ ->
                            saveContract()
                        }
                        setNegativeButton(R.string.accounting_invoice_alert_no) { _, _ ->
                            (activity as ContractActivity).popBack()
                        }
                    }.show()
                } else {
                    requireContext().materialAlert().apply {
                        setMessage(R.string.accounting_invoice_alert_required_not_filled)
                        setPositiveButton(R.string.accounting_invoice_alert_continue) { _, _ -> }
                        setNegativeButton(R.string.accounting_invoice_alert_exit) { _, _ ->
                            (activity as ContractActivity).popBack()
                        }
                    }.show()
                }
            } else {
                (activity as ContractActivity).popBack()
            }
        } else {
            (activity as ContractActivity).popBack()
        }
    }

    /**
     * Fields the form cannot edit (group, organisation, term, type) are copied from the loaded
     * contract; without one they are null and the type is BUYER. The name is trimmed before it is
     * sent.
     */
    fun saveContract() {
        val contract = contractSubject.value?.orNull()
        val client = clientSubject.value?.run { orNull() as? AccountingDocumentsClientDetail }?.identity
        val number = layout?.numberEditText?.text?.toString()
        val comment = layout?.commentEditText?.text?.toString()
        val name = nameSubject.value?.trim()?.toString()
        val date = contractDateSubject.value?.orNull()
        val groupId = contract?.groupId
        val orgId = contract?.orgId
        val term = contract?.term
        val type = contract?.type ?: AccountingDocumentsContractType.BUYER
        val fields = AccountingDocumentsContractNew(
            clientId = client,
            comment = comment,
            date = date,
            files = null,
            groupId = groupId,
            name = name,
            number = number,
            orgId = orgId,
            term = term,
            type = type
        )
            // In edit mode nothing is emitted if no contract has been loaded, because the update
            // needs its identity. Date range is not checked here; the save button and the save
            // dialog only appear when allowSave is true.
            if (client != null && date != null && !name.isNullOrBlank()) {
                if (editMode) {
                    contract?.identity?.let {
                        Pair<AccountingDocumentsContractId, AccountingDocumentsContractNew>(
                            it,
                            fields
                        )
                    }?.let { updateContractSubject.onNext(it) }
                } else {
                    addContractSubject.onNext(fields)
                }
            } else {
                Toast.makeText(requireContext(), R.string.accounting_invoice_field_error, Toast.LENGTH_SHORT).show()
            }
    }

    override fun showClientDetail(client: AccountingDocumentsClientDetail) {
        // Selecting a client fills the field text and marks the adapter through the clientSubject
        // binding in onViewCreated.
        clientSubject.onNext(client.toOptional())
    }

    override fun showInfo(
        contract: AccountingDocumentsContract?,
        client: AccountingDocumentsClientDetail?,
        defaultDate: Date?
    ) {
        // one day after the given (or zero) day
        futureProhibitionDate = Date((defaultDate ?: serverZeroDay).time + 86400000L)
        client?.let { clientSubject.onNext(it.toOptional()) }
        // Both subjects are non-null, so these lets only give them short names.
        contractTypeSubject?.let { ct ->
            contractDateSubject?.let { cd ->
                if (contract != null) {
                    contractSubject.onNext(contract.toOptional())
                    layout?.commentEditText?.setText(contract.comment)
                    layout?.numberEditText?.setText(contract.number)
                    nameSubject.onNext(contract.name)
                    layout?.nameEditText?.setText(contract.name)
                    // Edit mode keeps the stored date, falling back to the default; otherwise the
                    // contract is a template and gets the default date.
                    val date = if (editMode) {
                        contract.date ?: getDefaultDate()
                    } else {
                        getDefaultDate()
                    }
                    cd.onNext(date.toOptional())
                    layout?.dateEditText?.setText(fullDateServerTimeZoneFormat.format(date))
                    ct.onNext(contract.type.toOptional())
                } else {
                    ct.onNext(AccountingDocumentsContractType.BUYER.toOptional())
                    cd.onNext(getDefaultDate().toOptional())
                }
            }
        }
        // From here on onBackPressed runs its change detection.
        initLoading = false
    }

    override fun submitClientList(list: List<AccountingDocumentsClientAutocomplete>) {
        layout?.run {
            // The end icon is shown only when there are suggestions. The not-in-database error and
            // the dropdown need more than two typed characters.
            clientInputLayout.isEndIconVisible = list.isNotEmpty()
            if (list.isEmpty() && clientEditText.text.length > 2) {
                clientInputLayout.error = getString(R.string.accounting_client_not_in_db)
            } else {
                clientInputLayout.isErrorEnabled = false
            }
            // The adapter list is replaced only when it differs from the new one.
            if (clientAutoCompleteAdapter.clients != list) {
                clientAutoCompleteAdapter.clients = list
            }
            if (list.isNotEmpty() && clientEditText.hasFocus() && clientEditText.text.length > 2) {
                clientEditText.showDropDown()
            }
        }
    }

    override fun successUpdateContract(contract: AccountingDocumentsContract, isCreate: Boolean) {
        // In picker mode the new contract's id and name go back to the calling activity as its
        // result, and the activity closes.
        if (pickerMode) {
            val contractActivity = activity as ContractActivity
            val intent = Intent()
            intent.putExtra("contractIdKey", contract.identity.value)
            intent.putExtra("contractNameKey", contract.name)
            contractActivity.setResult(Activity.RESULT_OK, intent)
            contractActivity.finish()
        } else {
            val contractActivity = activity as ContractActivity
            val contractId = contract.identity
            contractActivity.hideKeyboard()
            contractActivity.isUpdate = true
            // Removes this screen. Setting isUpdate on the activity happens before the pop.
            contractActivity.supportFragmentManager.popBackStack()
            // After an edit, the last detail fragment in the manager reloads its own contract id,
            // and no new fragment is added.
            if (!isCreate) {
                (contractActivity.supportFragmentManager.fragments
                    .findLast { it is ContractDetailFragment } as? ContractDetailFragment)
                    ?.let { detail -> detail.contractId?.let { detail.getContractSubject.onNext(it) } }
                Toast.makeText(contractActivity, R.string.contract_toast_updated, Toast.LENGTH_SHORT).show()
                return
            }
            // After a create, a detail fragment for the new contract is added over the activity
            // root and put on the back stack.
            contractActivity.supportFragmentManager.beginTransaction()
                .add(contractActivity.layout.root.id, ContractDetailFragment.create(contractId))
                .addToBackStack(null)
                .commit()
            Toast.makeText(contractActivity, R.string.contract_toast_created, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true only when a date is set and not earlier than futureProhibitionDate. A missing
     * date or missing bound shows the general date error; an earlier date shows the prohibition
     * error. A passing check does not clear an earlier error, which is cleared on the next text
     * change.
     */
    fun checkContractDate(): Boolean {
        val date = contractDateSubject.value?.orNull()
        val today = futureProhibitionDate
        if (date != null && today != null && date.time >= today.time) {
            return true
        } else if (date == null || today == null) {
            layout?.dateInputLayout?.error = getString(R.string.accounting_invoice_data_error)
            return false
        }

        layout?.dateInputLayout?.error = getString(R.string.accounting_invoice_prohibition_data_error)
        return false
    }

    /**
     * Returns the later of serverCurrentDay and futureProhibitionDate, so the default date is
     * never below the bound. Example: if the bound lies after the current day, the bound is
     * returned.
     */
    internal fun getDefaultDate(): Date {
        val defaultDate = serverCurrentDay
        val prohibitionDate = futureProhibitionDate
        if (prohibitionDate != null) {
            return if (prohibitionDate.time > defaultDate.time) {
                prohibitionDate
            } else {
                defaultDate
            }
        }
        return defaultDate
    }

    private fun updateLoading(isLoading: Boolean) {
        // A ContentLoadingProgressBar is switched with show and hide; any other progress view is
        // switched by visibility.
        layout?.apply {
            val progressBar = progressView
            if (progressBar is ContentLoadingProgressBar) {
                if (isLoading) {
                    progressBar.show()
                } else {
                    progressBar.hide()
                }
            } else {
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

}
