package com.evtera.application.cabinet.domain.model.core.organization.documents

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.architecture.domain.entity.Entity
import java.util.ArrayList
import java.util.Date

/**
 * Entity keyed by identity, yet data-class equality compares all fields, including nextDoc.
 */
data class Document(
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
    val rules: Boolean,
    val group: String,
    val nextDoc: List<NestedDocument>,
) : Entity<DocumentId, Document>