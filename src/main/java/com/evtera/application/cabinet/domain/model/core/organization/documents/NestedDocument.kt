/*
 * A child entry held in Document.nextDoc. It repeats Document's fields except rules, group and its
 * own nested list, so nesting stops one level down. Its identity reuses DocumentId.
 */
package com.evtera.application.cabinet.domain.model.core.organization.documents

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.architecture.domain.entity.Entity
import java.util.Date

data class NestedDocument(
    override val identity: DocumentId,
    val organizationId: OrganizationId,
    val guid: String,
    val contractId: String,
    val name: String,
    val subtitle: String,
    val actualy: Boolean,
    val date: Date?,
    val version: String,
    val docId: String,
    val formId: String,
    val order: Int,
) : Entity<DocumentId, NestedDocument>
