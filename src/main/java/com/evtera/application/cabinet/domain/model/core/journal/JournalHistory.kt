/*
 * Light summary of a journal holding its period, organization, id and status, without units,
 * services or sums.
 */
package com.evtera.application.cabinet.domain.model.core.journal

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import java.util.Date

data class JournalHistory(
    val period: Date,
    val organizationId: OrganizationId,
    val id: JournalId,
    val status: JournalStatus
)
