package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub

class OrganizationsListOrStateContent(
    private val isEmptyStateVisible: State<Boolean>,
    private val pagingList: LazyPagingItems<OrganizationData>,
    private val model: OrganizationSwitchViewModel,
    private val activity: OrganizationsActivity
) {

    @Composable
    operator fun invoke() {
        // Any refresh state other than Loading, finished or failed, ends the swipe-refresh
        // indicator that the refresh handler started, whichever branch is shown below.
        if (pagingList.loadState.refresh !is LoadState.Loading) model.swipeRefreshState.isRefreshing = false
        // Checked in order: a refresh error wins over loading, and the empty state applies only
        // once loading has finished.
        when {
            pagingList.loadState.refresh is LoadState.Error -> ScrollableStub()
            // The full-screen progress is only shown when the load was not started by a pull-to-refresh
            pagingList.loadState.refresh is LoadState.Loading && !model.swipeRefreshState.isRefreshing -> ProgressBarLayout()
            pagingList.loadState.refresh is LoadState.NotLoading && isEmptyStateVisible.value -> {
                activity.EmptyStateLayout(model.isFiltered)
            }
            else -> {
                activity.OrganizationsList(pagingList, model)
            }
        }
    }

}
