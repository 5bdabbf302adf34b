/*
 * Composable function object that renders the paged organization list by delegating to the
 * activity's OrganizationsList with the stored items and view model.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

internal class OrganizationsListContent(
    private val activity: OrganizationsActivity,
    private val items: LazyPagingItems<OrganizationData>,
    private val model: OrganizationSwitchViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.OrganizationsList(items, model)
    }
}
