/*
 * Holds a member of an organization as an Entity keyed by a string identity, which is kept apart
 * from serviceId; either avatar field may be null.
 */
package com.evtera.application.cabinet.domain.model.core.organization

import com.evtera.application.cabinet.domain.model.core.feed.ChatSide
import com.evtera.library.commons.architecture.domain.entity.Entity

data class OrganizationUser(
    override val identity: String,
    val serviceId: String,
    val name: String,
    val position: String,
    val side: ChatSide,
    val service: Boolean,
    val avatar: String?,
    val avatarPreview: String?,
    val isMe: Boolean,
) : Entity<String, OrganizationUser>
