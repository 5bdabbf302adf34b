/*
 * Offers a fixed choice between two discount kinds, percent and ruble, as a filterable adapter
 * whose rows show a localized label and shade the entry equal to selectedItem. The list never
 * changes, so no notifications are sent, and the filter does nothing.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.cabinet1c.R

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class DiscountCompleteAdapter(private val context: Context) : BaseAdapter(), Filterable {

    /**
     * Compared with each row's enum value; null shades no row, and setting it does not trigger a
     * redraw.
     */
    var selectedItem: DiscountType? = null

    /**
     * The order fixes positions: 0 is PERCENT and 1 is RUBLE, which lets code in the same module
     * turn a clicked position back into a type.
     */
    internal val discounts = listOf(DiscountType.PERCENT, DiscountType.RUBLE)

    override fun getCount(): Int {
        return discounts.size
    }

    /**
     * Returns the enum itself, so the filter's default conversion would give its constant name,
     * such as PERCENT, not the localized label.
     */
    override fun getItem(position: Int): Any {
        return discounts[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = discounts[position]
        return with(AnkoContext.createReusable(context, parent)) {
            // A new horizontal row is built on every call; convertView is not reused.
            linearLayout {

                horizontalPadding = dip(16)
                verticalPadding = dip(8)

                backgroundColorResource = if (selectedItem == type) {
                    R.color.divider_grey_medium
                } else {
                    R.color.white
                }

                textView {
                    textSize = 14f
                    textColor = getPrimaryTextColor().defaultColor
                    setText(
                        when (type) {
                            DiscountType.PERCENT -> {
                                R.string.accounting_invoice_discount_in_percent
                            }
                            DiscountType.RUBLE -> {
                                R.string.accounting_invoice_discount_in_ruble
                            }
                        }
                    )
                    // The label fills the row, whose own height wraps the text.
                    layoutParams = ViewGroup.LayoutParams(
                        matchParent,
                        matchParent
                    )
                }
                layoutParams = ViewGroup.LayoutParams(
                    matchParent,
                    wrapContent
                )
            }
        }
    }

    override fun getFilter(): Filter {
        // No-op filter: the list is not filtered here
        return object : Filter() {
            /**
             * Same no-op as in the client adapter: empty results, nothing published.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                return Filter.FilterResults()
            }

            override fun publishResults(charSequence: CharSequence?, results: Filter.FilterResults?) {
            }
        }
    }

    companion object {
        /**
         * Nested in the companion object, so outside this class it is reached through Companion.
         */
        enum class DiscountType {
            PERCENT,
            RUBLE
        }
    }
}
