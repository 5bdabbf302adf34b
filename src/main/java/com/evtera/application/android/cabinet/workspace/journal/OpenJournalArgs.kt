/*
 * Holds an organization id together with an optional journal id and an optional date as one
 * immutable value.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import java.util.Date

data class OpenJournalArgs(
    val organizationId: OrganizationId,
    val id: JournalId?,
    val date: Date?
)
