/*
 * Renders one row of the paged organizations list. It reads the organization at the given index,
 * shows it with the activity's outsourcer and feed flags, and attaches a click handler that starts
 * the selection flow.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems

import kotlinx.coroutines.CoroutineScope

class OrganizationsActivityOrganizationsListItem(
    private val pagingList: LazyPagingItems<OrganizationData>,
    private val activity: OrganizationsActivity,
    private val scope: CoroutineScope,
    private val model: OrganizationSwitchViewModel
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Reading by index can return null for a row that is not loaded yet; such a row draws
        // nothing.
        pagingList[index]?.also {
            OrganizationItem(
                data = it,
                isOutsourcerMode = activity.isOutsourcer,
                isFeedOrganizationsList = activity.isFeedOrganizationsList,
                onItemClick = remember(scope, model, it, activity) {
                    OrganizationsActivityOrganizationsListItemClick(scope, model, it, activity)
                }
            )
        }
    }

}
