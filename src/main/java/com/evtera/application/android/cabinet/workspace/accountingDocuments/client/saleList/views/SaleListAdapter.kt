/*
 * Shows a paged list of sales as cards and reports taps on a card or on its duplicate icon as two
 * streams of the tapped sale. Each view holder subscribes to its throttled click sources once,
 * when it is created. It looks up the sale at click time through bindingAdapterPosition, so a
 * recycled holder reports the item it currently shows. Binding greys out template sales and
 * otherwise takes the status text and colour from the linked invoice's status. SaleListDiffs
 * decides which rows get rebound.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.views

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
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.textColorResource

class SaleListAdapter : PagingDataAdapter<AccountingDocumentsSale, RecyclerView.ViewHolder>(SaleListDiffs()) {

    /**
     * Hidden behind hide() so callers can only observe; a PublishSubject drops taps made while
     * nobody is subscribed.
     */
    private val clickItemSubject = PublishSubject.create<AccountingDocumentsSale>()
    val clickItem = clickItemSubject.hide()

    private val clickDuplicateSubject = PublishSubject.create<AccountingDocumentsSale>()
    val clickDuplicate = clickDuplicateSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AnkoComponentViewHolder<SaleItemLayout>(
                ankoComponent = SaleItemLayout(),
                context = parent.context
        ).apply {
            // A tap on a holder that is no longer bound, for example during a removal animation,
            // reports NO_POSITION and is ignored; a null placeholder at a valid position throws
            // instead.
            ankoComponent.root.throttleClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { if (bindingAdapterPosition != RecyclerView.NO_POSITION) clickItemSubject.onNext(getItem(bindingAdapterPosition) ?: throw RuntimeException("Item not found")) }
            ankoComponent.duplicateView.throttleClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy { if (bindingAdapterPosition != RecyclerView.NO_POSITION) clickDuplicateSubject.onNext(getItem(bindingAdapterPosition) ?: throw RuntimeException("Item not found")) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because onCreateViewHolder creates only this holder type and
        // there are no other view types.
        val ankoComponentViewHolder = holder as AnkoComponentViewHolder<SaleItemLayout>
        val ankoComponent = ankoComponentViewHolder.ankoComponent
        // PagingDataAdapter returns null for a not-yet-loaded placeholder, which is turned into a
        // crash here.
        val item = getItem(position) ?: throw RuntimeException("Item not found")
        val context = ankoComponentViewHolder.itemView.context
        // The branches set the text colour as a side effect and yield the string resource. The
        // template check wins over any invoice, so a template with a PAID invoice still shows the
        // template text in grey.
        ankoComponent.statusView.setText(
                if (item.template) {
                    ankoComponent.statusView.textColorResource = R.color.grey_aa
                    R.string.accounting_sale_status_template
                } else {
                    when (item.invoice?.status) {
                        AccountingDocumentsInvoiceStatus.PAID -> {
                            ankoComponent.statusView.textColorResource = R.color.green
                            R.string.accounting_sale_status_paid
                        }
                        AccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> {
                            ankoComponent.statusView.textColorResource = R.color.blue
                            R.string.accounting_sale_status_partially
                        }
                        AccountingDocumentsInvoiceStatus.CANCELLED -> {
                            ankoComponent.statusView.textColorResource = R.color.grey_aa
                            R.string.accounting_invoice_status_cancelled
                        }
                        AccountingDocumentsInvoiceStatus.NOT_PAID -> {
                            ankoComponent.statusView.textColorResource = R.color.red
                            R.string.accounting_sale_status_not_paid
                        }
                        // This branch covers a sale with no invoice as well as an invoice whose
                        // status is null.
                        null -> {
                            ankoComponent.statusView.textColorResource = R.color.grey_aa
                            R.string.accounting_sale_status_no_invoice
                        }
                    }
                }
        )
        // Every template-dependent property is set in both cases on each bind, because a recycled
        // holder may still carry a previous sale's colours.
        ankoComponent.duplicateView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, if (item.template) R.color.grey_aa else R.color.history_inactive)
        )
        ankoComponent.root.setCardBackgroundColor(ContextCompat.getColor(context, if (item.template) R.color.light_gray else R.color.white))
        ankoComponent.numberView.text = context.getString(R.string.docs_number, item.number)
        ankoComponent.dateView.text = getFullDateServerTimeZoneFormat().format(item.date)
        // The sum uses the secondary text colour for templates and the primary colour otherwise,
        // matching the greyed card.
        ankoComponent.sumView.text = PriceUtils.getSpanCurrencyFormat(
                context,
                item.sum,
                if (item.template) context.getSecondaryTextColor() else context.getPrimaryTextColor(),
                priceFormatType = PriceUtils.PriceFormatType.SEMIBOLD
        )
    }
}
