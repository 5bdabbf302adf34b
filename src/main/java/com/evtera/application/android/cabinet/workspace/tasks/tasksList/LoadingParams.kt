package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import java.util.Date

/**
 * equals stays generated over both fields, so the custom hashCode holds only while equal
 * organizationIds have equal value.
 */
data class LoadingParams(
    val organizationId: OrganizationId,
    val date: Date
) {
    // Date comes first in hashing and in the string form
    override fun hashCode(): Int = date.hashCode() * 31 + organizationId.value.hashCode()

    override fun toString(): String = "LoadingParams(date=$date, organizationId=$organizationId)"
}
