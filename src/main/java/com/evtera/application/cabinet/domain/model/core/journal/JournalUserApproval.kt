/*
 * Records an approval with its author string, the organization user who gave it and the date.
 */
package com.evtera.application.cabinet.domain.model.core.journal

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import java.util.Date

data class JournalUserApproval(
    val author: String,
    val user: OrganizationUser,
    val date: Date
)
