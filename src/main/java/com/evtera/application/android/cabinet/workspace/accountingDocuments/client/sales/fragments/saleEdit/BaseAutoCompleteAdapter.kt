/*
 * Holds an externally supplied list of items for an auto-complete dropdown and renders each as a
 * padded text row. The row whose id equals selectedItemId gets a grey background. Subclasses
 * provide only a display name and an id per item. The built-in filter changes nothing, so the
 * dropdown shows exactly the list last assigned to items.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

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
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

abstract class BaseAutoCompleteAdapter<T, I>(val context: Context) : BaseAdapter(), Filterable {

    var items: List<T> = listOf()
        set(value) {
            // Store before notifying so that adapter callbacks already read the new list.
            field = value
            // An empty list calls notifyDataSetInvalidated; any non-empty list calls
            // notifyDataSetChanged.
            if (value.isNotEmpty()) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }

    /**
     * Changing this does not notify the adapter, so the highlight only updates when rows are
     * rebuilt.
     */
    var selectedItemId: I? = null

    override fun getCount(): Int = items.size

    /**
     * Returns the display name string, not the item itself.
     */
    override fun getItem(position: Int): Any = getName(items[position])

    // Items are supplied from outside, so filtering is a no-op
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(sequence: CharSequence?): FilterResults {
                // An empty FilterResults has count 0 and null values, and publishResults ignores
                // it.
                return FilterResults()
            }

            override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            }
        }
    }

    /**
     * Ids are positions, so they are not stable when the list is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        // convertView is never reused: every call inflates a fresh layout.
        val context = AnkoContext.createReusable(this.context, parent)
        return with(context) {
            verticalLayout()
        }.apply {
            horizontalPadding = dip(16)
            verticalPadding = dip(8)
            // Ids are compared with ==, i.e. equals(), so a null selectedItemId highlights nothing
            // unless an item's id is also null.
            backgroundColorResource = if (selectedItemId == item.getId()) R.color.divider_grey_medium else R.color.white
            textView {
                textSize = 14f
                setTextColor(getPrimaryTextColor())
                text = getName(item)
                layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            }
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        }
    }

    abstract fun getName(item: T): String

    abstract fun T.getId(): I

}
