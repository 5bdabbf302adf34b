/*
 * Resets the task list for a newly chosen organization. It clears filters, drops the selected
 * date, restarts loading at the current date and scrolls the pager back to the first page.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenCreated
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import java.util.Date

class TasksListOrganizationSelected(private val fragment: TasksListFragment): (Organization) -> Unit {
    override fun invoke(selectedOrganization: Organization) {
        val currentOrganizationId: OrganizationId? = fragment.loadingParamsSubject.value?.organizationId
        val selectedOrganizationId: OrganizationId = selectedOrganization.identity
        // Reselecting the organization already in the loading params changes nothing; with no
        // loading params yet, any organization counts as new.
        if (currentOrganizationId != selectedOrganizationId) {
            fragment.filterStateSubject.onNext(FilterParams(null, null, null, null))
            fragment.selectedDateState.value = null
            fragment.loadingParamsSubject.onNext(LoadingParams(selectedOrganizationId, Date()))
            fragment.launchWhenCreated { fragment.scrollPagerToFirstPage() }
        }
    }
}
