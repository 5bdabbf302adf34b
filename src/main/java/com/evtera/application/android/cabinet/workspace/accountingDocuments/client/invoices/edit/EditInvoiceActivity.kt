/*
 * Creates a new invoice or edits an existing one, starting empty, from a preset client, from a
 * sale or from a loaded invoice. Requests go out through Observables backed by PublishSubjects.
 * Answers come back through the show and submit methods, which push into BehaviorSubjects that
 * hold the form state. Subscriptions made in onCreate copy those subjects into the views, validate
 * dates and recompute whether either save button is enabled. saveInvoiceDocument builds an
 * AccountingDocumentsInvoiceNew and emits it on addInvoice or updateInvoice. onBackPressed
 * compares the current values with the starting state to decide whether to ask before leaving. A
 * PublishSubject only delivers a request to observers that are subscribed when it is emitted.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.di.UsecasesModuleLambda70
import com.evtera.application.android.cabinet.core.currencyFormatFraction
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.AccountCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ContractAutoCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerCurrentDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerZeroDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.setTextIfDifferent
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.configureDataInput
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.parseDate
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscount
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscountType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.instance
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Two kinds of subject hold the state. The request streams are exposed through hide(), so
 * observers can read them but cannot push into them. The BehaviorSubjects keep the last value of
 * each field, so validation, saving and the back-press check can read it synchronously through
 * value. An empty Optional in a field subject means the field is cleared, not that it has not
 * loaded yet.
 */
@Suppress("ComplexCondition", "NestedBlockDepth")
class EditInvoiceActivity : BaseActivity(), EditInvoiceScreen {
    override val dependencies: DI.MainBuilder.() -> Unit = { UsecasesModuleLambda70(1)(this) }

    /**
     * Carries the contract search text and the selected client's id. It is emitted when the
     * contract text changes and when a client is selected or cleared.
     */
    internal val getContractListSubject = PublishSubject.create<Pair<String, AccountingDocumentsClientId>>()
    override val getContractList: Observable<Pair<String, AccountingDocumentsClientId>> =
        getContractListSubject.hide()
    /**
     * Carries the client search text. onCreate emits an empty query when neither an invoice nor a
     * sale is being loaded, and every throttled edit of the client field emits the typed text.
     */
    internal val getClientListSubject = PublishSubject.create<String>()
    override val getClientList: Observable<String> = getClientListSubject.hide()
    internal val updateSelectedProductsSubject = PublishSubject.create<Unit>()
    override val updateSelectedProducts: Observable<Unit> = updateSelectedProductsSubject.hide()
    /**
     * Emitted at most once, from onCreate, when an invoice id came in the intent; the answer is
     * expected through showInvoice.
     */
    private val getInvoiceSubject = PublishSubject.create<AccountingDocumentsInvoiceId>()
    override val getInvoice: Observable<AccountingDocumentsInvoiceId> = getInvoiceSubject.hide()
    internal val getClientDetailSubject = PublishSubject.create<AccountingDocumentsClientId>()
    override val getClientDetail: Observable<AccountingDocumentsClientId> = getClientDetailSubject.hide()
    /**
     * Emitted at most once, from onCreate, when a sale id came in the intent and no invoice id
     * did; the answer is expected through showInitInfo.
     */
    private val loadInitInfoSubject = PublishSubject.create<AccountingDocumentsSaleId>()
    override val loadInitInfo: Observable<AccountingDocumentsSaleId> = loadInitInfoSubject.hide()
    /**
     * Holds the loaded invoice together with its client and contract, and only showInvoice fills
     * it. hasValue() tells the client handler, validateDueDate and saving whether that invoice has
     * arrived yet.
     */
    private val invoiceSubject = BehaviorSubject.create<InvoiceWithDetails>()
    /**
     * The current product list. It starts empty, and it drives the totals block, the visibility of
     * the add and save-and-post buttons, saving, and the check that the discount does not exceed
     * the sum.
     */
    internal val invoiceProducts = BehaviorSubject.createDefault<List<AccountingDocumentsInvoiceProduct>>(emptyList())
    /**
     * The earliest invoice date that is allowed. It starts at the server's current day, and
     * showOrganizationInfo replaces it with the day after the organization's prohibition date.
     */
    internal val prohibitionDateSubject = BehaviorSubject.createDefault<Date>(getServerCurrentDay())
    /**
     * The organization's accounts for the account dropdown. showOrganizationInfo publishes them
     * only while no account is selected.
     */
    private val accountsSubject = BehaviorSubject.create<ImmutableList<AccountingDocumentsAccount>>()
    internal val clientDetailSubject = BehaviorSubject.create<Optional<AccountingDocumentsClientDetail>>()
    internal val invoiceContractSubject = BehaviorSubject.create<Optional<AccountingDocumentsContract>>()
    internal val invoiceDateSubject = BehaviorSubject.create<Optional<Date>>()
    internal val accountSubject = BehaviorSubject.create<Optional<AccountingDocumentsAccount>>()
    /**
     * The comment text. It starts empty so that onBackPressed can compare it with an empty string
     * for a fresh invoice.
     */
    private val commentSubject = BehaviorSubject.createDefault("")
    /**
     * The total discount amount. It is written by the discount callback, by a loaded invoice and
     * by nothing else shown here, and it starts at 0.0.
     */
    internal val discountSubject = BehaviorSubject.createDefault<Double>(0.0)
    /**
     * Has no default value. The due date field's textChanges subscription pushes its first value
     * during onCreate, because textChanges emits the current text as soon as it is subscribed.
     */
    private val dueDateSubject = BehaviorSubject.create<Optional<Date>>()
    /**
     * Tells the product consumer which list to treat as selected. onCreate resets it to empty, and
     * a loaded invoice replaces it with that invoice's products.
     */
    internal val replaceSelectedProductsSubject = PublishSubject.create<List<AccountingDocumentsInvoiceProduct>>()
    override val replaceSelectedProducts: Observable<List<AccountingDocumentsInvoiceProduct>> =
        replaceSelectedProductsSubject.hide()
    private val addInvoiceSubject = PublishSubject.create<AccountingDocumentsInvoiceNew>()
    override val addInvoice: Observable<AccountingDocumentsInvoiceNew> = addInvoiceSubject.hide()
    /**
     * Pairs the built invoice with the id of the loaded invoice it updates. It is used only in
     * edit mode.
     */
    private val updateInvoiceSubject =
        PublishSubject.create<Pair<AccountingDocumentsInvoiceNew, AccountingDocumentsInvoiceId>>()
    override val updateInvoice: Observable<Pair<AccountingDocumentsInvoiceNew, AccountingDocumentsInvoiceId>> =
        updateInvoiceSubject.hide()
    /**
     * A ContentLoadingProgressBar is shown and hidden through its own show() and hide(). Any other
     * progress view is toggled directly between VISIBLE and GONE.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { showLoading ->
        layout.progressView.run {
            when(this) {
                is ContentLoadingProgressBar -> {
                    if (showLoading) {
                        show()
                    } else {
                        hide()
                    }
                }
                else -> {
                    visibility = if (showLoading) View.VISIBLE else View.GONE
                }
            }
        }
    }
    /**
     * Created in onCreate and disposed in onDestroy. Every subscription made in onCreate is added
     * to it.
     */
    lateinit var disposable: CompositeDisposable
    /**
     * Built on first access, which is the setContentView call in onCreate. Every view reference in
     * this class goes through it.
     */
    internal val layout by lazy {
        EditInvoiceLayout()
    }
    internal val clientAutoCompleteAdapter by lazy {
        ClientAutoCompleteAdapter(this)
    }
    internal val contractAutoCompleteAdapter by lazy {
        ContractAutoCompleteAdapter(this)
    }
    internal val accountCompleteAdapter by lazy {
        AccountCompleteAdapter(this)
    }

