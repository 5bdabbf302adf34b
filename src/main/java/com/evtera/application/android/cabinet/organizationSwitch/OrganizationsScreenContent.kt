/*
 * Builds the body of the organizations screen. It installs a back handler that intercepts the
 * system back press and wraps the content in a swipe-refresh container driven by the model's
 * refresh state. The container's refresh callback comes from OrganizationsRefreshAction. Its
 * content is either the list or a loading, error or empty state, chosen from the paging load
 * state. Both callbacks are remembered, so they are rebuilt only when the activity, model or
 * paging list changes.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh

class OrganizationsScreenContent(
    private val isEmptyStateVisible: State<Boolean>,
    private val pagingList: LazyPagingItems<OrganizationData>,
    private val model: OrganizationSwitchViewModel,
    private val activity: OrganizationsActivity
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        BackHandler(onBack = remember(activity, model) { OrganizationsBackAction(activity, model) })

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            PrimarySwipeRefresh(
                state = model.swipeRefreshState,
                modifier = Modifier.fillMaxSize(),
                onRefresh = remember(activity, model, pagingList) {
                    // Only the refresh lambda is passed on; the wrapper object just holds the
                    // references that lambda uses.
                    OrganizationsRefreshAction(activity, model, pagingList).refresh
                },
                content = { OrganizationsListOrStateContent(isEmptyStateVisible, pagingList, model, activity)() }
            )
        }
    }

}
