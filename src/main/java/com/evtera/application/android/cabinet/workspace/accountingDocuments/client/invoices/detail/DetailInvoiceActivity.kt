/*
 * Shows one invoice and lets the user reload it, edit it, post a template, start a sale from it
 * and share a printed form. Requests go out through three PublishSubjects, exposed read-only as
 * the DetailInvoiceScreen observables, and showInvoice, successUpdateInvoice and
 * successLoadPrintedform receive the outcomes. onCreate builds the layout, wires the click streams
 * into one CompositeDisposable and only then emits the first load request; onDestroy disposes
 * them. isChanged is raised by OK results from the edit and sale screens and by a successful
 * update, and onBackPressed hands it back to the caller.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.di.DetailInvoiceDependencies
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.getSpanGray
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.mergeSpannableString
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.printedfoms.PrintedformsDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.serverZeroDay
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.cabinet1c.R
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import org.jetbrains.anko.setContentView
import org.kodein.di.DI

/**
 * Detail of one invoice: its data, linked contract and sales, products, printed forms; edit,
 * post, and a new sale from it. On leaving it returns "invoiceChanged": whether the invoice or its
 * sales were changed here.
 */
class DetailInvoiceActivity : BaseActivity(), DetailInvoiceScreen {

    /**
     * Dependency bindings for this screen, supplied to the DI container that BaseActivity sets up.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = DetailInvoiceDependencies

    /**
     * The view tree is built once, when the activity object is constructed, so every view field
     * exists before onCreate.
     */
    val layout = DetailInvoiceLayoutFactory()()

    /**
     * Read from the intent in onCreate and reused for every reload; reading it before onCreate
     * throws.
     */
    lateinit var invoiceId: AccountingDocumentsInvoiceId
        private set

    /**
     * Each emission asks for the invoice with that id to be loaded; hide() lets subscribers
     * observe without being able to push values in.
     */
    val getInvoiceSubject = PublishSubject.create<AccountingDocumentsInvoiceId>()
    override val getInvoice: Observable<AccountingDocumentsInvoiceId> = getInvoiceSubject.hide()

    /**
     * Carries the new invoice data together with the id of the invoice it replaces.
     */
    val updateInvoiceSubject = PublishSubject.create<Pair<AccountingDocumentsInvoiceNew, AccountingDocumentsInvoiceId>>()
    override val updateInvoice: Observable<Pair<AccountingDocumentsInvoiceNew, AccountingDocumentsInvoiceId>> =
        updateInvoiceSubject.hide()

    val loadPrintedformSubject = PublishSubject.create<AccountingDocumentsPrintedform>()
    override val loadPrintedform: Observable<AccountingDocumentsPrintedform> = loadPrintedformSubject.hide()

    /**
     * The last loaded invoice; the buttons read it at click time.
     */
    val invoiceSubject: BehaviorSubject<InvoiceDetailData> = BehaviorSubject.create()

    /**
     * Only showInvoice replaces this list, so it always matches the last shown invoice; it stays
     * empty until the first load.
     */
    var products: List<AccountingDocumentsInvoiceProduct> = emptyList()
        private set

    /**
     * Created with the activity; its clickItem stream is subscribed in onCreate.
     */
    val printedformsDialogFragment = PrintedformsDialogFragment()

    /**
     * Only ever set to true, never reset, so one change during the visit is enough for the caller
     * to get true.
     */
    private var isChanged = false

