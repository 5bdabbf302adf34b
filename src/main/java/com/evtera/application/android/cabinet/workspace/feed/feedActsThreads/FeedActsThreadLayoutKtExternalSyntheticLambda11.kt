/*
 * Reports whether the current data source carries an active search or filter. A non-blank search
 * text decides first, and only then is the filter set checked.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument

class FeedActsThreadLayoutKtExternalSyntheticLambda11(
    val dataSourceState: MutableState<DataSourceArgument?>,
) : Function0<Boolean> {
    public override fun invoke(): Boolean {
        val value = dataSourceState.value
        val searchText: String? = if (value != null) value.filterParams.searchText else null
        val hasSearchOrFilters: Boolean
        // Null or blank text such as "  " falls through to the filter check. A null data source
        // gives false, because both values then resolve to null.
        if (searchText == null || searchText.isBlank()) {
            val value1 = dataSourceState.value
            val collection: Collection<*>? = if (value1 != null) value1.filterParams.filterSet else null
            hasSearchOrFilters = !(collection == null || collection.isEmpty())
        } else {
            hasSearchOrFilters = true
        }
        return hasSearchOrFilters
    }
}
