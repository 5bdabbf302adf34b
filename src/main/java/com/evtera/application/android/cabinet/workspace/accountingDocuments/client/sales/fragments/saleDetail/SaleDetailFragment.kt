/*
 * Displays one sale and handles its actions through a SaleDetailsPresenter that dependencies
 * builds from the SaleDetailsScreen context. The sale id read in onCreate is pushed on getSale
 * when the view is created, on pull-to-refresh, after an update and after an invoice detail screen
 * returns OK. showSale then stores the sale and renders it into the held SaleDetailsLayout, while
 * loadingView toggles the spinners. Subscriptions are made in onViewCreated into a fresh
 * CompositeDisposable that onDestroyView disposes. Printed forms are requested through
 * loadPrintedForm and shared in successLoadPrintedForm, and invoice creation chains two
 * activity-result launchers.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.organizationSwitch.SaleDetailSubmitter
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.accountingDocuments.serverZeroDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.getSpanGray
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.mergeSpannableString
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.printedfoms.PrintedformsDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.ProductsDetailActivity
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.android.commons.contentLoadingProgressBar.ContentLoadingProgressBar
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.File

import org.jetbrains.anko.AnkoContext
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class SaleDetailFragment : BaseFragment(), SaleDetailsScreen {
    /**
     * Kodein provider binding: every ScreenObserver lookup made under a SaleDetailsScreen context
     * builds a new SaleDetailsPresenter, passing that context first, and each instance() takes its
     * type from the constructor parameter in that position.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<SaleDetailsScreen>().provider {
            SaleDetailsPresenter(
                context,
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }

    /**
     * Recreated in each onViewCreated, so a new view gets a fresh set of subscriptions;
     * onDestroyView disposes it, which requires onViewCreated to have run first or the lateinit
     * access throws.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * The write sides stay internal or private, while the screen interface gets hide()-wrapped
     * Observables; as PublishSubjects, they drop values emitted while nothing is subscribed.
     */
    internal val getSaleSubject = PublishSubject.create<AccountingDocumentsSaleId>()
    override val getSale: Observable<AccountingDocumentsSaleId> = getSaleSubject.hide()

    /**
     * Fed from two places: the save/share button when the sale has exactly one printed form, and
     * item clicks in the printed forms dialog.
     */
    private val loadPrintedFormSubject = PublishSubject.create<AccountingDocumentsPrintedform>()
    override val loadPrintedForm: Observable<AccountingDocumentsPrintedform> =
        loadPrintedFormSubject.hide()

    /**
     * Internal, so code in the same module can emit a sale change together with the id it applies
     * to; the pair carries the new data first and the id second.
     */
    internal val updateSaleSubject =
        PublishSubject.create<Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>>()
    override val updateSale: Observable<Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>> =
        updateSaleSubject.hide()

    /**
     * Set in onCreateView; every access goes through ?., so calls that arrive without a layout do
     * nothing.
     */
    private var layout: SaleDetailsLayout? = null

    /**
     * One dialog serves the whole fragment lifetime; its clickItem stream is re-subscribed on
     * every view creation, and its list is replaced before each show.
     */
    private val printedFormsDialogFragment = PrintedformsDialogFragment()
    /**
     * Null when the saleIdKey argument is missing; in that case the initial load, refresh and
     * reloads emit nothing.
     */
    internal var saleId: AccountingDocumentsSaleId? = null
    /**
     * The last sale passed to showSale, null until then; the edit, copy, save/share and post
     * handlers ignore clicks while it is null.
     */
    internal var sale: AccountingDocumentsSaleDetails? = null

    /**
     * Products of the last shown sale, handed to ProductsDetailActivity; the list is empty until
     * showSale runs, or when the sale has no products.
     */
    private var products: List<AccountingDocumentsInvoiceProduct> = emptyList()

    /**
     * Avoids two spinners: when loading starts while the swipe layout is already refreshing, the
     * progress view is left alone. For example, a refresh gesture followed by loading=true skips
     * the progress view, while loading=false always hides the progress view and then clears the
     * refresh indicator. A ContentLoadingProgressBar gets show/hide; any other view only has its
     * visibility flipped.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { loading ->
        val refreshLayout = layout?.swipeRefreshView
        val progressView = layout?.progressView
        if (refreshLayout?.isRefreshing != true || !loading) {
            if (progressView is ContentLoadingProgressBar) {
                if (loading) {
                    progressView.show()
                } else {
                    progressView.hide()
                }
            } else {
                progressView?.isVisible = loading
            }
        }
        if (!loading) refreshLayout?.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wraps the raw string argument in AccountingDocumentsSaleId; this runs before any view
        // exists, so saleId is ready for the first load.
        saleId = arguments?.getString("saleIdKey")?.let(::AccountingDocumentsSaleId)
    }

    /**
     * Stores the layout before createView, so the field refers to the same object that built the
     * returned view; the AnkoContext owner is this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SaleDetailsLayout()
        .also { layout = it }
        .createView(AnkoContext.create(requireContext(), this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = CompositeDisposable()

        layout?.run {
            // Pull-to-refresh re-requests the same sale; loadingView clears the refresh indicator
            // once loading ends.
            swipeRefreshView.refreshes()
                .subscribe({ saleId?.also(getSaleSubject::onNext) })
                .addTo(disposable)

            // The host must be a SaleActivity or the cast throws; the edit and copy handlers carry
            // the same requirement.
            toolbar.navigationClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (activity as SaleActivity).onBackPressed() })
                .addTo(disposable)

            // Edit and copy both call openEdit with the shown sale's id and client; only isReturn
            // differs, false here and true for copy.
            editButton.throttleClicks().subscribeBy(onNext = {
                sale?.also { (activity as SaleActivity).openEdit(saleId = it.identity, clientId = it.clientId, isReturn = false) }
            }).addTo(disposable)

            copyButton.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    sale?.also { (activity as SaleActivity).openEdit(saleId = it.identity, clientId = it.clientId, isReturn = true) }
                }
                .subscribe()
                .addTo(disposable)

            // Only the second element of the pair, the invoice id, is used; the detail screen
            // opens with the SHOW_REPORTS alert type.
            openInvoice.subscribeBy(onNext = { (_, invoiceId) ->
                startActivity(
                    DetailInvoiceActivity.getIntent(
                        context = requireContext(),
                        invoiceId = invoiceId,
                        typeAlert = DetailInvoiceActivity.Companion.TypeAlert.SHOW_REPORTS
                    )
                )
            }).addTo(disposable)

            // The pair is read as client id then contract id, which opens the contract in DETAIL
            // mode rather than as a picker.
            openContract.subscribeBy(onNext = { (clientId, contractId) ->
                startActivity(
                    ContractActivity.newIntent(
                        context = requireContext(),
                        mode = ContractActivity.Companion.ContractMode.DETAIL,
                        contractId = contractId,
                        clientId = clientId,
                        pickerMode = false
                    )
                )
            }).addTo(disposable)

            // Passes the product list cached by the last showSale, so a click before any sale is
            // shown sends an empty list.
            productsBlockView.viewProductsButton.throttleClicks().subscribeBy(onNext = {
                startActivity(
                    ProductsDetailActivity.getIntent(
                        requireContext(),
                        products
                    )
                )
            }).addTo(disposable)

            // A form picked in the dialog takes the same loadPrintedForm path as the single-form
            // shortcut.
            printedFormsDialogFragment.clickItem.subscribeBy(onNext = { id ->
                loadPrintedFormSubject.onNext(id)
            }).addTo(disposable)


            // With exactly one printed form, that form is requested at once; with more, the list
            // is placed in printedformsState before showDialog so the dialog opens with it. With
            // no sale, or with a list that nullIfEmpty turns into null, the click does nothing.
            saveOrShareButton.throttleClicks().subscribeBy(onNext = {
                sale?.let { saleResult ->
                    saleResult.printedForms.nullIfEmpty()?.let { printedForms ->
                        if(printedForms.size == 1) {
                            loadPrintedFormSubject.onNext(printedForms.first())
                        } else {
                            printedFormsDialogFragment.apply {
                                printedformsState.value = printedForms
                                showDialog(this@SaleDetailFragment.parentFragmentManager)
                            }
                        }
                    }
                }
            }).addTo(disposable)

            // Runs SaleDetailSubmitter only when the shown sale has an account; the button itself
            // appears only under the conditions set at the end of showSale.
            postDocButton.throttleClicks().subscribeBy(onNext = {
                sale?.let { saleResult ->
                    saleResult.account?.also {
                        SaleDetailSubmitter(this@SaleDetailFragment)(Unit)
                    }
                }
            }).addTo(disposable)

            // Opens invoice creation for this sale; resultCreateInvoiceActivity handles its OK
            // result and can chain into the invoice detail screen.
            createInvoiceButton.throttleClicks().subscribeBy(onNext = {
                resultCreateInvoiceActivity.launch(
                    EditInvoiceActivity.getIntent(
                        requireContext(),
                        isEditMode = false,
                        saleId = saleId
                    )
                )
            }).addTo(disposable)

            // The initial load is emitted last, after every UI stream is wired.
            saleId?.also(getSaleSubject::onNext)
        }
    }

    override fun onDestroyView() {
        // Disposes this view's subscriptions before the view goes away, so no handler runs against
        // a destroyed layout.
        disposable.dispose()
        super.onDestroyView()
    }

    /**
     * Stores the sale even when there is no layout, so button handlers see the latest data; the
     * rendering below needs the layout.
     */
    override fun showSale(saleResult: SaleResult) {
        sale = saleResult.sale
        layout?.run {
            val number = saleResult.sale.number
            val date = saleResult.sale.date
            // The title combines the sale number with its date formatted by
            // fullDateServerTimeZoneFormat.
            toolbar.title = toolbar.context.getString(
                R.string.accounting_invoice_number_from_date,
                number,
                fullDateServerTimeZoneFormat.format(date)
            )

            // A missing prohibition date falls back to serverZeroDay.
            val prohibitionDate = saleResult.accountingOrganization.prohibitionDate ?: serverZeroDay
            // Documents dated on or before the prohibition date are locked for editing
            val isEditable = date > prohibitionDate
            val client = saleResult.client.name
            val clientId = saleResult.client.identity
            // sale was set to saleResult.sale above, so these safe calls read the same object as
            // the direct saleResult.sale reads.
            val consignor = sale?.shipping?.consignor?.name
            val consignee = sale?.shipping?.consignee?.name
            // Name of the organization's shipping method whose id matches the sale's; with no
            // match it stays null, and that info line is passed as null.
            val shippingMethodName = saleResult.accountingOrganization.shippingMethods.firstOrNull {
                it.id == sale?.shipping?.methodId
            }?.name
            val shippingAddress = sale?.shipping?.address?.nullIfEmpty()
            // An unknown store gives an empty name, which the blank check below turns into a null
            // entry.
            val storeName = saleResult.accountingOrganization.stores.firstOrNull {
                it.id == sale?.storeId
            }?.name ?: ""
            val status = sale?.invoice?.status
            val paid = saleResult.sale.paid
            val totalPrice = saleResult.sale.sum
            val template = saleResult.sale.template
            val comment = saleResult.sale.comment
            val context = infoView.context
            infoView.text = context.let { ctx ->
                mergeSpannableString(
                    getSpanGray(ctx, R.string.invoice_info_client, client),
                    shippingMethodName?.let { getSpanGray(ctx, R.string.invoice_info_shipping_method, it) },
                    consignor?.let { getSpanGray(ctx, R.string.invoice_info_consignor, it) },
                    consignee?.let { getSpanGray(ctx, R.string.invoice_info_consignee, it) },
                    shippingAddress?.let { getSpanGray(ctx, R.string.invoice_info_shipping_address, it) },
                    storeName.takeUnless { it.isBlank() }?.let { getSpanGray(ctx, R.string.invoice_info_store, it) },
                    SpannableStringBuilder().apply {
                        // The order of checks matters: template is tested before status, so a
                        // template whose invoice is PAID is colored black, not green. CANCELLED
                        // gets its own text below but falls to grey_aa for color here.
                        val color = ContextCompat.getColor(
                            context,
                            when {
                                template -> R.color.black
                                status == AccountingDocumentsInvoiceStatus.NOT_PAID -> R.color.red
                                status == AccountingDocumentsInvoiceStatus.PAID -> R.color.green
                                status == AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> R.color.blue
                                else -> R.color.grey_aa
                            }
                        )
                        val span = ForegroundColorSpan(color)
                        // The start is taken before append, so the color span covers only the
                        // status text; the builder is empty, so the start is 0, and
                        // INCLUSIVE_EXCLUSIVE lets text inserted at the start take the color.
                        val statusStart = length
                        append(
                            when {
                                template -> context.getString(R.string.accounting_invoice_filter_template)
                                status == AccountingDocumentsInvoiceStatus.NOT_PAID -> context.getString(R.string.accounting_sale_status_not_paid2)
                                status == AccountingDocumentsInvoiceStatus.PAID -> context.getString(R.string.accounting_sale_status_paid2)
                                status == AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> context.getString(
                                    R.string.accounting_sale_status_partially2
                                )
                                status == AccountingDocumentsInvoiceStatus.CANCELLED -> context.getString(R.string.accounting_sale_status_cancelled2)
                                else -> context.getString(R.string.accounting_sale_status_no_invoice)
                            }
                        )
                        setSpan(span, statusStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.let { getSpanGray(ctx, R.string.invoice_info_status, SpannedString(it)) },
                    getSpanGray(
                        ctx,
                        R.string.invoice_info_paid,
                        "${PriceUtils.formatFraction(paid)}/${PriceUtils.simpleFormatFraction(ctx, totalPrice)}"
                    )
                )
            }
            // The comment text is set even when the view is hidden; only a non-blank comment makes
            // the view visible.
            commentView.isVisible = comment.isNotBlank()
            commentView.text = context.let { ctx ->
                getSpanGray(ctx, R.string.invoice_info_comment, comment)
            }

            // The contract line shows only when there is a contract, and its click listener
            // receives the layout, the client id and that contract.
            saleResult.contract.let { contract ->
                contractView.isVisible = contract != null
                if (contract != null) {
                    contractView.text = context.let { ctx ->
                        ctx.getString(R.string.invoice_info_contract, contract.name)
                    }
                    contractView.setOnClickListener(SaleDetailsOpenContractClickListener(this, clientId, contract))
                }
            }

            // Plain let (not ?.let) keeps a null invoice inside the block so the view can be
            // hidden; the text uses the invoice's own number and date.
            sale?.invoice.let { invoice ->
                invoiceView.isVisible = invoice != null
                if (invoice != null) {
                    invoiceView.text = context.let { ctx ->
                        ctx.getString(
                            R.string.invoice_info_invoice,
                            invoice.number,
                            fullDateServerTimeZoneFormat.format(invoice.date)
                        )
                    }
                    invoiceView.setOnClickListener(SaleDetailsOpenInvoiceClickListener(this, clientId, invoice))
                }
            }

            // The edit button and the locked-document card are opposites, both driven by the
            // prohibition-date check, while copy is offered for every sale.
            editButton.isVisible = isEditable
            cardError.isVisible = !isEditable
            copyButton.isVisible = true
            // Templates get no create-invoice button and a gray save/share background.
            createInvoiceButton.isVisible = !template
            saveOrShareButton.setBackgroundResource(if (template) R.drawable.button_gray else R.drawable.button_gradient)
            saveOrShareButton.isVisible = true

            // Sums each product's sum, giving 0.0 when there are no products; for example, sums of
            // 100.0 and 50.5 give 150.5. The list is also cached for the products screen, and the
            // discount passed is 0.0.
            val totalProductSum = (sale?.products?.sumByDouble {
                it.sum
            } ?: 0.0).also {
                products = sale?.products ?: emptyList()
            }
            productsBlockView.setValues(
                discountValue = 0.0,
                sum = totalProductSum
            )
            productsBlockView.root.isVisible = products.isNotEmpty()

            // Replaces the unconditional visibility set above: the button shows only when the sale
            // has printed forms, and a missing list counts as none.
            saveOrShareButton.isVisible =
                sale?.printedForms?.isNotEmpty() ?: false

            // Posting needs all four conditions: products present, a template sale, an editable
            // date and an account; for example, an editable template with products but no account
            // hides the button.
            postDocButton.isVisible = products.isNotEmpty()
                    && sale?.template == true
                    && isEditable
                    && sale?.account != null
        }
    }

    /**
     * Shares the loaded printed form file through PrintedformsDialogFragment.shareFile.
     */
    override fun successLoadPrintedForm(file: File) {
        PrintedformsDialogFragment.shareFile(requireContext(), file)
    }

    /**
     * Ignores the returned details and re-requests the sale by id.
     */
    override fun successUpdateSale(sale: AccountingDocumentsSaleDetails) {
        saleId?.also(getSaleSubject::onNext)
    }

    /**
     * Registered in a property initializer because AndroidX launchers must be registered before
     * the fragment is created. On OK, it needs the invoiceId extra; isTemplate is null only when
     * there is no result data. It then opens the invoice detail as TEMPLATE or CREATE through the
     * second launcher, which is declared below but is initialized before any result can arrive.
     */
    private val resultCreateInvoiceActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val invoiceId = result.data?.getStringExtra("invoiceId")
                    ?.let(::AccountingDocumentsInvoiceId)
                val isTemplate = result.data?.getBooleanExtra("isTemplate", false)
                if (invoiceId != null && isTemplate != null) {
                    resultDetailInvoiceActivity.launch(
                        DetailInvoiceActivity.getIntent(
                            context = requireContext(),
                            invoiceId = invoiceId,
                            typeAlert = if(isTemplate) {
                                DetailInvoiceActivity.Companion.TypeAlert.TEMPLATE
                            } else DetailInvoiceActivity.Companion.TypeAlert.CREATE
                        )
                    )
                }
            }
        }

    /**
     * Reloads the sale when the invoice detail screen opened after creation returns OK.
     */
    private val resultDetailInvoiceActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                saleId?.also(getSaleSubject::onNext)
            }
        }
}
