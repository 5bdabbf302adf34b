/*
 * Runs the screen that creates or edits a sale document. It keeps each form selection (client,
 * contract, invoice, store, date, account, shipping, address, comment, products) in a
 * BehaviorSubject. Those subjects are filled from the SaleEditScreen callbacks (showInitInfo,
 * show*Detail, submit*List) and from typed text, and they drive the views back. Requests go out as
 * hidden PublishSubjects: loadInitInfo at start, get*List while typing, get*Detail on selection,
 * addSale or updateSale on save. A throttled combineLatest checks every field's text against its
 * selection and enables the two save buttons. onBackPressed compares the current selections with
 * the initial ones before it leaves or offers to save.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToSaleInvoice
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.accountingDocuments.serverCurrentDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.serverZeroDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.setTextIfDifferent
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.AccountCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ContractAutoCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.configureDataInput
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.parseDate
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsStore
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleShippingNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleInvoice
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.AnkoContext
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Outgoing requests are exposed as Observables built with hide() over PublishSubjects, so
 * subscribers can listen but not emit. Results come back through the overridden show*, submit* and
 * success* methods, which push into the BehaviorSubjects below.
 */
class SaleEditFragment : BaseFragment(), SaleEditScreen {

    companion object {
        /**
         * Each id is stored as its raw string value under a fixed key, and onCreate reads it back
         * under the same key. A null id is stored as a null string and comes back as null.
         */
        fun create(editMode: Boolean, clientId: AccountingDocumentsClientId?, saleId: AccountingDocumentsSaleId?, invoiceId: AccountingDocumentsInvoiceId?): SaleEditFragment {
            val fragment = SaleEditFragment()
            val arguments = bundleOf(
                    Pair("editModeKey", editMode),
                    Pair("saleIdKey", saleId?.value),
                    Pair("invoiceIdKey", invoiceId?.value),
                    Pair("clientIdKey", clientId?.value)
            )
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Adds saleEditModule to this fragment's DI container; messageService below is resolved from
     * it.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        import(saleEditModule)
    }

    /**
     * Resolved lazily through Kodein on first access, so it must not be used before the DI
     * container is ready.
     */
    internal val messageService : MessageService by instance<MessageService>()

    /**
     * True when an existing sale is edited. It sets the title, makes saveSaleDocument emit
     * updateSale instead of addSale, and makes showInitInfo keep the document's date.
     */
    private var editMode = false
    /**
     * Read from the arguments in onCreate. onBackPressed uses this and initInvoiceId to pick which
     * baseline counts as "unchanged".
     */
    private var initSaleId: AccountingDocumentsSaleId? = null
    private var initInvoiceId: AccountingDocumentsInvoiceId? = null
    private var initClientId: AccountingDocumentsClientId? = null
    /**
     * Set by showInitInfo only when it finds a contract to load. It is the baseline contract for a
     * blank new sale in onBackPressed.
     */
    private var initContractId: AccountingDocumentsContractId? = null
    /**
     * Id of the account chosen by showInitInfo. onBackPressed compares it with the current
     * account.
     */
    private var initAccountId: String? = null
    /**
     * Invoice the sale was started from, or null. The save-template button and onBackPressed
     * compare against it.
     */
    private var initInvoice: AccountingDocumentsInvoiceDetails? = null
    /**
     * Earliest allowed document date. showInitInfo sets it to one day after the organization's
     * prohibition date. While it is null, checkDate and the dateValid check both fail.
     */
    internal var futureProhibitionDate: Date? = null

    /**
     * True until showInitInfo has run. While true, onViewCreated sends loadInitInfo and
     * onBackPressed leaves without any dialog.
     */
    private var initLoading: Boolean = true
    /**
     * Cleared when the initial contract detail arrives, or when showInitInfo finds no contract to
     * load. Until then a back press leaves at once.
     */
    private var initContractLoading = true
    /**
     * Copied from the organization. When false, saveSaleDocument sends empty shipping even if a
     * method is selected.
     */
    private var useShipping: Boolean = false
    /**
     * When true, a contract list with exactly one entry selects that contract automatically.
     * submitContractList sets it back to true after every list, so a false value skips only the
     * next list.
     */
    private var enableAutoSetContract = false
    /**
     * Both flags are recomputed by the state pipeline in onViewCreated. saveSaleDocument and
     * onBackPressed read them.
     */
    private var allowSaveTemplate = false
    private var allowSaveAndPost = false

    /**
     * Any true value makes onBackPressed treat the form as changed, whatever the other fields
     * hold.
     */
    internal var productsEdited = false
    /**
     * Last snapshot from the state pipeline. It is null until all nine combined sources have
     * emitted, and saveSaleDocument refuses to save while it is null.
     */
    private var lastStateFields: Fields? = null

    /**
     * Returns true only when a date is set and is not before futureProhibitionDate, and it clears
     * the error in that case. If either value is missing, including before showInitInfo has set
     * the prohibition date, it shows the general date error and returns false.
     */
    fun checkDate(): Boolean {
        val date = dateSubject.value?.orNull()
        val prohibitionDate = futureProhibitionDate
        if (date != null && prohibitionDate != null) {
            // Compares milliseconds. A date one millisecond before the limit is rejected; a date
            // equal to the limit passes.
            return if (date.time < prohibitionDate.time) {
                layout?.dateInputLayout?.error = getString(R.string.accounting_invoice_prohibition_data_error)
                false
            } else {
                layout?.dateInputLayout?.error = null
                true
            }
        }
        layout?.dateInputLayout?.error = getString(R.string.accounting_invoice_data_error)
        return false
    }

    /**
     * Null before onCreateView, so every callback from outside checks it before touching views.
     */
    internal var layout: SaleEditLayout? = null
    /**
     * A new instance is created in each onViewCreated and disposed in onDestroyView, so
     * subscriptions never outlive their view.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Holds the loaded sale in edit mode or when copying. saveSaleDocument takes the old id and
     * status from it, and onBackPressed uses it as the baseline.
     */
    private val saleSubject = BehaviorSubject.create<Optional<AccountingDocumentsSaleDetails>>()
    /**
     * Subjects with no default stay silent in combineLatest until pushed. The text watchers seed
     * client, contract, invoice, consignor, consignee and date with an empty Optional when they
     * first see the field text, because the current text never equals a missing selection's name.
     * showInitInfo pushes the account.
     */
    internal val clientSubject = BehaviorSubject.create<Optional<AccountingDocumentsClientDetail>>()
    private val contractSubject = BehaviorSubject.create<Optional<AccountingDocumentsContract>>()
    private val invoiceSubject = BehaviorSubject.create<Optional<AccountingDocumentsSaleInvoice>>()
    /**
     * Starts empty, so the state pipeline does not wait for a store to be chosen.
     */
    internal val storeSubject = BehaviorSubject.createDefault(Optional<AccountingDocumentsStore>())
    internal val dateSubject = BehaviorSubject.create<Optional<Date>>()
    internal val accountSubject = BehaviorSubject.create<Optional<AccountingDocumentsAccount>>()
    internal val consignorSubject = BehaviorSubject.create<Optional<AccountingDocumentsClientAutocomplete>>()
    internal val consigneeSubject = BehaviorSubject.create<Optional<AccountingDocumentsClientAutocomplete>>()
    /**
     * Starts at noSelectedItem, which the shipping subscriber treats as "no shipping" and uses to
     * hide the consignor, consignee and address fields.
     */
    internal val shippingMethodSubject = BehaviorSubject.createDefault<AccountingDocumentsShippingMethod>(ShippingMethodAutoCompleteAdapter.noSelectedItem)
    /**
     * Mirrors the address field text. Starts as "", which onBackPressed treats as the unchanged
     * value.
     */
    private val addressSubject = BehaviorSubject.createDefault<String>("")
    /**
     * Mirrors the comment text. It is not part of the state pipeline; saveSaleDocument reads it
     * directly.
     */
    private val commentSubject = BehaviorSubject.createDefault<String>("")
    /**
     * Current product lines. Every new list re-runs validation and goes to SaleProductsConsumer.
     */
    internal val productsSubject = BehaviorSubject.createDefault<List<AccountingDocumentsInvoiceProduct>>(listOf())

    /**
     * Created on first use in onViewCreated. The store adapter needs requireContext(), so none of
     * these may be touched before the fragment is attached.
     */
    internal val clientAutoCompleteAdapter by lazy(ClientAutoCompleteAdapterProvider(this))
    internal val consignorAutoCompleteAdapter by lazy(ClientAutoCompleteAdapterSupplier(this))
    internal val consigneeAutoCompleteAdapter by lazy(ClientAutoCompleteAdapterSupplier(this))
    internal val contractAutoCompleteAdapter by lazy(ContractAutoCompleteAdapterFactory(this))
    internal val invoiceAutoCompleteAdapter by lazy(InvoiceAutoCompleteAdapterFactory(this))
    internal val accountCompleteAdapter by lazy(AccountCompleteAdapterFactory(this))
    internal val storeAutoCompleteAdapter by lazy { StoreAutoCompleteAdapter(requireContext()) }
    internal val shippingMethodAutoCompleteAdapter by lazy(ShippingMethodAdapterFactory(this))

    /**
     * Emits a whole product list to replace the current selection. It sends an empty list before
     * the first load, and the loaded lines whenever an invoice or sale fills productsSubject.
     */
    internal val replaceSelectedProductsSubject: PublishSubject<List<AccountingDocumentsInvoiceProduct>> = PublishSubject.create()
    override val replaceSelectedProducts: Observable<List<AccountingDocumentsInvoiceProduct>> = replaceSelectedProductsSubject.hide()

    internal val updateSelectedProductsSubject: PublishSubject<Unit> = PublishSubject.create()
    override val updateSelectedProducts: Observable<Unit> = updateSelectedProductsSubject.hide()

    /**
     * Sent once per fragment instance, from onViewCreated while initLoading is true. The answer is
     * expected through showInitInfo.
     */
    private val loadInitInfoSubject: PublishSubject<Triple<AccountingDocumentsSaleId?, AccountingDocumentsClientId?, AccountingDocumentsInvoiceId?>> = PublishSubject.create()
    override val loadInitInfo: Observable<Triple<AccountingDocumentsSaleId?, AccountingDocumentsClientId?, AccountingDocumentsInvoiceId?>> = loadInitInfoSubject.hide()

    /**
     * Requests the client detail that showClientDetail receives.
     */
    internal val getClientDetailSubject: PublishSubject<AccountingDocumentsClientId> = PublishSubject.create()
    override val getClientDetail: Observable<AccountingDocumentsClientId> = getClientDetailSubject.hide()

    /**
     * Sent for the initial contract and for auto-selection of a single contract. The answer comes
     * through showContractDetail.
     */
    internal val getContractDetailSubject: PublishSubject<AccountingDocumentsContractId> = PublishSubject.create()
    override val getContractDetail: Observable<AccountingDocumentsContractId> = getContractDetailSubject.hide()

    /**
     * Requests the invoice detail that showInvoiceDetail receives.
     */
    internal val getInvoiceDetailSubject: PublishSubject<AccountingDocumentsInvoiceId> = PublishSubject.create()
    override val getInvoiceDetail: Observable<AccountingDocumentsInvoiceId> = getInvoiceDetailSubject.hide()

    /**
     * Carries the raw client text, including empty text, on every distinct change.
     */
    private val getClientListSubject: PublishSubject<String> = PublishSubject.create()
    override val getClientList: Observable<String> = getClientListSubject.hide()

    private val getConsignorListSubject: PublishSubject<String> = PublishSubject.create()
    override val getConsignorList: Observable<String> = getConsignorListSubject.hide()

    private val getConsigneeListSubject: PublishSubject<String> = PublishSubject.create()
    override val getConsigneeList: Observable<String> = getConsigneeListSubject.hide()

    /**
     * Each pair is the search text and the selected client's id. It is only sent while a client is
     * selected, and from the contract field only for empty text or at least three characters.
     */
    internal val getContractListSubject: PublishSubject<Pair<String, AccountingDocumentsClientId>> = PublishSubject.create()
    override val getContractList: Observable<Pair<String, AccountingDocumentsClientId>> = getContractListSubject.hide()

    /**
     * Same rule as the contract list: client required, and text empty or at least three characters
     * long.
     */
    internal val getInvoiceListSubject: PublishSubject<Pair<String, AccountingDocumentsClientId>> = PublishSubject.create()
    override val getInvoiceList: Observable<Pair<String, AccountingDocumentsClientId>> = getInvoiceListSubject.hide()

    /**
     * Emits new sales. updateSale below carries the edited sale together with the id of the sale
     * it replaces.
     */
    private val addSaleSubject: PublishSubject<AccountingDocumentsSaleNew> = PublishSubject.create()
    override val addSale: Observable<AccountingDocumentsSaleNew> = addSaleSubject.hide()

    private val updateSaleSubject: PublishSubject<Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>> = PublishSubject.create()
    override val updateSale: Observable<Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>> = updateSaleSubject.hide()

    /**
     * A ContentLoadingProgressBar is switched with show/hide, other views by visibility. Nothing
     * happens while no layout exists.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading: Boolean ->
        val progressView = layout?.progressView
        if (progressView is ContentLoadingProgressBar) {
            if (isLoading) progressView.show() else progressView.hide()
        } else if (progressView != null) {
            progressView.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    // The later of the server's current day and the first day after the prohibition date
    internal val defaultDate: Date
        get() {
            // futureProhibitionDate already includes the extra day. If it lies three days after
            // today, it is returned; if it is null or not later than today, today is returned.
            val currentDay = serverCurrentDay
            val prohibitionDate = futureProhibitionDate
            return if (prohibitionDate != null && prohibitionDate.time > currentDay.time)
                prohibitionDate
            else
                currentDay
        }

    /**
     * Missing arguments leave the ids null and editMode false, which onBackPressed treats as a
     * blank new sale.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSaleId = arguments?.getString("saleIdKey")?.let { AccountingDocumentsSaleId(it) }
        initInvoiceId = arguments?.getString("invoiceIdKey")?.let { AccountingDocumentsInvoiceId(it) }
        initClientId = arguments?.getString("clientIdKey")?.let { AccountingDocumentsClientId(it) }
        editMode = arguments?.getBoolean("editModeKey", false) ?: false
    }

    /**
     * Builds the view through the Anko SaleEditLayout and keeps it in layout for the other
     * methods.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        layout = SaleEditLayout()
        return layout!!.createView(AnkoContext.create(requireContext(), this))
    }

    /**
     * Launchers are created as field initialisers because activity-result registration must happen
     * before the fragment is started. Each callback is a separate handler object given this
     * fragment.
     */
    internal val activityResultClient = registerForActivityResult(StartActivityForResult(), ClientAddedResultCallback(this))

    internal val activityResultConsignor = registerForActivityResult(StartActivityForResult(), ConsignorResultCallback(this))

    internal val activityResultConsignee = registerForActivityResult(StartActivityForResult(), ConsigneeResultCallback(this))

    internal val activityResultContract = registerForActivityResult(StartActivityForResult(), ContractResultCallback(this))

    internal val activityResultProducts = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this))

    /**
     * The field bindings come first, the state pipeline after them, and the loadInitInfo request
     * last. That way every subscription exists before showInitInfo starts pushing values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh container is needed because onDestroyView disposed the previous one.
        disposable = CompositeDisposable()
        // Without the layout from onCreateView there are no views to bind, so nothing is
        // subscribed.
        val layout = layout ?: return

        layout.toolbar.setTitle(if (editMode) R.string.accounting_document_edit else R.string.accounting_sale_create_new)

        // The toolbar's navigation icon follows the same path as a back press, including the
        // unsaved-changes dialog.
        disposable.add(layout.toolbar
                .navigationClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onBackPressed() })

        // Each autocomplete field gets its adapter and a click listener object that receives this
        // fragment and the layout.
        layout.clientEditText.setAdapter(clientAutoCompleteAdapter)
        layout.clientEditText.setOnItemClickListener(ClientItemClickListener(this, layout))

        layout.contractEditText.setAdapter(contractAutoCompleteAdapter)
        layout.contractEditText.setOnItemClickListener(ContractItemClickListener(this, layout))

        layout.invoiceEditText.setAdapter(invoiceAutoCompleteAdapter)
        layout.invoiceEditText.setOnItemClickListener(InvoiceItemClickListener(this, layout))

        layout.consignorEditText.setAdapter(consignorAutoCompleteAdapter)
        layout.consignorEditText.setOnItemClickListener(ConsignorItemClickListener(this, layout))

        layout.consigneeEditText.setAdapter(consigneeAutoCompleteAdapter)
        layout.consigneeEditText.setOnItemClickListener(ConsigneeItemClickListener(this, layout))

        layout.storeEditText.setAdapter(storeAutoCompleteAdapter)
        layout.storeEditText.setOnItemClickListener(StoreItemClickListener(this, layout))

        layout.shippingMethodEditText.setAdapter(shippingMethodAutoCompleteAdapter)
        layout.shippingMethodEditText.setOnItemClickListener(ShippingMethodItemClickListener(this, layout))

        layout.accountsEditText.setAdapter(accountCompleteAdapter)
        layout.accountsEditText.setOnItemClickListener(AccountItemClickListener(this))
        // Tapping the account input layout is handled separately from choosing an item in the
        // account list.
        layout.accountsInputLayout.setOnClickListener(AccountsEditTextClickListener(this, layout))

        // The picker listener is set on both the end icon and the error icon, so the picker can
        // still be opened while a date error is shown.
        layout.dateEditText.configureDataInput()
        val datePickerListener = FutureDayPickerClickListener(this, layout)
        layout.dateInputLayout.setEndIconOnClickListener(datePickerListener)
        layout.dateInputLayout.setErrorIconOnClickListener(datePickerListener)
        // throttleLast keeps only the newest text in each 100 ms window. The date subject and the
        // error are updated from that text.
        layout.dateEditText.textChanges()
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only text exactly 10 characters long is parsed. Shorter or longer partial
                    // input, for example 9 characters, becomes an empty Optional and clears the
                    // date.
                    val date = it.toString().takeIf { it.length == 10 }?.parseDate().toOptional()
                    // Skipping equal values stops a loop with the date-to-text subscriber below,
                    // which would otherwise rewrite the field.
                    if (dateSubject.value != date)
                        dateSubject.onNext(date)

                    checkDate()
                }.let(disposable::add)
        // Re-checks on focus loss, so the error shows even if the text has not changed since the
        // last check.
        layout.dateEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkDate()
            }
        }

        // Writes the formatted date into the field only when the text differs, so setText does not
        // trigger another parse. An empty date leaves the typed text in place.
        dateSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            if (it.isPresent) {
                val dateText = fullDateServerTimeZoneFormat.format(it.value)
                this.layout?.let { currentLayout ->
                    if (currentLayout.dateEditText.text.toString() != dateText)
                        currentLayout.dateEditText.setText(dateText)
                }
            }
        }.subscribe().let(disposable::add)

        // Address and comment text are mirrored into their subjects. distinctUntilChanged drops
        // repeats of the same text.
        layout.addressEditText.textChanges()
                .map(CharSequence::toString)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    addressSubject.onNext(it)
                }.let(disposable::add)

        layout.commentEditText.textChanges()
                .map(CharSequence::toString)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    commentSubject.onNext(it)
                }.let(disposable::add)

        // Each "add" button opens a creation screen through its own handler object. throttleClicks
        // filters rapid repeated taps.
        layout.clientAddButton.throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = LaunchNewClientForClient(this@SaleEditFragment)
                ).let(disposable::add)

        layout.contractAddButton.throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = LaunchContractForClient(this@SaleEditFragment)
                ).let(disposable::add)

        layout.consignorAddButton.throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = LaunchNewClientForConsignor(this@SaleEditFragment)
                )
                .let(disposable::add)

        layout.consigneeAddButton.throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = LaunchNewClientForConsignee(this@SaleEditFragment)
                )
                .let(disposable::add)

        // Any client text that differs from the selected client's name clears the selection, and
        // that in turn clears the contract and invoice. Every change, including empty text,
        // requests a new client list. Example: with "Alpha" selected, deleting one letter leaves
        // "Alph", which clears all three.
        layout.clientEditText.textChanges()
                .map { it.toString() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (clientSubject.value?.orNull()?.name != it)
                        clientSubject.onNext(Optional())
                    getClientListSubject.onNext(it)
                }
                .subscribe().let(disposable::add)

        // Editing away from the selected contract's name clears the contract. A search is only
        // sent while a client is selected, and only for empty text or three or more characters;
        // one or two characters send nothing.
        layout.contractEditText.textChanges()
                .map { it.toString() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { text ->
                    if (contractSubject.value?.orNull()?.name != text)
                        contractSubject.onNext(Optional())
                    val client = clientSubject.value
                    if (client != null && client.isPresent) {
                        if (text.length >= 3 || text.isEmpty()) {
                            getContractListSubject.onNext(Pair(text, client.get().identity))
                        }
                    }
                }
                .subscribe().let(disposable::add)

        // Same rules as the contract field, matched against the invoice number instead of a name.
        layout.invoiceEditText.textChanges()
                .map { it.toString() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { text ->
                    if (invoiceSubject.value?.orNull()?.number != text)
                        invoiceSubject.onNext(Optional())
                    val client = clientSubject.value
                    if (client != null && client.isPresent) {
                        if (text.length >= 3 || text.isEmpty()) {
                            getInvoiceListSubject.onNext(Pair(text, client.get().identity))
                        }
                    }
                }
                .subscribe().let(disposable::add)

        // Consignor and consignee text clears a mismatched selection and always requests a list,
        // with no length threshold.
        layout.consignorEditText.textChanges()
                .map { it.toString() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (consignorSubject.value?.orNull()?.name != it)
                        consignorSubject.onNext(Optional())
                    getConsignorListSubject.onNext(it)
                }
                .subscribe().let(disposable::add)

        layout.consigneeEditText.textChanges()
                .map { it.toString() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (consigneeSubject.value?.orNull()?.name != it)
                        consigneeSubject.onNext(Optional())
                    getConsigneeListSubject.onNext(it)
                }
                .subscribe().let(disposable::add)

        // Handled as pushed (every push is on the main thread): a cleared client handled a frame
        // late would wipe the contract and invoice that the initial load pushed after it.
        clientSubject.doOnNext {
            // A selected client writes its name into the field and requests the full contract list
            // with empty text. submitContractList may then auto-select a lone contract.
            it.ifPresent { client ->
                layout.clientEditText.setTextIfDifferent(client.name)
                getContractListSubject.onNext(Pair("", client.identity))
            }
            // The adapter marks the selected client. With no client it is given null.
            clientAutoCompleteAdapter.selectedItemId = it.orNull()?.identity?.value
            // Contract, contract-add and invoice inputs work only while a client is selected,
            // because their searches need the client id.
            layout.contractInputLayout.isEnabled = it.isPresent
            layout.contractAddButton.isEnabled = it.isPresent
            layout.invoiceInputLayout.isEnabled = it.isPresent
            layout.clientDetailButton.visibility = if (it.isPresent) View.VISIBLE else View.GONE

            // Without a client, the contract and invoice selections, texts and lists are emptied.
            // This keeps them from pointing at another client's documents.
            if (!it.isPresent) {
                contractSubject.onNext(Optional())
                layout.contractEditText.setText(null)
                submitContractList(listOf())

                invoiceSubject.onNext(Optional())
                layout.invoiceEditText.setText(null)
                submitInvoiceList(listOf())
            }
        }.subscribe().let(disposable::add)

        // Only a present contract is written into the field. An empty contract leaves the text, so
        // the text watcher and the validation decide what it means.
        contractSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            if (it.isPresent) {
                val contract = it.get()
                layout.contractEditText.setText(contract.name)
            }
            contractAutoCompleteAdapter.selectedItemId = it.orNull()?.identity
        }.subscribe().let(disposable::add)

        // setTextIfDifferent avoids rewriting the field when the number already matches, which
        // would fire the invoice text watcher again.
        invoiceSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            if (it.isPresent) {
                layout.invoiceEditText.setTextIfDifferent(it.get().number)
            }
            invoiceAutoCompleteAdapter.selectedItemId = it.orNull()?.id
        }.subscribe().let(disposable::add)

        // The detail button is shown only for a selected consignor. The consignee subscriber below
        // does the same for the consignee.
        consignorSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            consignorAutoCompleteAdapter.selectedItemId = it.orNull()?.id
            if (it.isPresent) {
                val consignor = it.get()
                layout.consignorEditText.setText(consignor.name)
            }
            layout.consignorDetailButton.visibility = if (it.isPresent) View.VISIBLE else View.GONE
        }.subscribe().let(disposable::add)

        consigneeSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            consigneeAutoCompleteAdapter.selectedItemId = it.orNull()?.id
            if (it.isPresent) {
                layout.consigneeEditText.setText(it.get().name)
            }
            layout.consigneeDetailButton.visibility = if (it.isPresent) View.VISIBLE else View.GONE
        }.subscribe().let(disposable::add)

        storeSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            storeAutoCompleteAdapter.selectedItemId = it.orNull()?.id
            if (it.isPresent) {
                layout.storeEditText.setText(it.get().name)
            }
        }.subscribe().let(disposable::add)

        // Choosing noSelectedItem clears and hides consignor, consignee and address, so no
        // shipping data survives into the saved sale. Any other method shows those fields again.
        shippingMethodSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            shippingMethodAutoCompleteAdapter.selectedItemId = it.id
            layout.shippingMethodEditText.setText(it.name)
            if (it.id == ShippingMethodAutoCompleteAdapter.noSelectedItem.id) {
                consignorSubject.onNext(Optional())
                layout.consignorEditText.setText(null)
                layout.consignorLayout.visibility = View.GONE

                consigneeSubject.onNext(Optional())
                layout.consigneeEditText.setText(null)
                layout.consigneeLayout.visibility = View.GONE

                addressSubject.onNext("")
                layout.addressEditText.setText(null)
                layout.addressInputLayout.visibility = View.GONE
            } else {
                layout.consignorLayout.visibility = View.VISIBLE
                layout.consigneeLayout.visibility = View.VISIBLE
                layout.addressInputLayout.visibility = View.VISIBLE
            }
        }.subscribe().let(disposable::add)

        // A missing account empties the field, removes its end icon and shows the account error. A
        // present account goes to AccountSelectedHandler.
        accountSubject.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            accountCompleteAdapter.selectedItemId = it.orNull()?.id
            if (!it.isPresent) {
                layout.accountsEditText.setText("")
                layout.accountsInputLayout.setEndIconDrawable(null)
                layout.accountsInputLayout.error = getString(R.string.accounting_invoice_account_error)
            }
            it.ifPresent(AccountSelectedHandler(layout))
        }.subscribe().let(disposable::add)

        // Every product list is handed to SaleProductsConsumer, which updates the product block in
        // the layout.
        productsSubject.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SaleProductsConsumer(layout))
                .subscribe().let(disposable::add)

        // Both buttons open the product picker, through two different handler objects.
        layout.addProductButton.throttleClicks()
                .subscribeBy(onNext = ProductsPickerOpener(this@SaleEditFragment))
                .let(disposable::add)

        layout.productsBlockView.viewProductsButton.throttleClicks()
                .subscribeBy(onNext = ProductsPickerOpenerWithFlag(this@SaleEditFragment))
                .let(disposable::add)

        layout.clientDetailButton.throttleClicks()
                .subscribeBy(onNext = ClientInfoOpener(this@SaleEditFragment))
                .let(disposable::add)

        layout.consignorDetailButton.throttleClicks()
                .subscribeBy(onNext = ConsignorInfoOpener(this@SaleEditFragment))
                .let(disposable::add)

        // The consignee detail button uses SaleEditActionHandler with 0 as its second argument.
        layout.consigneeDetailButton.throttleClicks()
                .subscribeBy(onNext = SaleEditActionHandler(this@SaleEditFragment, 0))
                .let(disposable::add)

        // Only when the sale started from an invoice, a product count different from that
        // invoice's count stops the template save with an error message. Example: invoice with 3
        // lines, form with 2, so nothing is saved. The save-and-post button has no such check.
        layout.saveTemplateButton.throttleClicks()
                .subscribeBy(
                        onNext = {
                            if (initInvoice != null) {
                                productsSubject.value?.let { products ->
                                    if (products.size != initInvoice!!.products.size) {
                                        this.messageService.showErrorMessage("Редактирование отмененного документа не допустимо")

                                        return@subscribeBy
                                    }
                                }
                            }
                            saveSaleDocument(true)
                        }
                ).let(disposable::add)

        // The three shipping sources are grouped into one, so the outer combineLatest stays at
        // nine sources, the most its typed overloads accept.
        val shippingState = Observables.combineLatest(
                consigneeSubject,
                consignorSubject,
                shippingMethodSubject
        ) { consignee, consignor, shippingMethod ->
            FieldsShipping(consignee.orNull(), consignor.orNull(), shippingMethod)
        }

        // Emits only after all nine sources have a value, then keeps only the newest snapshot in
        // each 50 ms window. The comment is not included, so comment edits do not re-run
        // validation.
        Observables.combineLatest(
                clientSubject,
                contractSubject,
                invoiceSubject,
                storeSubject,
                dateSubject,
                accountSubject,
                addressSubject,
                productsSubject,
                shippingState
        ) { client, contract, invoice, store, date, account, address, products, shipping ->
            Fields(
                    client = client.orNull(),
                    contract = contract.orNull(),
                    invoice = invoice.orNull(),
                    store = store.orNull(),
                    date = date.orNull(),
                    account = account.orNull(),
                    address = address,
                    products = products,
                    shipping = shipping
            )
        }.throttleLast(50, TimeUnit.MILLISECONDS)
             .observeOn(AndroidSchedulers.mainThread())
             .doOnNext {
                 // Saving reads this snapshot, so a save right after a change may see state up to
                 // 50 ms old.
                 lastStateFields = it
                 val clientText = layout.clientEditText.text.toString()
                 val contractText = layout.contractEditText.text.toString()
                 val invoiceText = layout.invoiceEditText.text.toString()
                 val storeText = layout.storeEditText.text.toString()
                 val accountText = layout.accountsEditText.text.toString()
                 val dateText = layout.dateEditText.text.toString()
                 val consignee = layout.consigneeEditText.text.toString()
                 val consignor = layout.consignorEditText.text.toString()

                 // A field is valid when its text is empty and nothing is selected, or when its
                 // text equals the selection's name or number. Example: "Acme" typed without
                 // choosing it from the list makes clientValid false.
                 val clientValid = if (it.client == null) clientText.isEmpty() else (clientText == it.client.name)
                 val contractValid = if (it.contract == null) contractText.isEmpty() else (contractText == it.contract.name)
                 val invoiceValid = if (it.invoice == null) invoiceText.isEmpty() else (invoiceText == it.invoice.number)
                 val storeValid = if (it.store == null) storeText.isEmpty() else (storeText == it.store.name)
                 // The date needs both text equal to the formatted date and a value not before
                 // futureProhibitionDate. If the prohibition date is still null, the check fails.
                 val dateValid = if (it.date == null) dateText.isEmpty() else (
                            (dateText == fullDateServerTimeZoneFormat.format(it.date)) && (futureProhibitionDate?.let { limit -> it.date >= limit } == true)
                         )
                 val accountValid = if (it.account == null) accountText.isEmpty() else (accountText == it.account.number)
                 val consigneeValid = if (it.shipping.consignee == null) consignee.isEmpty() else (consignee == it.shipping.consignee.name)
                 val consignorValid = if (it.shipping.consignor == null) consignor.isEmpty() else (consignor == it.shipping.consignor.name)
                 // The missing-contract error appears only once a client is chosen, because
                 // contracts belong to a client.
                 layout.contractInputLayout.isErrorEnabled = it.contract == null && it.client != null
                 layout.contractInputLayout.error = if (it.contract == null && it.client != null) {
                     getString(R.string.accounting_sale_contract_is_required)
                 } else {
                     null
                 }
                 // A sale made only of services does not need a store
                 val onlyServices = it.products.isNotEmpty() && it.products.all { product -> product.product.service }
                 // Template saving needs every field valid plus a client, a contract and a date. A
                 // store is required unless every product is a service; an empty product list
                 // never counts as services only.
                 allowSaveTemplate = clientValid && contractValid && invoiceValid &&
                            accountValid && dateValid && storeValid && consigneeValid && consignorValid && it.client != null &&
                                it.contract != null && it.date != null && (it.store != null || onlyServices)

                 // Posting also needs at least one product and an account.
                 allowSaveAndPost = allowSaveTemplate && it.products.isNotEmpty() && it.account != null

                 layout.saveTemplateButton.isEnabled = allowSaveTemplate
                 layout.saveAndPostButton.isEnabled = allowSaveAndPost
             }
             .subscribe().let(disposable::add)


        // Posts the sale. The template path runs through its own handler above.
        layout.saveAndPostButton.throttleClicks()
                .subscribeBy(onNext = { saveSaleDocument(false) })
                .let(disposable::add)

        // The selection is reset to an empty list before the load request, so data from an earlier
        // screen is not kept. After showInitInfo clears initLoading, a recreated view sends no new
        // request.
        if (initLoading) {
            replaceSelectedProductsSubject.onNext(listOf())
            loadInitInfoSubject.onNext(Triple(initSaleId, initClientId, initInvoiceId))
        }
    }

    override fun onDestroyView() {
        // Disposed before the view goes away, so no subscriber writes into a destroyed layout.
        disposable.dispose()
        super.onDestroyView()
    }

    /**
     * Contract and invoice are cleared before the client is pushed, so the client subscriber runs
     * without an old selection. The fields are emptied before the client's main contract is
     * pushed. With no main contract, an empty Optional is pushed.
     */
    override fun showClientDetail(client: AccountingDocumentsClientDetail) {
        val layout = layout ?: return
        contractSubject.onNext(Optional())
        invoiceSubject.onNext(Optional())

        clientSubject.onNext(client.toOptional())
        layout.contractEditText.setText("")
        layout.invoiceEditText.setText("")
        contractSubject.onNext(client.mainContract.toOptional())
    }

    /**
     * Only applied while a view exists. It also ends the initial contract load, so back presses
     * start comparing changes.
     */
    override fun showContractDetail(contract: AccountingDocumentsContract) {
        layout?.let {
            contractSubject.onNext(contract.toOptional())
            initContractLoading = false
        }
    }

    /**
     * Calls copy() on each discounted item and sets invoiceId to this invoice on the result. The
     * lines replace both the form products and the picker selection, and then the mapped invoice
     * is selected.
     */
    override fun showInvoiceDetail(invoice: AccountingDocumentsInvoiceDetails) {
        layout?.let {
            val products = ArrayList(invoice.discountedItems().map {
                it.copy().apply { invoiceId = invoice.identity }
            })
            productsSubject.onNext(products)
            replaceSelectedProductsSubject.onNext(productsSubject.value ?: listOf())
            invoiceSubject.onNext(invoice.mapToSaleInvoice().toOptional())
        }
    }

    /**
     * Fills the form once at start. The order matters: the prohibition date is set first because
     * defaultDate depends on it, then the adapters, then the document data, then the client,
     * account and date, and finally the contract request.
     */
    override fun showInitInfo(sale: AccountingDocumentsSaleDetails?, invoice: AccountingDocumentsInvoiceDetails?, clientInit: AccountingDocumentsClientDetail?, organization: AccountingDocumentsOrganization) {
        initInvoice = invoice

        layout?.apply {
            // Documents may be dated from the day after the prohibition date
            futureProhibitionDate = Date((organization.prohibitionDate ?: serverZeroDay).time + 86_400_000L)

            useShipping = organization.useShipping
            // The add-delivery button is visible only for organizations that use shipping.
            addDeliveryButton.visibility = if (useShipping) View.VISIBLE else View.GONE

            // An empty account list invalidates the adapter instead of just notifying a change.
            accountCompleteAdapter.accounts = organization.accounts
            if (!organization.accounts.isEmpty()) {
                accountCompleteAdapter.notifyDataSetChanged()
            }
            else {
                accountCompleteAdapter.notifyDataSetInvalidated()
            }

            // The dropdown end icon is shown only when there is something to pick.
            storeAutoCompleteAdapter.items = organization.stores
            storeInputLayout.setEndIconVisible(organization.stores.isNotEmpty())

            // noSelectedItem always comes first, so the user can switch shipping off again.
            shippingMethodAutoCompleteAdapter.items = listOf(ShippingMethodAutoCompleteAdapter.noSelectedItem) + organization.shippingMethods
            shippingMethodInputLayout.setEndIconVisible(organization.shippingMethods.isNotEmpty())

            val saleFromSale = sale
            val saleFromInvoice = invoice
            val clientFromSale = clientInit

            var account: AccountingDocumentsAccount? = null
            var contractId: AccountingDocumentsContractId? = null
            var date: Date? = null

            // An invoice takes priority when both an invoice and a sale are given; with neither,
            // the form is a blank new sale.
            when {
                saleFromInvoice != null -> {
                    productsSubject.onNext(ArrayList(saleFromInvoice.discountedItems().map {
                        it.copy().apply { invoiceId = saleFromInvoice.identity }
                    }))
                    replaceSelectedProductsSubject.onNext(productsSubject.value ?: listOf())

                    invoiceSubject.onNext(saleFromInvoice.mapToSaleInvoice().toOptional())
                    commentEditText.setText(saleFromInvoice.comment)
                    commentSubject.onNext(saleFromInvoice.comment)

                    account = saleFromInvoice.account
                    contractId = saleFromInvoice.invoice.contractId
                    date = saleFromInvoice.invoice.date

                    // Disabled so the contract list requested when the client is pushed below does
                    // not auto-select over the document's own contract.
                    enableAutoSetContract = false
                }
                saleFromSale != null -> {
                    saleSubject.onNext(saleFromSale.toOptional())
                    productsSubject.onNext(saleFromSale.products)
                    replaceSelectedProductsSubject.onNext(productsSubject.value ?: listOf())

                    // Shipping is restored only when the sale has a method id. Consignor and
                    // consignee are restored only when they have an id. The method must be among
                    // the organization's methods to be shown.
                    if (saleFromSale.shipping.methodId.isNullOrBlank().not()) {
                        if (saleFromSale.shipping.consignee?.id != null) {
                            consigneeSubject.onNext(AccountingDocumentsClientAutocomplete(saleFromSale.shipping.consignee!!.id!!, saleFromSale.shipping.consignee!!.name!!).toOptional())
                        }
                        if (saleFromSale.shipping.consignor?.id != null) {
                            consignorSubject.onNext(AccountingDocumentsClientAutocomplete(saleFromSale.shipping.consignor!!.id!!, saleFromSale.shipping.consignor!!.name!!).toOptional())
                        }

                        organization.shippingMethods.find {
                            it.id == saleFromSale.shipping.methodId
                        }?.let {
                            shippingMethodInputLayout.visibility = View.VISIBLE
                            addDeliveryButton.visibility = View.GONE
                            shippingMethodSubject.onNext(it)
                        }
                    }
                    // The store is restored only if its id is still among the organization's
                    // stores; otherwise the store stays empty.
                    organization.stores.find {
                        it.id == saleFromSale.storeId
                    }?.let {
                        storeSubject.onNext(it.toOptional())
                    }
                    invoiceSubject.onNext(saleFromSale.invoice.toOptional())
                    // The subject is set first and the field is then filled from it, so both hold
                    // the same address, with null turned into "".
                    addressSubject.onNext(saleFromSale.shipping.address ?: "")
                    addressEditText.setText(addressSubject.value ?: "")
                    // The comment block is opened only for a non-blank comment.
                    if (saleFromSale.comment.isNotBlank()) {
                        addComment()
                        commentEditText.setText(saleFromSale.comment)
                        commentSubject.onNext(saleFromSale.comment)
                    }

                    account = saleFromSale.account
                    contractId = saleFromSale.contractId
                    date = saleFromSale.date

                    enableAutoSetContract = false
                }
                else -> {
                    // For a blank form, a client with a single contract gets that contract picked
                    // automatically.
                    enableAutoSetContract = true
                }
            }

            // The client's main contract is used only for a blank new sale. A sale or invoice
            // keeps its own contract, even when that is null.
            if (clientFromSale != null) {
                clientSubject.onNext(clientFromSale.toOptional())
                clientEditText.setText(clientFromSale.name)

                if (contractId == null && saleFromInvoice == null && saleFromSale == null)
                    contractId = clientFromSale.mainContract?.identity
            }

            // The comment block opens for any non-blank comment, including one from an invoice.
            if (!commentSubject.value.isNullOrBlank()) {
                addComment()
            }

            if (account == null) {
                // Falls back to the organization's main account; "== true" treats a null flag as
                // not main.
                account = organization.accounts.firstOrNull { it.main == true }
            }

            // Recorded as the baseline account for onBackPressed before it is pushed.
            initAccountId = account?.id
            accountSubject.onNext(account.toOptional())
            // Outside edit mode the document's own date is replaced by defaultDate, so a copied
            // sale or invoice gets today or the earliest allowed day. In edit mode the document
            // date is kept, with defaultDate as the fallback.
            if (!editMode) {
                date = defaultDate
            }
            dateSubject.onNext((date ?: defaultDate).toOptional())

            // The contract is loaded by id; showContractDetail will clear initContractLoading.
            // Without an id, the loading flag is cleared here.
            if (contractId != null) {
                initContractId = contractId
                getContractDetailSubject.onNext(contractId)
            } else {
                initContractLoading = false
            }
        }

        // Cleared even when no layout existed, so onViewCreated never sends loadInitInfo a second
        // time.
        initLoading = false
    }

    /**
     * Shows the not-found error when the list is empty and more than two characters are typed. A
     * non-empty list does not remove an error here.
     */
    override fun submitContractList(list: List<AccountingDocumentsContract>) {
        val layout = layout ?: return
        layout.contractInputLayout.setEndIconVisible(list.isNotEmpty())
        if (list.isEmpty() && layout.contractEditText.text.length > 2)
            layout.contractInputLayout.error = getString(R.string.accounting_contract_not_in_db)
        // The adapter is replaced only for a different list, so an open dropdown is not reset by
        // an equal result.
        if (contractAutoCompleteAdapter.items != list)
            contractAutoCompleteAdapter.items = list
        // Exactly one contract while auto-set is on requests its detail, which selects it. The
        // flag is then turned back on, so a false value from showInitInfo skips only this list.
        if (enableAutoSetContract && list.size == 1)
            getContractDetailSubject.onNext(list.first().identity)
        enableAutoSetContract = true
        // The dropdown opens only while the field has focus and more than two characters are
        // typed.
        if (list.isNotEmpty() && layout.contractEditText.hasFocus() && layout.contractEditText.text.length > 2)
            layout.contractEditText.showDropDown()
    }


    /**
     * Clears the error when the list is non-empty or the text is short. The dropdown opens only
     * for more than one invoice, not for a single match.
     */
    override fun submitInvoiceList(list: List<AccountingDocumentsInvoice>) {
        val layout = layout ?: return
        layout.invoiceInputLayout.setEndIconVisible(list.isNotEmpty())
        if (list.isEmpty() && layout.invoiceEditText.text.length > 2)
            layout.invoiceInputLayout.error = getString(R.string.accounting_invoice_not_in_db)
        else
            layout.invoiceInputLayout.isErrorEnabled = false
        if (invoiceAutoCompleteAdapter.items != list)
            invoiceAutoCompleteAdapter.items = list

        if (list.size > 1 && layout.invoiceEditText.hasFocus() && layout.invoiceEditText.text.length > 2)
            layout.invoiceEditText.showDropDown()
    }

    /**
     * Same pattern for clients: error for an empty list with more than two characters, otherwise
     * the error is disabled.
     */
    override fun submitClientList(list: List<AccountingDocumentsClientAutocomplete>) {
        val layout = layout ?: return
        layout.clientInputLayout.setEndIconVisible(list.isNotEmpty())
        if (list.isEmpty() && layout.clientEditText.text.length > 2)
            layout.clientInputLayout.error = getString(R.string.accounting_client_not_in_db)
        else
            layout.clientInputLayout.isErrorEnabled = false
        if (clientAutoCompleteAdapter.clients != list)
            clientAutoCompleteAdapter.clients = list
        if (list.isNotEmpty() && layout.clientEditText.hasFocus() && layout.clientEditText.text.length > 2)
            layout.clientEditText.showDropDown()
    }

    /**
     * Consignor and consignee lists show no not-found error, only the end icon and the dropdown.
     */
    override fun submitConsignorList(list: List<AccountingDocumentsClientAutocomplete>) {
        val layout = layout ?: return
        layout.consignorInputLayout.setEndIconVisible(list.isNotEmpty())
        if (consignorAutoCompleteAdapter.clients != list)
            consignorAutoCompleteAdapter.clients = list
        if (list.isNotEmpty() && layout.consignorEditText.hasFocus() && layout.consignorEditText.text.length > 2)
            layout.consignorEditText.showDropDown()
    }

    override fun submitConsigneeList(list: List<AccountingDocumentsClientAutocomplete>) {
        val layout = layout ?: return
        layout.consigneeInputLayout.setEndIconVisible(list.isNotEmpty())
        if (consigneeAutoCompleteAdapter.clients != list)
            consigneeAutoCompleteAdapter.clients = list
        if (list.isNotEmpty() && layout.consigneeEditText.hasFocus() && layout.consigneeEditText.text.length > 2)
            layout.consigneeEditText.showDropDown()
    }

    /**
     * The picker's result becomes the form's products and goes through validation like any other
     * change.
     */
    override fun submitSelectedProductList(selectedProductList: List<AccountingDocumentsInvoiceProduct>) {
        productsSubject.onNext(selectedProductList)
    }

    /**
     * Saves only when every condition holds: in edit mode the loaded sale has an id, a template is
     * allowed or a post is allowed as requested, and a state snapshot exists. Otherwise it shows
     * the field-error toast.
     */
    fun saveSaleDocument(saveAsTemplate: Boolean) {
        val idOld = saleSubject.value
            ?.orNull()
            ?.identity

        val statusOld = saleSubject.value
            ?.orNull()
            ?.status

        val lastStateFields = lastStateFields
        if ((!editMode || idOld != null) && (!saveAsTemplate || allowSaveTemplate) && (saveAsTemplate || allowSaveAndPost) && lastStateFields != null) {
            // Shipping data is sent only when the organization uses shipping and the selected
            // method id is not blank; otherwise all four parts are null.
            val shippingMethodId = lastStateFields.shipping.shippingMethod?.id
            val shipping =
                    if (useShipping
                            && shippingMethodId != null
                            && shippingMethodId.isNotBlank()
                    ) {
                        AccountingDocumentsSaleShippingNew(
                                lastStateFields.address,
                                lastStateFields.shipping.consignee?.id,
                                lastStateFields.shipping.consignor?.id,
                                lastStateFields.shipping.shippingMethod?.id
                        )
                    } else {
                        AccountingDocumentsSaleShippingNew(null, null, null, null)
                    }

            // The total is the sum of the line sums, starting at 0.0. Example: lines of 100.0 and
            // 50.5 give 150.5. The comment comes from its own subject, and the old status is
            // passed through unchanged.
            val saleNew = AccountingDocumentsSaleNew(
                    lastStateFields.client?.identity?.value,
                    lastStateFields.contract?.identity?.value,
                    lastStateFields.store?.id,
                    lastStateFields.products,
                    lastStateFields.account?.id,
                    commentSubject.value ?: "",
                    lastStateFields.date,
                    lastStateFields.invoice?.id?.value,
                    shipping,
                    statusOld,
                    lastStateFields.products.fold(0.0) { acc, invoiceProduct -> acc + invoiceProduct.sum },
                    saveAsTemplate
            )

            // idOld is non-null here in edit mode, because the guard above rejects edit mode
            // without it.
            if (editMode) {
                updateSaleSubject.onNext(Pair(saleNew, idOld!!))
            } else {
                addSaleSubject.onNext(saleNew)
            }
            return
        }
        Toast.makeText(requireContext(), R.string.accounting_invoice_field_error, Toast.LENGTH_SHORT).show()
    }


    /**
     * Pops this screen, then either refreshes an existing SaleDetailFragment by pushing its saleId
     * into getSaleSubject, or adds a new detail screen on the back stack. The toast depends on
     * whether a template was saved.
     */
    override fun successUpdateSale(sale: AccountingDocumentsSaleDetails, openDetail: Boolean, saveAsTemplate: Boolean) {
        val activity = activity as SaleActivity
        val saleId = sale.identity

        activity.hideKeyboard()
        activity.isUpdate = true
        activity.supportFragmentManager.popBackStack()

        if (!openDetail) {
            // Takes the last SaleDetailFragment in the manager's list. If none exists, nothing is
            // refreshed.
            activity.supportFragmentManager.fragments.lastOrNull {
                it is SaleDetailFragment
            }?.let {
                val detailFragment = it as SaleDetailFragment
                detailFragment.saleId?.let(detailFragment.getSaleSubject::onNext)
            }
        }
        else {
            // The new detail screen is added over the activity's root view and can be closed with
            // back.
            activity.supportFragmentManager.commit {
                add(
                    activity.layout.root.id,
                    SaleDetailFragment().apply {
                        arguments = bundleOf("saleIdKey" to saleId.value)
                    }
                )
                addToBackStack(null)
            }
        }
        if (saveAsTemplate) {
            Toast.makeText(activity, R.string.sale_toast_created_template, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.sale_toast_created, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * During the initial load the screen leaves without asking. Otherwise it picks one of three
     * baselines: a new sale from an invoice, a blank new sale, or an edited or copied sale. The
     * dialog depends on whether a template may be saved.
     */
    fun onBackPressed() {
        if (initLoading || initContractLoading) {
            (activity as SaleActivity).popBack()
            return
        }
        // A sale made from an invoice is unchanged when client, contract, invoice, account and
        // comment still match their initial values, the store, shipping and address are empty, and
        // the date is still defaultDate.
        val unchanged = if (!editMode && initInvoiceId != null) {
            clientSubject.value?.orNull()?.identity == initInvoice?.invoice?.clientId &&
                    contractSubject.value?.orNull()?.identity == initInvoice?.invoice?.contractId &&
                    invoiceSubject.value?.orNull()?.id == initInvoice?.invoice?.id &&
                    storeSubject.value?.orNull()?.id == null &&
                    defaultDate == dateSubject.value?.orNull() &&
                    initAccountId == accountSubject.value?.orNull()?.id &&
                    consigneeSubject.value?.orNull()?.id == null &&
                    consignorSubject.value?.orNull()?.id == null &&
                    ShippingMethodAutoCompleteAdapter.noSelectedItem.id == shippingMethodSubject.value?.id &&
                    addressSubject.value == "" &&
                    initInvoice?.comment == commentSubject.value && !productsEdited
        } else if (!editMode && initSaleId == null) {
            // A blank new sale must still have the client from the arguments, the contract that
            // showInitInfo picked, and no invoice, store, shipping, address or comment.
            clientSubject.value?.orNull()?.identity == initClientId &&
                    contractSubject.value?.orNull()?.identity == initContractId &&
                    invoiceSubject.value?.orNull()?.id == null &&
                    storeSubject.value?.orNull()?.id == null &&
                    defaultDate == dateSubject.value?.orNull() &&
                    initAccountId == accountSubject.value?.orNull()?.id &&
                    consigneeSubject.value?.orNull()?.id == null &&
                    consignorSubject.value?.orNull()?.id == null &&
                    ShippingMethodAutoCompleteAdapter.noSelectedItem.id == shippingMethodSubject.value?.id &&
                    addressSubject.value == "" &&
                    commentSubject.value == "" && !productsEdited
        } else {
            // A missing sale counts as unchanged. Null shipping method and address compare as "",
            // and the date baseline is the sale's date in edit mode and defaultDate when copying.
            val saleDetails = saleSubject.value?.orNull()
            saleDetails == null || (
                    consigneeSubject.value?.orNull()?.id == saleDetails.shipping.consignee?.id &&
                    consignorSubject.value?.orNull()?.id == saleDetails.shipping.consignor?.id &&
                    saleDetails.clientId == clientSubject.value?.orNull()?.identity &&
                    saleDetails.contractId == contractSubject.value?.orNull()?.identity &&
                    saleDetails.invoice?.id == invoiceSubject.value?.orNull()?.id &&
                    saleDetails.storeId == storeSubject.value?.orNull()?.id &&
                    (if (editMode) saleDetails.date else defaultDate) == dateSubject.value?.orNull() &&
                    saleDetails.account?.id == accountSubject.value?.orNull()?.id &&
                    (saleDetails.shipping.methodId ?: "") == (shippingMethodSubject.value?.id ?: "") &&
                    (saleDetails.shipping.address ?: "") == addressSubject.value &&
                    saleDetails.comment == commentSubject.value && !productsEdited)
        }

        // Nothing to lose, so the screen closes at once.
        if (unchanged) {
            (activity as SaleActivity).popBack()
            return
        }

        // When a template cannot be saved, the user may stay to finish the fields or leave.
        // Otherwise the dialog offers a template save, or leaving without saving.
        if (!allowSaveTemplate) {
            requireContext().materialAlert().apply {
                setMessage(R.string.accounting_invoice_alert_required_not_filled)
                setPositiveButton(R.string.accounting_invoice_alert_continue) { dialog, _ -> dialog.dismiss() }
                setNegativeButton(R.string.accounting_invoice_alert_exit) { _, _ ->
                    (activity as SaleActivity).popBack()
                }
            }.show()
        } else {
            requireContext().materialAlert().apply {
                setMessage(R.string.accounting_invoice_alert_save_template)
                // Saving does not close the screen here; successUpdateSale pops it after a
                // successful save.
                setPositiveButton(R.string.accounting_invoice_alert_save) { _, _ -> saveSaleDocument(saveAsTemplate = true) }
                setNegativeButton(R.string.accounting_invoice_alert_no) { _, _ ->
                    (activity as SaleActivity).popBack()
                }
            }.show()
        }
    }

    /**
     * Snapshot of the combined form state. As a data class it compares by value, and
     * saveSaleDocument builds the request from it.
     */
    data class Fields(
        val client: AccountingDocumentsClientDetail?,
        val contract: AccountingDocumentsContract?,
        val invoice: AccountingDocumentsSaleInvoice?,
        val store: AccountingDocumentsStore?,
        val date: Date?,
        val account: AccountingDocumentsAccount?,
        val address: String,
        val products: List<AccountingDocumentsInvoiceProduct>,
        val shipping: FieldsShipping
    )

    /**
     * Groups the shipping sources that are combined before the main snapshot.
     */
    data class FieldsShipping(
        val consignee: AccountingDocumentsClientAutocomplete?,
        val consignor: AccountingDocumentsClientAutocomplete?,
        val shippingMethod: AccountingDocumentsShippingMethod?
    )
}
