/*
 * Holds an agent's contact details, tied to an organization through OrganizationId; only avatarUrl
 * may be null.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

data class FeedAgent(
    val id: String,
    val name: String,
    val phone: String,
    val email: String,
    val position: String,
    val avatarUrl: String?,
    val organizationId: OrganizationId
)
