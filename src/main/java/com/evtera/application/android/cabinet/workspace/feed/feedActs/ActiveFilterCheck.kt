/*
 * Reports whether a search or filter is active: true when the search text is non-blank or the
 * filter set is non-empty.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.State
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument

class ActiveFilterCheck(
    private val state: State<DataSourceArgument?>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val hasSearch = state.value?.filterParams?.searchText?.isBlank() ?: true
        val hasFilters = state.value?.filterParams?.filterSet?.isEmpty() ?: true

        // A null state, parameters or value counts as inactive.
        return (!hasSearch || !hasFilters)
    }
}
