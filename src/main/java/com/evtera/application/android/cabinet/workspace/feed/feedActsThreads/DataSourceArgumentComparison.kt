/*
 * Treats two data source arguments as equal when their start id, filter set and search text all
 * match. Any other filter param field is ignored by this comparison.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument

private object DataSourceArgumentComparison : (DataSourceArgument, DataSourceArgument) -> Boolean {
    override fun invoke(oldArgument: DataSourceArgument, newArgument: DataSourceArgument): Boolean =
        oldArgument.startId == newArgument.startId &&
                oldArgument.filterParams.filterSet == newArgument.filterParams.filterSet &&
                oldArgument.filterParams.searchText == newArgument.filterParams.searchText
}
