/*
 * Shows pages of contracts in ContractItemLayout rows and uses ContractListDiffs to detect changed
 * rows. onCreateViewHolder attaches the click handlers once per holder, and onBindViewHolder fills
 * the text on each bind. Row and icon clicks leave the adapter as two separate streams of the
 * clicked contract.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.views

import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evtera.application.android.cabinet.core.getFullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractType
import com.evtera.cabinet1c.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

internal class ContractListAdapter : PagingDataAdapter<AccountingDocumentsContract, RecyclerView.ViewHolder>(
    ContractListDiffs()
) {

    /**
     * PublishSubject passes items only to observers that are already subscribed. A click made
     * before anyone subscribes is lost.
     */
    val clickItemSubject = PublishSubject.create<AccountingDocumentsContract>()
    /**
     * hide() gives out a plain Observable, so subscribers cannot push items into the subject.
     */
    val clickItem = clickItemSubject.hide()

    val clickDuplicateSubject = PublishSubject.create<AccountingDocumentsContract>()
    val clickDuplicate = clickDuplicateSubject.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = AnkoComponentViewHolder(ContractItemLayout(), parent.context)
        val ui = viewHolder.ankoComponent
        // Subscribed once per holder. The position is read at click time because the holder is
        // reused for other rows. A click with no position or a null item, such as an unloaded
        // placeholder, is ignored.
        ui.root.throttleClicks().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                val position = viewHolder.bindingAdapterPosition
                if (position in 0 until itemCount) getItem(position)?.let { clickItemSubject.onNext(it) }
            }
        )
        // Same rule as the row click: the position is read when the click happens, and
        // out-of-range or null items are ignored.
        ui.duplicateView.throttleClicks().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                val position = viewHolder.bindingAdapterPosition
                if (position in 0 until itemCount) getItem(position)?.let { clickDuplicateSubject.onNext(it) }
            }
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as AnkoComponentViewHolder<*>) {
            val ui = ankoComponent as ContractItemLayout
            // Binding needs a loaded item. A null placeholder here ends in a RuntimeException.
            val item = getItem(position) ?: throw RuntimeException("Item not found")
            val context = itemView.context
            // When the number is missing, the docs_not_number string is shown instead of the
            // formatted number.
            ui.numberView.text = item.number?.let { context.getString(R.string.docs_number, it) } ?: context.getString(R.string.docs_not_number)
            // A missing date leaves the text empty, so a reused holder does not keep the previous
            // row's date.
            ui.dateView.text = item.date?.let { getFullDateServerTimeZoneFormat().format(it) } ?: ""
            ui.nameView.text = item.name
            // The icon is shown only for BUYER contracts. For every other type, GONE hides it and
            // also stops it taking clicks.
            ui.duplicateView.visibility = if (item.type == AccountingDocumentsContractType.BUYER) View.VISIBLE else View.GONE
        }
    }
}
