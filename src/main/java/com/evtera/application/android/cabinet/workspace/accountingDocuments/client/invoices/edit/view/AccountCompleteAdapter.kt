/*
 * Backs an account dropdown in which each row stacks an account's name over its number, with a
 * bank logo at the end. The row whose id equals selectedItemId gets a highlighted background. Rows
 * are built in code with Anko, a fresh layout on each getView call. All rows come from the
 * accounts list as assigned, because the filter never narrows it.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.android.cabinet.core.views.getSecondaryTextColor
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsAccount
import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon
import com.evtera.cabinet1c.R

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class AccountCompleteAdapter(val context: Context) : BaseAdapter(), Filterable {
    /**
     * This is a plain property: assigning a new list notifies nothing, while getCount and getView
     * read it on each call.
     */
    var accounts = emptyList<AccountingDocumentsAccount>()
    /**
     * Matched against each account's id in getView. The matching row gets the grey divider colour
     * and every other row gets white.
     */
    var selectedItemId: String? = null

    override fun getCount() = accounts.size

    /**
     * Returns the account number string rather than the account, so anything that turns the chosen
     * item into text gets the number.
     */
    override fun getItem(position: Int) = accounts[position].number

    /**
     * The position serves as the id, so ids shift whenever the list changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val account = accounts[position]

        return with(AnkoContext.createReusable(context, parent)) {
            with(linearLayout {
                horizontalPadding = dip(16)
                verticalPadding = dip(8)
                backgroundColorResource = if (selectedItemId == account.id)
                    R.color.divider_grey_medium
                else
                    R.color.white
                // Full width with weight 1 lets the text column take the leftover space, which
                // keeps the 18dp logo at the row's end.
                verticalLayout {
                    textView(account.name) {
                        textSize = 12f
                        textColor = getSecondaryTextColor().defaultColor
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.START or Gravity.TOP
                    }
                    textView(account.number){
                        textSize = 14f
                        textColor = getPrimaryTextColor().defaultColor
                    }.lparams(width = wrapContent, height = wrapContent) {
                        gravity = Gravity.START or Gravity.BOTTOM
                    }
                }.lparams(width = matchParent, height = wrapContent, weight = 1f)
                imageView {
                    lparams(width = dip(18), height = dip(18)) {
                        gravity = Gravity.END or Gravity.BOTTOM
                    }
                    // Uses the same icon table as AccountSelectionHandler. A null icon gives
                    // resource 0, which leaves the image empty.
                    imageResource = when (account.icon) {
                        BankIcon.SBERBANK -> R.drawable.ic_bank_sber
                        BankIcon.OTKRITIE -> R.drawable.ic_bank_otkritie
                        BankIcon.LOCKO -> R.drawable.ic_bank_loko
                        BankIcon.RAIFFEISENBANK -> R.drawable.ic_bank_raffaizen
                        BankIcon.TINKOFF -> R.drawable.ic_bank_tinkoff
                        BankIcon.DELO -> R.drawable.ic_bank_delo
                        BankIcon.BCS -> R.drawable.ic_bank_sphera
                        BankIcon.VTB -> R.drawable.ic_bank_vtb
                        BankIcon.MODULBANK -> R.drawable.ic_bank_modul
                        BankIcon.TOCHKA -> R.drawable.ic_bank_tochka
                        BankIcon.URALSIB -> R.drawable.ic_bank_uralsib
                        BankIcon.ALPHA -> R.drawable.ic_bank_aplpha
                        null -> 0
                    }
                }
            }) {
                // The row spans the parent's width and wraps its content height.
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)

                // Returns the LinearLayout out of the inner with, and the outer with then returns
                // it as the row view.
                return@with this
            }
        }
    }

    /**
     * Each call creates a new Filter. performFiltering returns empty FilterResults and
     * publishResults does nothing, so typed text never changes the rows.
     */
    override fun getFilter() = object : Filter() {
        override fun performFiltering(sequence: CharSequence?) = Filter.FilterResults()
        override fun publishResults(sequence: CharSequence?, results: Filter.FilterResults?) = Unit
    }
}
