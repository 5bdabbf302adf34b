/*
 * Contract for one organization's documents, fetched once per call as an immutable list rather
 * than observed as a stream.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.documents.Document
import kotlinx.collections.immutable.ImmutableList
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface DocumentRepository {
    /**
     * Per-organization lookup; emits one list of documents.
     */
    fun get(id: OrganizationId): Single<ImmutableList<Document>>
}
