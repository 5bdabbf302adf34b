/*
 * Forwards a failed refresh load of the paged organization list to the view model's error handler;
 * every other refresh state is ignored.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

internal class OrganizationsRefreshErrorHandler(
    private val pagingList: LazyPagingItems<OrganizationData>,
    private val viewModel: OrganizationSwitchViewModel
) {
    fun handle() {
        (pagingList.loadState.refresh as? LoadState.Error)?.let {
            viewModel.errorHandler.handleError(it.error)
        }
    }
}
