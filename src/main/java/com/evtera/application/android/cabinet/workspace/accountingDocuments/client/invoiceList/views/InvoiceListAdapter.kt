/*
 * Shows paged invoices as cards built from InvoiceItemLayout, and turns card and duplicate-icon
 * taps into two read-only streams of the tapped invoice. Binding sets the status text, the colours
 * and the sum from the template flag first and the payment status second. Click subscriptions are
 * made once per holder at creation. They look up the item only when a tap arrives, so a recycled
 * holder always reports the invoice it currently shows.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.views

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.core.getFullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.setTextColorResource

class InvoiceListAdapter : PagingDataAdapter<AccountingDocumentsInvoice, RecyclerView.ViewHolder>(
    InvoiceListDiffs()
) {
    /**
     * Only the holder click handlers push into these subjects; hide() gives subscribers the
     * observable side alone, so they cannot emit into it.
     */
    private val clickInvoiceSubject = PublishSubject.create<AccountingDocumentsInvoice>()
    val clickInvoiceClient = clickInvoiceSubject.hide()

    private val clickDuplicateSubject = PublishSubject.create<AccountingDocumentsInvoice>()
    val clickDuplicate = clickDuplicateSubject.hide()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume every holder came from onCreateViewHolder below; any other holder or
        // layout type fails with ClassCastException.
        val ankoHolder = holder as AnkoComponentViewHolder<*>
        val ui = ankoHolder.ankoComponent as InvoiceItemLayout
        // A null item throws instead of drawing an empty card, so this adapter needs every bound
        // position to be loaded.
        val item = getItem(position) ?: throw RuntimeException("Item not found")
        val context = ankoHolder.itemView.context

        // The template flag overrides the status: a template marked PAID still shows the template
        // label in grey_aa. Each branch sets the colour as a side effect before it returns the
        // string resource.
        ui.statusView.setText(
            if (item.template) {
                ui.statusView.setTextColorResource(R.color.grey_aa)
                R.string.accounting_invoice_status_template
            } else when (item.status) {
                AccountingDocumentsInvoiceStatus.NOT_PAID -> {
                    ui.statusView.setTextColorResource(R.color.red)
                    R.string.accounting_invoice_status_not_paid
                }
                AccountingDocumentsInvoiceStatus.PAID -> {
                    ui.statusView.setTextColorResource(R.color.green)
                    R.string.accounting_invoice_status_paid
                }
                AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> {
                    ui.statusView.setTextColorResource(R.color.blue)
                    R.string.accounting_invoice_status_partially
                }
                AccountingDocumentsInvoiceStatus.CANCELLED -> {
                    ui.statusView.setTextColorResource(R.color.grey_aa)
                    R.string.accounting_invoice_status_cancelled
                }
            }
        )

        // Templates tint the duplicate icon grey_aa and other invoices use history_inactive; the
        // icon stays clickable either way.
        ui.duplicateView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (item.template) R.color.grey_aa else R.color.history_inactive
                )
            )

        // Templates use a light_gray card background and others use white. Because this is set on
        // every bind, a recycled card never keeps the previous item's colour.
        ui.root.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (item.template) R.color.light_gray else R.color.white
            )
        )

        ui.numberView.text = context.getString(R.string.docs_number, item.number)
        ui.dateView.text = getFullDateServerTimeZoneFormat().format(item.date)
        // The sum is dimmed for templates and for cancelled invoices. For example, a non-template
        // CANCELLED invoice gets the secondary text colour, and a NOT_PAID one gets the primary.
        ui.sumView.text = PriceUtils.getSpanCurrencyFormat(
            context = context,
            sum = item.sum,
            sumTextColor = if (item.template || item.status == AccountingDocumentsInvoiceStatus.CANCELLED) context.getSecondaryTextColor()
            else context.getPrimaryTextColor(),
            dotSeparatorTextColor = null,
            priceFormatType = PriceUtils.PriceFormatType.SEMIBOLD
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = InvoiceItemLayout().let { AnkoComponentViewHolder(it, parent.context) }

        // The position is read when the tap arrives, not when the holder is created. NO_POSITION,
        // meaning a holder no longer tied to a row, makes the tap do nothing rather than throw.
        holder.ankoComponent.root
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@subscribeBy
                    val item = getItem(position) ?: throw RuntimeException(
                        "Item not found"
                    )
                    clickInvoiceSubject.onNext(item)
                }
            )

        // This mirrors the card handler for the duplicate icon and feeds clickDuplicate. Its
        // throttled stream is separate from the card's, so a tap here is not suppressed by an
        // earlier card tap.
        holder.ankoComponent.duplicateView
            .throttleClicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    val position = holder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@subscribeBy
                    val item = getItem(position) ?: throw RuntimeException(
                        "Item not found"
                    )
                    clickDuplicateSubject.onNext(item)
                }
            )

        return holder
    }
}
