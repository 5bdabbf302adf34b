/*
 * Immutable entity for a person tied to one organization, keyed by a UserId rather than an id of
 * its own; all contact fields are required strings and only avatarUri may be null.
 */
package com.evtera.application.cabinet.domain.model.core.organization.responsible

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserId
import com.evtera.library.commons.architecture.domain.entity.Entity

data class Responsible(
    override val identity: UserId,
    val organizationId: OrganizationId,
    val name: String,
    val type: String,
    val email: String,
    val phone: String,
    val outsourcer: String,
    val avatarUri: String?,
) : Entity<UserId, Responsible>
