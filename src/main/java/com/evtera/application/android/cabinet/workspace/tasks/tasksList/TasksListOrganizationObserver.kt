/*
 * Stores the latest organization on the fragment, or null when the Optional is empty. Only when
 * one is present does it run TasksListOrganizationSelected to reset the list for it.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

class TasksListOrganizationObserver(private val fragment: TasksListFragment): (Optional<Organization>) -> Unit {
    override fun invoke(optional: Optional<Organization>) {
        fragment.organization = optional.orNull()
        optional.ifPresent(TasksListOrganizationSelected(fragment))
    }
}
