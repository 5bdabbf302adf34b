/*
 * Pull-to-refresh handler: it chooses between signalling the model's refresh subject and reloading
 * the paged list, then turns on the refresh indicator.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.paging.compose.LazyPagingItems

import com.evtera.library.commons.rx.onSignal

class OrganizationsRefreshAction(
    private val activity: OrganizationsActivity,
    private val model: OrganizationSwitchViewModel,
    private val items: LazyPagingItems<OrganizationData>
) {
    /**
     * Without search text and outside outsourcer mode, the model's subject is signalled; otherwise
     * the paging items reload directly. The indicator set at the end is turned off by the list
     * content once the refresh state is no longer Loading.
     */
    var refresh = {
        if (!activity.isOutsourcer && model.searchTextState.value.isEmpty()) {
            model.refreshSubject.onSignal()
        } else {
            items.refresh()
        }

        model.swipeRefreshState.isRefreshing = true
    }
}
