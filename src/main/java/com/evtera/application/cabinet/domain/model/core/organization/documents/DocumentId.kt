/*
 * Wraps a document's string key; data-class equality compares that value alone.
 */
package com.evtera.application.cabinet.domain.model.core.organization.documents

data class DocumentId(

    /** Значение. */
    val value: String,
)