    /**
     * An OK result marks the invoice as changed before the handler reacts to the same result.
     */
    val resultEditInvoiceActivityWithMessage = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) isChanged = true
        InvoiceSavedResultHandler(this).onActivityResult(it)
    }

    val resultSaleActivity = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) isChanged = true
        InvoiceEditedResultHandler(this).onActivityResult(it)
    }

    /**
     * Created at the start of onCreate, before any subscription is added, and disposed in
     * onDestroy.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Cases: loading=true while the swipe indicator spins leaves the progress hidden; loading=true
     * otherwise shows it; loading=false always hides it and stops the swipe indicator.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { loading ->
        // The central progress shows only when the pull-to-refresh indicator is not already
        // spinning.
        if (!layout.swipeRefreshView.isRefreshing || !loading) layout.progressView.isVisible = loading
        if (!loading) layout.swipeRefreshView.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
        layout.setContentView(this)
        setSupportActionBar(layout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The id extra is required; an intent without it throws here, so callers should build the
        // intent with getIntent.
        invoiceId = AccountingDocumentsInvoiceId(intent.getStringExtra(INVOICE_ID_KEY)!!)
        // Skipped when the activity is recreated, so the toast is not repeated after a
        // configuration change.
        if (savedInstanceState == null) {
            // A missing or unreadable extra casts to null and shows nothing.
            when (intent.getSerializableExtra(TYPE_ALERT_KEY) as? TypeAlert) {
                TypeAlert.CREATE -> Toast.makeText(this, R.string.invoice_toast_created, Toast.LENGTH_SHORT).show()
                TypeAlert.TEMPLATE -> Toast.makeText(this, R.string.invoice_toast_created_template, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }

        layout.run {
            // Up navigation goes through onBackPressed so the result with the change flag is still
            // set.
            toolbar.navigationClicks().subscribe { onBackPressed() }.addTo(disposable)
            // A pull to refresh reloads the same invoice; loadingView stops the indicator when
            // loading ends.
            swipeRefreshView.refreshes().subscribe { getInvoiceSubject.onNext(invoiceId) }.addTo(disposable)
            // Each button handler is an object that receives this activity and reads its state
            // when clicked; throttleClicks spaces out repeated taps.
            editButton.throttleClicks().subscribeBy(onNext = EditInvoiceClick(this@DetailInvoiceActivity)).addTo(disposable)
            postDocButton.throttleClicks().subscribeBy(onNext = UpdateInvoiceClick(this@DetailInvoiceActivity)).addTo(disposable)
            createSaleButton.throttleClicks().subscribeBy(onNext = NewSaleClick(this@DetailInvoiceActivity)).addTo(disposable)
            saveOrShareButton.throttleClicks().subscribeBy(onNext = PrintedformsClick(this@DetailInvoiceActivity)).addTo(disposable)
            productsBlockView.viewProductsButton.throttleClicks().subscribeBy(onNext = ProductsClick(this@DetailInvoiceActivity)).addTo(disposable)
            openSale.subscribeBy(onNext = OpenSaleDetail(this@DetailInvoiceActivity)).addTo(disposable)
            openContract.subscribeBy(onNext = OpenContractDetail(this@DetailInvoiceActivity)).addTo(disposable)
        }
        printedformsDialogFragment.clickItem.subscribeBy(onNext = PrintedformSelected(this)).addTo(disposable)

        // The first load is requested last, after all subscriptions are in place.
        getInvoiceSubject.onNext(invoiceId)
    }

    /**
     * Subscriptions are dropped before the base class tears down, so no handler runs on a
     * destroyed activity.
     */
    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The result is always RESULT_OK; whether anything changed travels only in the boolean
        // extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(INVOICE_CHANGED_KEY, isChanged))
        finish()
    }

    override fun showInvoice(detail: InvoiceDetailData) {
        // Published first so handlers that read invoiceSubject already see this invoice.
        invoiceSubject.onNext(detail)
        val invoice = detail.invoice.invoice
        products = detail.invoice.products
        // Without a prohibition date serverZeroDay is the limit, so an invoice dated after it
        // stays editable.
        val prohibitionDate = detail.prohibitionDate ?: serverZeroDay
        // Strictly later only: an invoice dated exactly on the prohibition date cannot be edited.
        val isEditable = invoice.date > prohibitionDate
        val clientId = detail.client.identity
        layout.run {
            toolbar.title = getString(
                R.string.accounting_invoice_number_from_date,
                invoice.number,
                fullDateServerTimeZoneFormat.format(invoice.date)
            )
            val ctx = this@DetailInvoiceActivity
            // Label and color are picked by the same order of checks, so a template shows as a
            // template in black whatever its payment status.
            val status = SpannableStringBuilder().apply {
                val color = ContextCompat.getColor(
                    ctx,
                    when {
                        invoice.template -> R.color.black
                        invoice.status == AccountingDocumentsInvoiceStatus.NOT_PAID -> R.color.red
                        invoice.status == AccountingDocumentsInvoiceStatus.PAID -> R.color.green
                        invoice.status == AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> R.color.blue
                        else -> R.color.grey_aa
                    }
                )
                append(
                    getString(
                        when {
                            invoice.template -> R.string.accounting_invoice_filter_template
                            invoice.status == AccountingDocumentsInvoiceStatus.NOT_PAID -> R.string.accounting_sale_status_not_paid2
                            invoice.status == AccountingDocumentsInvoiceStatus.PAID -> R.string.accounting_sale_status_paid2
                            invoice.status == AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> R.string.accounting_sale_status_partially2
                            else -> R.string.accounting_sale_status_cancelled2
                        }
                    )
                )
                // The color span covers the whole label, from 0 to its length.
                setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The paid line reads as paid amount, a slash, then the invoice sum, each formatted by
            // PriceUtils.
            invoiceInfo.text = mergeSpannableString(
                getSpanGray(ctx, R.string.invoice_info_client, detail.client.name),
                getSpanGray(ctx, R.string.invoice_info_status, SpannedString(status)),
                getSpanGray(
                    ctx,
                    R.string.invoice_info_paid,
                    "${PriceUtils.formatFraction(detail.invoice.paid)}/${PriceUtils.simpleFormatFraction(ctx, invoice.sum)}"
                )
            )
            // A blank comment hides the view; its text is still set.
            commentView.isVisible = detail.invoice.comment.isNotBlank()
            commentView.text = getSpanGray(ctx, R.string.invoice_info_comment, detail.invoice.comment)

            val contract = detail.contract
            contractView.isVisible = contract != null
            if (contract != null) {
                contractView.text = getString(R.string.invoice_info_contract, contract.name)
                contractView.setOnClickListener(ContractOpenClickListener(this, clientId, contract.identity))
            }

            // Old sale links are cleared first so a reload does not add them twice.
            salesView.removeAllViews()
            detail.invoice.sales.forEach { sale ->
                salesView.addView(TextView(ctx).apply {
                    setTextColor(ContextCompat.getColor(ctx, R.color.blue))
                    textSize = 16f
                    text = getString(R.string.invoice_info_sale, sale.number, fullDateServerTimeZoneFormat.format(sale.date))
                    // Each sale link gets its own listener with the client id and that sale.
                    setOnClickListener(SaleOpenClickListener(this@DetailInvoiceActivity.layout, clientId, sale))
                })
            }
            salesView.isVisible = detail.invoice.sales.isNotEmpty()

            // The edit button and the error card are never shown together; one of them appears
            // depending on the date check.
            editButton.isVisible = isEditable
            cardError.isVisible = !isEditable
            // The total shown is the sum of each product's sum, together with the invoice's total
            // discount.
            productsBlockView.setValues(detail.invoice.getTotalDiscount(), products.sumOf { it.sum })
            productsBlockView.root.isVisible = products.isNotEmpty()
            // A sale can be started only from a real invoice that is not cancelled.
            createSaleButton.isVisible = !invoice.template && invoice.status != AccountingDocumentsInvoiceStatus.CANCELLED
            saveOrShareButton.isVisible = invoice.printedforms.isNotEmpty()
            // Posting needs all four: a template, an editable date, at least one product and an
            // account set.
            postDocButton.isVisible = invoice.template && isEditable && products.isNotEmpty() && detail.invoice.account != null
        }
    }

    /**
     * A successful update counts as a change and reloads the invoice to show its new state.
     */
    override fun successUpdateInvoice() {
        isChanged = true
        getInvoiceSubject.onNext(invoiceId)
    }

    override fun successLoadPrintedform(file: File) {
        PrintedformsDialogFragment.shareFile(this, file)
    }

    companion object {
        private const val INVOICE_ID_KEY = "invoiceIdKey"
        private const val TYPE_ALERT_KEY = "typeAlertKey"
        private const val INVOICE_CHANGED_KEY = "invoiceChanged"

        /**
         * What the screen tells on opening: CREATE and TEMPLATE after the editor saved a new
         * invoice or template.
         */
        enum class TypeAlert { NONE, CREATE, TEMPLATE, SHOW_REPORTS }

        /**
         * Puts both extras that onCreate reads; the alert type decides which toast, if any,
         * appears on first open.
         */
        fun getIntent(context: Context, invoiceId: AccountingDocumentsInvoiceId, typeAlert: TypeAlert): Intent =
            Intent(context, DetailInvoiceActivity::class.java)
                .putExtra(INVOICE_ID_KEY, invoiceId.value)
                .putExtra(TYPE_ALERT_KEY, typeAlert)
    }
}
