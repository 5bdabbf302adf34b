/*
 * Shows a retry button in a lazy list row that re-runs failed page loads of the given paging
 * items.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

@Composable
fun LazyItemScope.OrganizationsListRetryItem(
    activity: OrganizationsActivity,
    items: LazyPagingItems<OrganizationData>,
) {
    // Keying remember on items keeps the same lambda across recompositions until the items object
    // changes.
    val retryAction: () -> Unit = remember(items) {
        {
            items.retry()
        }
    }

    activity.RetryButton(retryAction)
}
