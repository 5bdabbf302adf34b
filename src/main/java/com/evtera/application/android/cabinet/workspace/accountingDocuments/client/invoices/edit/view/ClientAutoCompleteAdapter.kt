/*
 * Feeds client autocomplete entries to an adapter view, drawing each row as a padded vertical
 * layout with the client's name and shading the row whose id equals selectedItemId. The shown list
 * is replaced only through the clients setter, which notifies observers; getItem hands out the
 * name, and the filter never changes the data, so typed text does not narrow the list.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import com.evtera.application.android.cabinet.core.views.getPrimaryTextColor
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.cabinet1c.R

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class ClientAutoCompleteAdapter(private val context: Context) : BaseAdapter(), Filterable {

    /**
     * Only affects row backgrounds in getView; setting it sends no notification, so rows change
     * colour only when they are next drawn.
     */
    var selectedItemId: String? = null

    var clients: List<AccountingDocumentsClientAutocomplete> = emptyList()
        set(value) {
            field = value
            // An empty list goes to notifyDataSetInvalidated, which tells observers the data is no
            // longer valid; a non-empty one goes to notifyDataSetChanged, prompting a redraw.
            if (clients.isNotEmpty()) notifyDataSetChanged() else notifyDataSetInvalidated()
        }

    override fun getCount(): Int {
        return clients.size
    }

    override fun getItem(position: Int): Any? {
        // The name rather than the client object is returned, so the filter's default
        // result-to-string conversion yields the plain name when a row is picked.
        return clients[position].name
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as id, so ids are not stable once clients is reassigned.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val client = clients[position]
        // convertView is ignored, so each call inflates a fresh row.
        return with(AnkoContext.createReusable(context, parent)) {
            verticalLayout {

                horizontalPadding = dip(16)
                verticalPadding = dip(8)

                backgroundColorResource = if (selectedItemId == client.id) {
                    R.color.divider_grey_medium
                } else {
                    R.color.white
                }

                textView {
                    textSize = 14f
                    textColor = getPrimaryTextColor().defaultColor
                    text = client.name
                    layoutParams = ViewGroup.LayoutParams(
                        matchParent,
                        wrapContent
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
             * Empty results with no values, and publishResults does nothing, so filtering never
             * alters clients.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                return Filter.FilterResults()
            }

            override fun publishResults(charSequence: CharSequence?, results: Filter.FilterResults?) {
            }
        }
    }
}