    /**
     * Becomes true once the selected products differ from the loaded invoice's products, and it is
     * never reset. While true, saving switches to an invoice-level discount and clears the
     * per-product discounts.
     */
    private var productsIsEdit: Boolean = false
    /**
     * Set on every client emission and cleared after a single contract has been auto-selected.
     * This lets each client change auto-fill the contract at most once.
     */
    private var isFirstLoadContractList: Boolean = false
    /**
     * Starts false, and submitContractList sets it to true at the end of every call. Because of
     * that, the first contract list delivered to the screen never auto-selects a contract, and
     * later ones can.
     */
    private var enableAutoSetContract: Boolean = false
    /**
     * Both flags are recomputed by the combined field stream and read by onBackPressed to choose
     * which alert to show.
     */
    private var allowSaveAndPost: Boolean = false
    private var allowSaveTemplate: Boolean = false
    private var editMode: Boolean = false
    /**
     * Set by showOrganizationInfo to the later of the server's current day and the day after the
     * prohibition date.
     */
    internal var defaultInvoiceData: Date = getServerCurrentDay()

    /**
     * While it is false, onBackPressed can treat the form as unchanged; when it is true, the form
     * always counts as changed.
     */
    internal var invoiceProductsEdited = false

    private var initInvoiceId: AccountingDocumentsInvoiceId? = null
    private var initSaleId: AccountingDocumentsSaleId? = null
    internal val resultAccountingNewClientActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // The client picked or added on the new client screen becomes the invoice's client.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val clientId = data?.getStringExtra("CLIENT_ID_KEY")?.let { AccountingDocumentsClientId(it) }
                val clientInn = data?.getStringExtra("CLIENT_INN_KEY")
                val clientName = data?.getStringExtra("CLIENT_NAME_KEY")
                val isNewClient = data?.getBooleanExtra("CLIENT_IS_NEW_KEY", false)
                // Nothing happens unless the id, INN and name extras are all present. The INN is
                // only checked for presence and is not used afterwards.
                if (clientId != null && clientInn != null && clientName != null) {
                    // Setting the name first lets the client handler find the field text already
                    // equal to the detail's name, so it leaves the text alone when the detail
                    // arrives.
                    layout.clientEditText.setText(clientName)
                    getClientDetailSubject.onNext(clientId)
                    if (isNewClient == true) {
                        messageService.showInfoMessage(R.string.accounting_added_client)
                    }
                }
            }
        }
    /**
     * The client id preset through NewInvoiceField. It is the client baseline for the unchanged
     * check when the screen starts without an invoice or a sale.
     */
    private var initClientId: AccountingDocumentsClientId? = null

    /**
     * The contract that counts as the starting contract when the screen starts from a client. It
     * is recorded when a client's main contract is applied, or when the only contract in a list is
     * auto-selected.
     */
    private var initMainContractId: AccountingDocumentsContractId? = null
    /**
     * The id of the organization's main account, recorded in showOrganizationInfo. It is the
     * account baseline for the unchanged check on a fresh invoice.
     */
    private var initAccountId: String? = null
    /**
     * The sale's client. The client handler keeps the current contract instead of applying the
     * main contract when the selected client matches it.
     */
    private var initSaleClientId: AccountingDocumentsClientId? = null
    /**
     * The sale as it was loaded. onBackPressed compares each field against it when the screen
     * starts from a sale.
     */
    private var initSaleDetails: AccountingDocumentsSaleDetails? = null

    /**
     * While either flag is true, onBackPressed leaves at once without comparing anything.
     * initLoading ends in onCreate when there is no preset client, or in showClientDetail and
     * showInitInfo. initOrganizationLoading ends in showOrganizationInfo.
     */
    private var initLoading = true
    private var initOrganizationLoading = true
    /**
     * Results from the products picker are handled by ActivityResultHandler, which is given this
     * activity.
     */
    private val resultProductsActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    /**
     * Wires the whole screen in one pass. It reads the intent extras, sets up the toolbar, sends
     * the first request and binds every field to its subject. After that it subscribes the
     * validation streams and finally applies the preset client. The subjects are subscribed before
     * the preset client is applied, and textChanges emits the current text on subscription, so the
     * date and comment subjects already hold values by the time the combined stream needs them.
     */
    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Emitted before any request is sent, so a subscribed product consumer starts from an
        // empty selection.
        replaceSelectedProductsSubject.onNext(emptyList())

        // These keys have to match the ones written by getIntent in the companion.
        editMode = intent.getBooleanExtra("editMode", false)
        val invoiceField = intent.getParcelableExtra<NewInvoiceField>("invoiceField")
        initInvoiceId = intent.getStringExtra("invoiceId")?.run(::AccountingDocumentsInvoiceId)
        initSaleId = intent.getStringExtra("saleId")?.let(::AccountingDocumentsSaleId)
        initClientId = invoiceField?.clientId?.let(::AccountingDocumentsClientId)

        disposable = CompositeDisposable()
        layout.setContentView(this)
        layout.run {
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
            }
            toolbar.setTitle(
                if (editMode) {
                    R.string.accounting_document_edit
                } else {
                    R.string.accounting_invoice_create_new
                }
            )
        }
        // also returns its non-null receiver, so the Elvis chain falls through only when an id is
        // null. An invoice id therefore wins over a sale id, and a plain client list query is sent
        // only when neither is present.
        initInvoiceId?.also(getInvoiceSubject::onNext)
            ?: initSaleId?.also(loadInitInfoSubject::onNext)
            ?: getClientListSubject.onNext("")

        // For invoice and sale starts, the contract comes from the loaded document, so
        // single-contract auto-selection stays off here. submitContractList switches it back on
        // after its first call.
        if (initInvoiceId != null || initSaleId != null) enableAutoSetContract = false

        // Without a preset client there is no client detail to wait for, so the back-press
        // comparison is active from the start.
        if (initClientId == null) {
            initLoading = false
        }

        // Throttled clicks on the add-client button are handed to EditInvoiceNewClientCallback on
        // the main thread.
        disposable.add(layout.clientAddButton.throttleClicks().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = EditInvoiceNewClientCallback(this)
        ))
        layout.clientEditText.setAdapter(clientAutoCompleteAdapter)
        layout.clientEditText.onItemClickListener = ClientSelectedListener(this, layout)
        layout.contractEditText.setAdapter(contractAutoCompleteAdapter)
        layout.contractEditText.onItemClickListener = ContractSelectedListener(this, layout)
        layout.accountsEditText.setAdapter(accountCompleteAdapter)
        layout.accountsEditText.onItemClickListener = AccountSelectedListener(this)
        layout.accountsInputLayout.setOnClickListener(AccountFieldClickListener(this, layout))
        // The products block starts in percent mode and editable, and it stays hidden until the
        // product list is non-empty.
        layout.productsBlockView.isPercentMode = true
        layout.productsBlockView.isEditMode = true
        layout.productsBlockView.root.visibility = View.GONE
        layout.addProductButton.visibility = View.VISIBLE

        // throttleLast passes on the newest text at most once every 300 ms. Typing while the field
        // has focus drops the selected client, which in turn clears the contract. Text set by code
        // while the field is unfocused keeps the selection. Every text, empty or short, is sent as
        // a client query.
        disposable.add(layout.clientEditText.textChanges()
            .throttleLast(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (layout.clientEditText.hasFocus()) {
                    clientDetailSubject.onNext(Optional())
                }
                getClientListSubject.onNext(it.toString())
            })

        disposable.add(layout.contractEditText.textChanges()
            .throttleLast(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The selected contract is dropped only when the user edits the focused field into
                // something other than its name. Texts of length 1 or 2 just clear the suggestions
                // without a query. An empty text or one of 3 or more characters queries the
                // client's contracts, and nothing is queried when no client is selected.
                if (layout.contractEditText.hasFocus() && invoiceContractSubject.value?.orNull()?.name != it.toString()) invoiceContractSubject.onNext(
                    Optional()
                )
                when (it.length) {
                    in 1..2 -> submitContractList(emptyList())
                    else -> {
                        val clientId = clientDetailSubject.value?.orNull()?.identity
                        if (clientId != null) {
                            getContractListSubject.onNext(it.toString() to clientId)
                        }
                    }
                }
            })

        // Marks the selected contract in the adapter. The name is written into the field only when
        // the field is blank, so text the user has typed is never overwritten.
        disposable.add(invoiceContractSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { contractId: Optional<AccountingDocumentsContract> ->
                contractAutoCompleteAdapter.selectedItemId = contractId.orNull()?.identity
                if (contractId.isPresent) {
                    val contract = contractId.get()
                    if (layout.contractEditText.text.isNullOrBlank()) {
                        layout.contractEditText.setText(contract.name)
                    }
                }
            }
            .subscribe())

        // Applies each client change to the contract field. A present client enables the contract
        // field and then either keeps the current contract or resets it to the client's main
        // contract. An empty Optional clears and disables the contract field.
        disposable.add(clientDetailSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { detailOptional: Optional<AccountingDocumentsClientDetail> ->
                isFirstLoadContractList = true
                clientAutoCompleteAdapter.selectedItemId = detailOptional.orNull()?.identity?.value
                val clientDetail = detailOptional.orNull()
                val contracts = emptyList<AccountingDocumentsContract>()
                if (clientDetail != null) {
                    layout.contractEditText.isEnabled = true
                    if (layout.clientEditText.text.toString() != clientDetail.name) {
                        layout.clientEditText.setText(clientDetail.name)
                    }
                    layout.clientDetailButton.visibility = View.VISIBLE
                    val invoiceContractId = invoiceSubject.value?.contract?.identity?.value
                    val invoiceClientId = invoiceSubject.value?.client?.identity?.value
                    val selectedContractId = invoiceContractSubject.value?.orNull()?.identity?.value
                    val detailClientId = detailOptional.get().identity.value
                    // && binds tighter than ||. The contract is kept, and only the list is
                    // refreshed with the current text, when the loaded invoice's client is shown
                    // with the invoice's contract still selected, or when the client is the sale's
                    // client. Because showInvoice-driven loading pushes the contract before the
                    // client, a loaded invoice keeps its own contract instead of the client's main
                    // contract.
                    if (invoiceSubject.hasValue() && invoiceClientId == detailClientId && invoiceContractId == selectedContractId ||
                        (initSaleId != null && initSaleClientId == clientDetail.identity)
                    ) {
                        getContractListSubject.onNext(
                            layout.contractEditText.text.toString() to clientDetail.identity
                        )
                    } else {
                        // The main contract becomes the selection and the starting contract for
                        // the back-press check. setText with false does not trigger the dropdown's
                        // filtering. The main contract is shown as the only suggestion until the
                        // query for its name returns.
                        clientDetail.mainContract?.also {
                            initMainContractId = it.identity
                            invoiceContractSubject.onNext(it.toOptional())
                            layout.contractEditText.setText(it.name, false)
                            submitContractList(listOf(it))
                            getContractListSubject.onNext(
                                it.name to clientDetail.identity
                            )
                        }

                        // A client without a main contract starts with an empty contract selection
                        // and a query for all of that client's contracts.
                        if (clientDetail.mainContract == null) {
                            submitContractList(contracts)
                            invoiceContractSubject.onNext(Optional())
                            layout.contractEditText.setText("", false)
                            getContractListSubject.onNext("" to clientDetail.identity)
                        }
                    }
                } else {
                    // Without a client, the contract field is emptied and disabled, and its
                    // suggestions and error are removed.
                    layout.clientDetailButton.visibility = View.GONE
                    contractAutoCompleteAdapter.items = contracts
                    layout.contractInputLayout.setErrorEnabled(false)
                    layout.contractEditText.setText("", false)
                    layout.contractEditText.isEnabled = false
                    layout.contractInputLayout.setEndIconVisible(false)
                    invoiceContractSubject.onNext(Optional())
                }
            }
            .subscribe())

        // Does nothing while no client is selected; otherwise OpenClientInfoAction receives the
        // selected client.
        disposable.add(layout.clientDetailButton.throttleClicks().subscribeBy {
            clientDetailSubject.value?.orNull()?.let(OpenClientInfoAction(this))
        })

        layout.dateEditText.configureDataInput()
        val dateIconClickListener = InvoiceDateFieldClickListener(this, layout)
        layout.dateInputLayout.setEndIconOnClickListener(dateIconClickListener)
        layout.dateInputLayout.setErrorIconOnClickListener(dateIconClickListener)
        // Every edit clears the date error and pushes either the parsed date or, when the text
        // does not parse, an empty Optional.
        disposable.add(layout.dateEditText.textChanges().subscribe {
            layout.dateInputLayout.error = null
            val date = it.toString().parseDate()

            if (date != null) {
                invoiceDateSubject.onNext(date.toOptional())
            } else {
                invoiceDateSubject.onNext(Optional())
            }
        })
        layout.dateEditText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }

        // Runs at most once every 100 ms. It rewrites the field in the server-time-zone format
        // when the text differs, so dates pushed from code appear in the field. It then validates
        // against the prohibition date and clamps the due date. An empty value with a 10-character
        // text means a fully typed text that did not parse, so a format error is shown.
        disposable.add(invoiceDateSubject.throttleLast(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val currentDateText = layout.dateEditText.text.toString()
                if (it.isPresent) {
                    val newDateText = fullDateServerTimeZoneFormat.format(it.get())
                    if (currentDateText != newDateText) {
                        layout.dateEditText.setText(newDateText)
                    }

                    checkInvoiceDate()
                    validateDueDate()
                } else if (currentDateText.length == 10) {
                    layout.dateInputLayout.error = getString(R.string.accounting_invoice_data_error)
                }
            })

        layout.dueDateEditText.configureDataInput()
        val dueDateIconClickListener = DueDateFieldClickListener(this, layout)
        layout.dueDateInputLayout.setErrorIconOnClickListener(dueDateIconClickListener)
        layout.dueDateInputLayout.setEndIconOnClickListener(dueDateIconClickListener)
        // Unlike the invoice date field, this one shows the error for a fully typed but unparsable
        // text straight away, without waiting for the subject.
        disposable.add(layout.dueDateEditText.textChanges().subscribe {
            layout.dueDateInputLayout.error = null
            val date = it.toString().parseDate()
            if (date != null) {
                dueDateSubject.onNext(date.toOptional())
            } else {
                dueDateSubject.onNext(Optional())
                if (it.length == 10) {
                    layout.dueDateInputLayout.error = getString(R.string.accounting_invoice_data_error)
                }
            }
        })
        layout.dueDateEditText.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                hideKeyboard(view)
            }
        }
        // Each due date value is written back into the field by DueDateTextUpdater.
        disposable.add(dueDateSubject.subscribe(DueDateTextUpdater<Unit>(layout)))

        // Sets or clears both date errors whenever one of the three values changes. A missing
        // invoice date is treated as getDefaultDate(). A due date earlier than the invoice date,
        // or an invoice date earlier than the prohibition date, sets the matching error.
        disposable.add(Observables.combineLatest(
            invoiceDateSubject,
            dueDateSubject,
            prohibitionDateSubject
        ).subscribe { (dateOptional, paymentDateOptional, prohibitionDate) ->
            val date = dateOptional.orNull() ?: getDefaultDate()
            val paymentDate = paymentDateOptional.orNull()
            if (paymentDate != null) {
                if (paymentDate < date) {
                    layout.dueDateInputLayout.error = getString(R.string.accounting_invoice_due_date_error)
                } else {
                    layout.dueDateInputLayout.error = null
                }
            }
            if (date < prohibitionDate) {
                layout.dateInputLayout.error = getString(R.string.accounting_invoice_prohibition_data_error)
            } else {
                layout.dateInputLayout.error = null
            }
        })

        disposable.add(layout.commentEditText.textChanges().subscribe {
            commentSubject.onNext(it.toString())
        })

        // An empty account list invalidates the adapter instead of refreshing it. Only a fresh
        // invoice auto-selects the account whose main flag is true. When there is none, an empty
        // Optional is pushed, which shows the account error. Invoice and sale starts pick their
        // account elsewhere.
        disposable.add(accountsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { accounts: ImmutableList<AccountingDocumentsAccount> ->
                accountCompleteAdapter.accounts = accounts
                if (accounts.isNotEmpty()) {
                    accountCompleteAdapter.notifyDataSetChanged()
                } else {
                    accountCompleteAdapter.notifyDataSetInvalidated()
                }
                if (initInvoiceId == null && initSaleId == null) {
                    accounts.find { it.main == true }?.also { new ->
                        accountSubject.onNext(new.toOptional())
                    } ?: accountSubject.onNext(Optional())
                }
            }
            .subscribe())

        // An empty selection clears the field, removes the end icon and shows the required-account
        // error. A present account is applied by AccountSelectionHandler.
        disposable.add(accountSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { account: Optional<AccountingDocumentsAccount> ->
                accountCompleteAdapter.selectedItemId = account.orNull()?.id
                if (!account.isPresent) {
                    layout.accountsEditText.setText("")
                    layout.accountsInputLayout.endIconDrawable = null
                    layout.accountsInputLayout.error = getString(R.string.accounting_invoice_account_error)
                }
                account.ifPresent(AccountSelectionHandler(layout))
            }
            .subscribe())

        // The sum is price times amount over every product; for example, 3 × 100 plus 2 × 50 gives
        // 400. The discount is read from the subject's current value, so this runs again when the
        // products change but not when only the discount changes.
        disposable.add(invoiceProducts
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isNotEmpty()) {
                    val invoiceSum = it.sumOf { item ->
                        (item.price) * (item.amount)
                    }
                    val discount = discountSubject.value ?: 0.0
                    layout.saveAndPostButton.visibility = View.VISIBLE
                    layout.addProductButton.visibility = View.GONE
                    layout.productsBlockView.root.visibility = View.VISIBLE
                    layout.productsBlockView.setValues(discount, invoiceSum)
                } else {
                    layout.saveAndPostButton.visibility = View.GONE
                    layout.addProductButton.visibility = View.VISIBLE
                    layout.productsBlockView.root.visibility = View.GONE
                }
            }
            .subscribe())

        // Fills the form from a loaded invoice. The dates are written only in edit mode, so a
        // non-edit start from an invoice keeps the default date. The contract is pushed before the
        // client, so the client handler sees the invoice's contract still selected and keeps it.
        disposable.add(invoiceSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { value: InvoiceWithDetails ->
                val invoice = value.invoice
                if (!invoice.comment.isBlank()) {
                    commentSubject.onNext(invoice.comment)
                    layout.commentEditText.setText(invoice.comment)
                    layout.addCommentButton.visibility = View.GONE
                    layout.commentInputLayout.visibility = View.VISIBLE
                }
                if (editMode) {
                    layout.dateEditText.setText(fullDateServerTimeZoneFormat.format(invoice.invoice.date))
                    if (invoice.invoice.dueDate != null) {
                        dueDateSubject.onNext(invoice.invoice.dueDate.toOptional())
                        layout.dueDateEditText.setText(fullDateServerTimeZoneFormat.format(invoice.invoice.dueDate!!))
                        layout.addPaymentDateButton.visibility = View.GONE
                        layout.dueDateInputLayout.visibility = View.VISIBLE
                    }
                }
                invoice.account?.run {
                    accountSubject.onNext(toOptional())
                }
                if (invoice.products.isNotEmpty()) {
                    layout.productsBlockView.run {
                        val discount = invoice.getTotalDiscount()
                        // A discount that rounds to at least 1 is shown as an amount rather than a
                        // percent. The value is capped so that multiplying by 100 stays inside the
                        // Long range, then rounded to 2 decimals; for example, 12.3456 becomes
                        // 1234.56, rounds to 1235 and ends as 12.35.
                        if (discount.roundToInt() > 0) {
                            isPercentMode = false
                            showDiscountEditText()
                            val discountInputProductText =
                                (minOf(discount, 9.99999999999999E12) * 100.0).roundToLong() / 100.0
                            discountEditText.setText(
                                currencyFormatFraction()
                                    .format(discountInputProductText)
                                    .trim()
                            )
                        }
                    }
                    // The discount subject is updated only when the invoice has products;
                    // otherwise it keeps its previous value.
                    discountSubject.onNext(
                        value.invoice.getTotalDiscount()
                    )
                }
                // The product consumer and the local product list receive the same list, so the
                // totals and the selection start out in agreement.
                replaceSelectedProductsSubject.onNext(value.invoice.products)
                invoiceProducts.onNext(value.invoice.products)
                value.contract?.run {
                    invoiceContractSubject.onNext(
                        toOptional()
                    )
                    submitContractList(listOf(this))
                }
                clientDetailSubject.onNext(value.client.toOptional())
            }
            .subscribe())

        disposable.add(layout.addCommentButton.throttleClicks().subscribeBy {
            layout.addCommentButton.visibility = View.GONE
            layout.commentInputLayout.visibility = View.VISIBLE
        })
        disposable.add(layout.addPaymentDateButton.throttleClicks().subscribeBy {
            layout.addPaymentDateButton.visibility = View.GONE
            layout.dueDateInputLayout.visibility = View.VISIBLE
        })
        // The two save buttons share one path: the template button passes true and the
        // save-and-post button passes false.
        disposable.add(layout.saveTemplateButton.throttleClicks().subscribeBy {
            saveInvoiceDocument(true)
        })
        disposable.add(layout.saveAndPostButton.throttleClicks().subscribeBy {
            saveInvoiceDocument(false)
        })
        // Both product buttons open the same picker for an invoice, with the add button passing
        // false and the view-products button passing true. Results come back through
        // resultProductsActivity.
        disposable.add(layout.addProductButton.throttleClicks().subscribeBy {
            resultProductsActivity.launch(ProductsActivity.newIntent(this, ProductsActivity.Companion.DocumentType.INVOICE, false))
        })
        disposable.add(layout.productsBlockView.viewProductsButton.throttleClicks().subscribeBy {
            resultProductsActivity.launch(ProductsActivity.newIntent(this, ProductsActivity.Companion.DocumentType.INVOICE, true))
        })

        // Fires when either of the products block's two value subjects emits, once both have a
        // value, and passes the pair to EditInvoiceDiscountCallback.
        disposable.add(Observables.combineLatest(
            layout.productsBlockView.endingTextWatcher.valueSubject,
            layout.productsBlockView.endingDoubleTextWatcher.valueSubject
        )
            .subscribeBy(onNext = EditInvoiceDiscountCallback(this, layout)))

        // combineLatest stays silent until each of the eight subjects has emitted once, so the
        // save buttons keep their initial state until every field has a value. Bursts of changes
        // are reduced to the last one every 50 ms before the buttons are updated on the main
        // thread.
        disposable.add(Observable.combineLatest(
            clientDetailSubject,
            invoiceContractSubject,
            accountSubject,
            invoiceDateSubject,
            dueDateSubject,
            prohibitionDateSubject,
            discountSubject,
            invoiceProducts
        ) { clientId, contractId, accountId, date, dueDate, prohibitionDate, discount, products ->
            Fields(
                clientId.orNull(),
                contractId.orNull(),
                accountId.orNull(),
                date.orNull(),
                dueDate.orNull(),
                prohibitionDate,
                discount,
                products
            )
        }
            .throttleLast(50, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                // A field counts as complete when its text matches its selection: both empty, or
                // the text equal to the selected name or number. Text the user typed without
                // picking an item makes the field incomplete.
                val clientComplete = it.client == null && layout.clientEditText.text.toString().isEmpty() ||
                    it.client != null && layout.clientEditText.text.toString() == it.client.name
                val contractComplete = it.contract == null && layout.contractEditText.text.toString().isEmpty() ||
                    it.contract != null && layout.contractEditText.text.toString() == it.contract.name
                val accountComplete = it.account == null && layout.accountsEditText.text.toString().isEmpty() ||
                    it.account != null && layout.accountsEditText.text.toString() == it.account.number
                // A date also has to be shown in exactly the server format and must not fall
                // before the prohibition date.
                val invoiceDateComplete = it.date == null && layout.dateEditText.text.toString().isEmpty() ||
                    (
                        it.date != null && layout.dateEditText.text.toString() == fullDateServerTimeZoneFormat.format(it.date) &&
                            it.date >= it.prohibitionDate
                        )

                // An empty due date is fine. A due date that is missing from the subject or shown
                // differently from the subject's value fails. Otherwise it must not be earlier
                // than the invoice date, or than getDefaultDate() when there is no invoice date.
                val dueDateComplete = when {
                    it.dueDate == null && layout.dueDateEditText.text.toString().isEmpty() -> {
                        true
                    }
                    it.dueDate == null || layout.dueDateEditText.text.toString() != fullDateServerTimeZoneFormat.format(it.dueDate) -> {
                        false
                    }
                    else -> {
                        val paymentDate = when {
                            it.date != null -> it.date
                            else -> getDefaultDate()
                        }

                        !(it.dueDate < paymentDate)
                    }
                }
                val discountCompleted = it.discount ?: 0.0

                val sum = it.products.sumOf { invoiceProduct ->
                    invoiceProduct.price * invoiceProduct.amount
                }

                // The discount may not exceed the sum; for example, products worth 400 with a
                // discount of 450 block saving, while an empty list always passes.
                val productsComplete = run {
                    when {
                        it.products.isEmpty() -> true
                        sum >= discountCompleted -> true
                        else -> false
                    }
                }

                // A template needs a client and an invoice date on top of consistent fields.
                // Posting also needs an account and at least one product.
                allowSaveTemplate =
                    clientComplete && contractComplete && accountComplete && invoiceDateComplete && dueDateComplete && productsComplete && it.client != null && it.date != null
                allowSaveAndPost = allowSaveTemplate && it.account != null && it.products.isNotEmpty()

                layout.saveTemplateButton.isEnabled = allowSaveTemplate
                layout.saveAndPostButton.isEnabled = allowSaveAndPost
            }
            .subscribe())

        // Preset client from the intent: its name is shown straight away. Its detail is requested
        // only for a fresh invoice, because invoice and sale loading deliver their own client.
        invoiceField?.run {
            if (this.clientId != null && this.clientName != null) {
                layout.clientEditText.setText(clientName)
                if (initInvoiceId == null && initSaleId == null) {
                    getClientDetailSubject.onNext(AccountingDocumentsClientId(clientId))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * The toolbar's up arrow goes through the same unsaved-changes check as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaves at once while loading, or when every field still equals its starting value. Otherwise
     * it shows an alert. When a template could be saved, the alert offers saving one; otherwise it
     * warns that required fields are missing. The negative button leaves without saving in both
     * cases.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (initLoading || initOrganizationLoading) {
            super.onBackPressed()
            return
        }

        // The starting contract depends on how the screen began: the sale's contract, the loaded
        // invoice's contract, or the main contract of the preset client. A fresh invoice without a
        // client has none.
        val initContractId = when {
            initSaleId != null -> initSaleDetails?.contractId
            initInvoiceId != null -> invoiceSubject.value?.invoice?.invoice?.contractId
            initClientId != null -> initMainContractId
            else -> null
        }

        when {
            // A new invoice built from a sale is unchanged when date, contract, client, comment
            // and account equal the sale's values, no due date is set and the products were not
            // edited.
            !editMode && initSaleId != null -> {
                when {
                    invoiceDateSubject.value?.orNull() == initSaleDetails?.date &&
                        invoiceContractSubject.value?.orNull()?.identity == initSaleDetails?.contractId &&
                        clientDetailSubject.value?.orNull()?.identity == initSaleDetails?.clientId &&
                        commentSubject.value == initSaleDetails?.comment &&
                        accountSubject.value?.orNull()?.id == initSaleDetails?.account?.id &&
                        dueDateSubject.value?.orNull() == null &&
                        !invoiceProductsEdited -> {
                        return super.onBackPressed()
                    }
                    else -> Unit
                }
            }

            // A fresh invoice is unchanged when it still has the default date, the starting
            // contract and client, an empty comment, the organization's main account and no due
            // date.
            !editMode && initInvoiceId == null -> {
                when {
                    invoiceDateSubject.value?.orNull() == getDefaultDate() &&
                        invoiceContractSubject.value?.orNull()?.identity == initContractId &&
                        clientDetailSubject.value?.orNull()?.identity == initClientId &&
                        commentSubject.value == "" &&
                        accountSubject.value?.orNull()?.id == initAccountId &&
                        dueDateSubject.value?.orNull() == null &&
                        !invoiceProductsEdited -> {
                        return super.onBackPressed()
                    }
                    else -> Unit
                }
            }

            else -> {
                // Reached when editing, or when starting without edit mode from an invoice id. If
                // the invoice has not loaded, the screen leaves directly. In edit mode the
                // invoice's own date and due date are the baseline; otherwise the default date and
                // no due date are.
                val invoiceWithDetails = invoiceSubject.value ?: return super.onBackPressed()
                val invoice = invoiceWithDetails.invoice
                when {
                    invoiceDateSubject.value?.orNull() == (if (editMode) invoice.invoice.date else getDefaultDate()) &&
                        invoiceContractSubject.value?.orNull()?.identity == initContractId &&
                        clientDetailSubject.value?.orNull()?.identity?.value == invoiceWithDetails.client.identity.value &&
                        commentSubject.value == invoice.comment &&
                        accountSubject.value?.orNull()?.id == invoice.account?.id &&
                        dueDateSubject.value?.orNull() == (if (editMode) invoice.invoice.dueDate else null) &&
                        !invoiceProductsEdited -> {
                        return super.onBackPressed()
                    }
                    else -> Unit
                }
            }
        }

        // The continue button of the second alert has an empty handler, so it only closes the
        // dialog and the user stays on the screen.
        if (allowSaveTemplate) {
            materialAlert()
                .setMessage(R.string.accounting_invoice_alert_save_template)
                .setPositiveButton(R.string.accounting_invoice_alert_save) { _, _ ->
                    saveInvoiceDocument(true)
                }
                .setNegativeButton(R.string.accounting_invoice_alert_no) { _, _ ->
                    super.onBackPressed()
                }
                .show()
        } else {
            materialAlert()
                .setMessage(R.string.accounting_invoice_alert_required_not_filled)
                .setPositiveButton(R.string.accounting_invoice_alert_continue) { _, _ ->
                }
                .setNegativeButton(R.string.accounting_invoice_alert_exit) { _, _ ->
                    super.onBackPressed()
                }
                .show()
        }
    }

    /**
     * Clamps the due date first, then reads every field from its subject. It settles the discount
     * type and amount, checks the required fields, the dates and the discount against the sum, and
     * only then emits the invoice. A failed check either shows a toast or a field error, or
     * returns without emitting anything.
     */
    internal fun saveInvoiceDocument(isTemplate: Boolean) {
        validateDueDate()
        val clientIdOptional = clientDetailSubject.value?.orNull()
        val clientId = clientIdOptional?.identity
        val contractId = invoiceContractSubject.value?.orNull()?.identity
        val invoiceDate = invoiceDateSubject.value?.orNull()
        val dueDate = dueDateSubject.value?.orNull()
        val accountIdOptional = accountSubject.value?.orNull()?.id
        val invoiceDetailsInvoice = invoiceSubject.value

        // A loaded invoice keeps its status; a new invoice is saved as NOT_PAID.
        val invoiceStatus = invoiceSubject.value?.invoice?.invoice?.status ?: AccountingDocumentsInvoiceStatus.NOT_PAID

        var allProducts = invoiceProducts.value ?: emptyList()
        var discountType = invoiceDetailsInvoice?.invoice?.discount?.type

        // Both discounts go through their decimal string form and are rounded HALF_UP to 2 places
        // before comparing; for example, 10.005 becomes 10.01. This keeps binary rounding noise
        // from counting as a change.
        val invoiceOldDiscount = invoiceDetailsInvoice?.invoice?.let {
            BigDecimal(it.getTotalDiscount().toString()).setScale(2, RoundingMode.HALF_UP)
        }
        val productsDiscount = discountSubject.value ?: 0.0
        val bigDecimalDiscount = BigDecimal(productsDiscount.toString()).setScale(2, RoundingMode.HALF_UP)

        // Only a loaded invoice can have its discount changed; for a new invoice this stays false.
        val discountChange = invoiceOldDiscount != null && invoiceOldDiscount != bigDecimalDiscount

        // Edited products, an invoice-level discount or a changed total all switch the invoice to
        // an invoice-level discount. The per-product discount and percent are then zeroed on every
        // product in the list that is saved.
        if (productsIsEdit || discountType == AccountingDocumentsInvoiceDetailsDiscountType.INVOICE || discountChange) {
            discountType = AccountingDocumentsInvoiceDetailsDiscountType.INVOICE
            allProducts = allProducts.map { product ->
                product.copy().apply {
                    discount = 0.0
                    discountPercent = 0.0
                }
            }
        }

        if (discountType == null) {
            discountType = AccountingDocumentsInvoiceDetailsDiscountType.INVOICE
        }

        // The discount amount is sent only with products and an invoice-level discount; any other
        // case sends 0.0.
        val discountValue = if (allProducts.isNotEmpty() && discountType == AccountingDocumentsInvoiceDetailsDiscountType.INVOICE) {
            discountSubject.value ?: 0.0
        } else {
            0.0
        }

        val discount = AccountingDocumentsInvoiceDetailsDiscount(
            type = discountType,
            sum = discountValue
        )

        // Uses the same rule as the combined stream; for example, products worth 400 with a
        // discount of 400 pass, while 400.01 does not.
        val productsComplete = when {
            allProducts.isEmpty() -> true
            getInvoiceProductsSum() >= discountValue -> true
            else -> false
        }

        when {
            // Templates need only a client and a date. Posting also needs an account and at least
            // one product. A missing value shows a toast and nothing is emitted.
            clientId == null || invoiceDate == null || (!isTemplate && accountIdOptional == null) || (!isTemplate && allProducts.isEmpty()) -> {
                Toast.makeText(this, R.string.accounting_invoice_field_error, Toast.LENGTH_SHORT).show()
                return
            }
            else -> {
                // A date before the prohibition date returns false without setting an error here;
                // that error comes from the date validation stream.
                if (checkInvoiceDate()) {
                    val paymentDueDate = dueDateSubject.value?.orNull()
                    val date = invoiceDateSubject.value?.orNull() ?: getServerCurrentDay()
                    // Compares milliseconds, so a due date on the same instant as the invoice date
                    // is accepted. A missing invoice date is compared as the server's current day.
                    if (paymentDueDate == null || paymentDueDate.time >= date.time) {
                        if (productsComplete) {
                            AccountingDocumentsInvoiceNew(
                                clientId = clientId,
                                accountId = accountIdOptional,
                                comment = commentSubject.value,
                                contractId = contractId,
                                date = invoiceDate,
                                dueDate = dueDate,
                                invoiceStatus = invoiceStatus,
                                template = isTemplate,
                                discount = discount,
                                products = allProducts
                            ).also { invoice ->
                                if (editMode) {
                                    // Without a loaded invoice there is no id to update, so
                                    // nothing is emitted in edit mode.
                                    val invoiceId = invoiceDetailsInvoice?.invoice?.identity ?: return
                                    updateInvoiceSubject.onNext(invoice to invoiceId)
                                } else {
                                    addInvoiceSubject.onNext(invoice)
                                }
                            }
                        }
                    } else {
                        layout.dueDateInputLayout.error = getString(R.string.accounting_invoice_data_error)
                    }
                }
            }
        }
    }

    /**
     * The detail goes to clientDetailSubject, whose handler fills the client field and sets up the
     * contract. initLoading ends here for a preset client.
     */
    override fun showClientDetail(
        client: AccountingDocumentsClientDetail,
        contracts: List<AccountingDocumentsContract>
    ) {
        clientDetailSubject.onNext(client.toOptional())
        initLoading = false
    }

    /**
     * Sets up a new invoice from a sale. It stores the sale as the back-press baseline and records
     * the sale's client so the client handler keeps the contract. It uses the default date, copies
     * the sale's products and comment, and selects the sale's account only when the accounts list
     * has already arrived.
     */
    override fun showInitInfo(
        sale: AccountingDocumentsSaleDetails,
        client: AccountingDocumentsClientDetail,
        mainContract: AccountingDocumentsContract?
    ) {
        initSaleDetails = sale
        clientDetailSubject.onNext(client.toOptional())
        initSaleClientId = client.identity
        mainContract?.run {
            invoiceContractSubject.onNext(toOptional())
        }
        invoiceDateSubject.onNext(getDefaultDate().toOptional())
        accountsSubject.value?.find { it.id == sale.account?.id }?.run {
            accountSubject.onNext(toOptional())
        }


        invoiceProducts.onNext(sale.products)

        sale.comment.nullIfEmpty()?.let {
            commentSubject.onNext(it)
            layout.addCommentButton.visibility = View.GONE
            layout.commentInputLayout.visibility = View.VISIBLE
            layout.commentEditText.setText(it)
        }

        initLoading = false
    }

    /**
     * Only wraps and publishes the invoice; all form filling happens in the invoiceSubject
     * subscription. initLoading is not changed here.
     */
    override fun showInvoice(
        invoiceDetail: AccountingDocumentsInvoiceDetails,
        client: AccountingDocumentsClientDetail,
        contract: AccountingDocumentsContract?
    ) {
        invoiceSubject.onNext(
            InvoiceWithDetails(
                invoiceDetail,
                client,
                contract
            )
        )

    }

    /**
     * Moves the earliest allowed date one day past the organization's prohibition date, or past
     * getServerZeroDay() when there is none. The default invoice date is the later of that day and
     * the server's current day; for example, when that day is later than today it becomes both the
     * default and the minimum.
     */
    override fun showOrganizationInfo(organizationInfo: AccountingDocumentsOrganization) {
        // the day after the prohibition date (one day in milliseconds)
        val zeroNextDate = Date(
            (organizationInfo.prohibitionDate ?: getServerZeroDay()).time + 86400000L
        )

        val serverCurrentDay = getServerCurrentDay()
        val actualDate = if (zeroNextDate > serverCurrentDay) {
            zeroNextDate
        } else {
            serverCurrentDay
        }

        defaultInvoiceData = actualDate
        prohibitionDateSubject.onNext(zeroNextDate)

        when {
            editMode -> {
                // In edit mode a loaded invoice keeps its own date, and the default date is pushed
                // only while the invoice has not arrived. The loaded invoice later replaces that
                // default through the date field.
                invoiceSubject.value?.invoice?.invoice?.date ?: invoiceDateSubject.onNext(actualDate.toOptional())
            }

            else -> {
                invoiceDateSubject.onNext(actualDate.toOptional())
            }
        }
        // Accounts are published only while nothing is selected. This avoids the auto-selection in
        // the accounts handler replacing an account that is already chosen.
        if (accountSubject.value?.orNull() == null) {
            initAccountId = organizationInfo.accounts.find { it.main == true }?.id
            accountsSubject.onNext(organizationInfo.accounts)
        }

        initOrganizationLoading = false
    }

    /**
     * True only when both a date and a prohibition date are present and the date is not earlier.
     * It sets the format error only when a value is missing.
     */
    internal fun checkInvoiceDate(): Boolean {
        val currentSelectedDate = invoiceDateSubject.value?.orNull()
        val prohibitionDate = prohibitionDateSubject.value

        return if (currentSelectedDate != null && prohibitionDate != null) {
            currentSelectedDate >= prohibitionDate
        } else {
            layout.dateInputLayout.error = getString(R.string.accounting_invoice_data_error)
            false
        }
    }

    /**
     * The later of the server's current day and the earliest allowed date. Because the earliest
     * allowed date starts at the current day, the result is the current day until
     * showOrganizationInfo runs.
     */
    private fun getDefaultDate(): Date {
        val currentDate = getServerCurrentDay()
        val prohibitionDate = prohibitionDateSubject.value

        return if (prohibitionDate != null && prohibitionDate.time > currentDate.time) {
            prohibitionDate
        } else {
            currentDate
        }
    }

    /**
     * Hides the soft keyboard for this view's window and removes focus from the view.
     */
    fun hideKeyboard(view: View) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        view.clearFocus()
    }

    /**
     * An empty result after more than 2 typed characters shows the not-found error; anything else
     * clears the error. The adapter is replaced only when the list differs. The dropdown opens
     * only for a focused field with more than 2 characters and at least one match.
     */
    override fun submitClientList(clients: List<AccountingDocumentsClientAutocomplete>) {
        layout.clientInputLayout.setEndIconVisible(clients.isNotEmpty())

        when {
            clients.isEmpty() && layout.clientEditText.text.length > 2 -> {
                layout.clientInputLayout.error = getString(R.string.accounting_client_not_in_db)
            }
            else -> {
                layout.clientInputLayout.setErrorEnabled(false)
            }
        }

        if (clientAutoCompleteAdapter.clients != clients) {
            clientAutoCompleteAdapter.clients = clients
        }

        if (clients.isNotEmpty() && layout.clientEditText.hasFocus() && layout.clientEditText.text.length > 2) {
            layout.clientEditText.showDropDown()
        }
    }

    /**
     * Same display rules as the client list. A single contract is also selected automatically when
     * four conditions hold: it is the first list after a client change, auto-selection is enabled,
     * and the field is blank. Such a contract becomes the starting contract when none was
     * recorded.
     */
    override fun submitContractList(contracts: List<AccountingDocumentsContract>) {
        layout.contractInputLayout.setEndIconVisible(contracts.isNotEmpty())

        when {
            contracts.isEmpty() && layout.contractEditText.text.length > 2 -> {
                layout.contractInputLayout.error = getString(R.string.accounting_contract_not_in_db)
            }
            else -> {
                layout.contractInputLayout.setErrorEnabled(false)
            }
        }

        if (contractAutoCompleteAdapter.items != contracts) {
            contractAutoCompleteAdapter.items = contracts
        }
        if (contracts.count() == 1 && isFirstLoadContractList && enableAutoSetContract && layout.contractEditText.text.isBlank()) {
            if (initMainContractId == null) {
                initMainContractId = contracts.first().identity
            }
            layout.contractEditText.setTextIfDifferent(contracts.first().name)
            invoiceContractSubject.onNext(contracts.first().toOptional())
            isFirstLoadContractList = false
        }
        enableAutoSetContract = true

        if (contracts.isNotEmpty() && layout.contractEditText.hasFocus() && layout.contractEditText.text.length > 2) {
            layout.contractEditText.showDropDown()
        }
    }

    /**
     * Returns the client id, the invoice id and the template flag to the caller with RESULT_OK,
     * then closes the screen.
     */
    override fun successUpdateInvoice(ofTemplate: Boolean, invoiceId: AccountingDocumentsInvoiceId) {
        val data = Intent()

        data.putExtra("clientId", clientDetailSubject.value?.orNull()?.identity?.value)
        data.putExtra("invoiceId", invoiceId.value)
        data.putExtra("isTemplate", ofTemplate)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Compares the new selection with the loaded invoice's products by count, then by identity,
     * amount and price. Any difference marks the products as edited for the rest of the screen's
     * life. A new invoice never sets the flag. The list is published in every case.
     */
    override fun submitSelectedProductList(selectedProductList: List<AccountingDocumentsInvoiceProduct>) {
        if (!productsIsEdit) {
            val invoice = invoiceSubject.value?.invoice

            if (invoice != null) {
                if (invoice.products.size != selectedProductList.size) {
                    productsIsEdit = true
                } else {
                    selectedProductList.forEach { item ->
                        val product = invoice.products.find { it.identity == item.identity }
                        if (product == null || product.amount != item.amount || product.price != item.price) {
                            productsIsEdit = true
                        }
                    }
                }
            }
        }
        invoiceProducts.onNext(selectedProductList)
    }

    /**
     * Raises a due date that is earlier than the invoice date up to the invoice date, or to the
     * server's current day when there is no invoice date. In edit mode this waits until the
     * invoice has loaded. A typed but unparsable due date is also replaced with that date; for
     * example, a partial text becomes the invoice date.
     */
    internal fun validateDueDate() {
        val dueDate = dueDateSubject.value?.orNull()
        val paymentDate = invoiceDateSubject.value?.orNull() ?: getServerCurrentDay()

        if (dueDate != null) {
            if (dueDate < paymentDate && (invoiceSubject.hasValue() || !editMode)) {
                dueDateSubject.onNext(paymentDate.toOptional())
            }
        } else {
            if (layout.dueDateEditText.text.toString().isNotEmpty()) {
                dueDateSubject.onNext(paymentDate.toOptional())
            }
        }
    }

    /**
     * Sums price times amount over the current products, and returns 0.0 for an empty list.
     */
    internal fun getInvoiceProductsSum(): Double {
        return invoiceProducts.value?.fold(0.0) { sum, invoiceProduct ->
            sum + (invoiceProduct.price * invoiceProduct.amount)
        } ?: 0.0
    }

    /**
     * Leaves the screen without the unsaved-changes check.
     */
    private fun leaveWithoutSaving() = super.onBackPressed()

    companion object {
        /**
         * The exit button of the unsaved-changes alerts: leaves the screen without saving.
         */
        internal fun onDialogClick(activity: EditInvoiceActivity) = activity.leaveWithoutSaving()

        // Without edit mode but with an invoice id, the screen loads that invoice yet saves it
        // through addInvoice as a new document. The key names have to match those read in
        // onCreate.
        fun getIntent(
            context: Context,
            isEditMode: Boolean,
            invoiceId: AccountingDocumentsInvoiceId? = null,
            newInvoiceField: NewInvoiceField? = null,
            saleId: AccountingDocumentsSaleId? = null
        ): Intent {
            return context.intentFor<EditInvoiceActivity>(
                "editMode" to isEditMode,
                "invoiceId" to invoiceId?.value,
                "saleId" to saleId?.value,
                "invoiceField" to newInvoiceField
            )
        }
    }

    /**
     * Resolved lazily through Kodein and used here only for the message shown after a new client
     * is added.
     */
    internal val messageService: MessageService by instance()

    /**
     * A snapshot of the eight combined values used to decide the save buttons. The client,
     * contract, account and dates are unwrapped from their Optionals, so they are null when
     * cleared.
     */
    data class Fields(
        val client: AccountingDocumentsClientDetail?,
        val contract: AccountingDocumentsContract?,
        val account: AccountingDocumentsAccount?,
        val date: Date?,
        val dueDate: Date?,
        val prohibitionDate: Date,
        val discount: Double?,
        val products: List<AccountingDocumentsInvoiceProduct>
    )

    /**
     * The loaded invoice bundled with the client and contract that showInvoice received with it.
     */
    data class InvoiceWithDetails(
        val invoice: AccountingDocumentsInvoiceDetails,
        val client: AccountingDocumentsClientDetail,
        val contract: AccountingDocumentsContract?
    )
}
