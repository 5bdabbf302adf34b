/*
 * Shows a paged list of accounting groups and clients, each kind with its own layout, and
 * republishes row taps as typed events. getItemViewType picks 0 for groups and 1 for clients.
 * onCreateViewHolder builds the matching layout and wires its throttled clicks once per holder,
 * and onBindViewHolder fills the texts for the current position. Observers subscribe to
 * clickClient and clickGroup, which hide the subjects so callers cannot emit into them.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.views

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TypefaceSpan
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.core.currencyFormatFraction
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.AccountingClientItem
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.min
import kotlin.math.roundToLong

class AccountingClientsAdapter : PagingDataAdapter<AccountingClientItem, RecyclerView.ViewHolder>(AccountingClientsDiffs()) {

    /**
     * Emits a client on the main thread when its row is tapped and the holder still has a valid
     * position.
     */
    val clickClientSubject = PublishSubject.create<AccountingClientItem.ClientItem>()
    val clickClient = clickClientSubject.hide()

    val clickGroupSubject = PublishSubject.create<AccountingClientItem.GroupItem>()
    val clickGroup = clickGroupSubject.hide()

    /**
     * Paging returns null for a position that is not loaded yet. This throws a RuntimeException
     * instead of binding an empty row, so every caller below treats the item as present.
     */
    fun getItemRequire(position: Int) =
        getItem(position) ?: throw RuntimeException("Item not found")

    /**
     * These numbers must match the branches in onCreateViewHolder and onBindViewHolder. Any other
     * value makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int) =
        when (getItemRequire(position)) {
            is AccountingClientItem.GroupItem -> 0
            is AccountingClientItem.ClientItem -> 1
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The subscription is made once per holder, so the item is looked up at tap time
            // through bindingAdapterPosition rather than captured at bind time.
            0 -> AnkoComponentViewHolder(GroupItemLayout(), parent.context).apply {
                ankoComponent.root.throttleClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy {
                        // A holder that is being removed or is not yet bound reports NO_POSITION,
                        // and looking that position up would fail, so such taps are dropped.
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            clickGroupSubject.onNext(getItemRequire(bindingAdapterPosition) as AccountingClientItem.GroupItem)
                        }
                    }
            }
            1 -> AnkoComponentViewHolder(ClientItemLayout(), parent.context).apply {
                ankoComponent.root.throttleClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            clickClientSubject.onNext(getItemRequire(bindingAdapterPosition) as AccountingClientItem.ClientItem)
                        }
                    }
            }
            else -> throw Exception("Unknown viewType: $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Holders come only from onCreateViewHolder, so this cast holds. The is-checks below skip
        // binding if the layout does not match the view type.
        val ankoComponent = (holder as AnkoComponentViewHolder<*>).ankoComponent

        when (viewType) {
            0 -> if (ankoComponent is GroupItemLayout) {
                val group = getItemRequire(position) as AccountingClientItem.GroupItem
                ankoComponent.nameView.text = group.name
            }
            1 -> if (ankoComponent is ClientItemLayout) {
                val context = ankoComponent.root.context
                val client = getItemRequire(position) as AccountingClientItem.ClientItem
                ankoComponent.nameView.text = client.name
                ankoComponent.innView.text = context.getString(R.string.accounting_clients_inn, client.inn)

                // A zero debt hides the line. Any other value, negative included, shows it.
                ankoComponent.debtView.isVisible = client.debt != 0

                ankoComponent.debtView.text = SpannedString(SpannableStringBuilder().apply {
                    append(context.getString(R.string.accounting_clients_debt))
                    append(" ")
                    val span = TypefaceSpan("sans-serif-medium")
                    // Marks where the amount starts, so the medium typeface covers only the number
                    // and not the label or currency text.
                    val length = this.length
                    // The amount is capped and rounded to two decimals before formatting
                    val str = currencyFormatFraction()
                        .format((min(client.debt.toDouble(), 9.99999999999999E12) * 100.0).roundToLong() / 100.0)
                        .trim()
                    // The amount comes from the rounding above: a debt of 1234 becomes 123400, is
                    // rounded, and is divided back to 1234.0. Any debt above the cap is shown as
                    // the cap.
                    append(str.toString())
                    setSpan(span, length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    append(" ")
                    append(context.getString(R.string.main_format_rub))
                })
            }
        }
    }
}
