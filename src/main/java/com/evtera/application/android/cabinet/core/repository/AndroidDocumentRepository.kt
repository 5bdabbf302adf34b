/*
 * Fetches an organization's documents through OrganizationApi and turns them into domain Document
 * objects. get passes the organization's raw id value to getDocuments. Inside the map of whatever
 * that call returns, it sorts the entries by their order field and copies each one, field by
 * field, into a Document. Each Document's nextDoc holds NestedDocument copies of that entry's
 * child documents. The repository keeps no state between calls, so every get fetches and maps
 * again.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.documents.Document
import com.evtera.application.cabinet.domain.model.core.organization.documents.DocumentId
import com.evtera.application.cabinet.domain.model.core.organization.documents.NestedDocument
import com.evtera.application.cabinet.domain.repository.DocumentRepository
import kotlinx.collections.immutable.toImmutableList

class AndroidDocumentRepository(
    private val organizationApi: OrganizationApi,
    server: CabinetContracts.Server
) : DocumentRepository {

    /**
     * The returned list is immutable, but each Document's nextDoc is a fresh mutable ArrayList
     * built from the child entries. identity and guid are both filled from the same guid field,
     * and organizationId is wrapped back into OrganizationId from the raw value.
     */
    override fun get(id: OrganizationId) = organizationApi.getDocuments(id.value, 1).map {
        // sortedBy is stable, so entries with equal order keep the API's sequence; for orders 2,
        // 1, 2 the result is the 1 entry, then the two 2 entries in their received order. Only the
        // top level is sorted: child entries stay in the order the API lists them.
        it.sortedBy { item -> item.order }.map { document ->
            Document(
                identity = DocumentId(document.guid),
                organizationId = OrganizationId(document.organizationId),

                version = document.version,
                docId = document.docId,
                guid = document.guid,
                contractId = document.contractId,

                name = document.name,
                subtitle = document.subtitle,
                actualy = document.actualy,
                date = document.date,
                formId = document.formId,
                order = document.order,
                rules = document.rules,
                group = document.group,
                nextDoc = ArrayList(document.nextDoc.map { nestedDocument ->
                    NestedDocument(
                        identity = DocumentId(nestedDocument.guid),
                        organizationId = OrganizationId(nestedDocument.organizationId),

                        version = nestedDocument.version,
                        docId = nestedDocument.docId,
                        guid = nestedDocument.guid,
                        contractId = nestedDocument.contractId,

                        name = nestedDocument.name,
                        subtitle = nestedDocument.subtitle,
                        actualy = nestedDocument.actualy,
                        date = nestedDocument.date,
                        formId = nestedDocument.formId,
                        order = nestedDocument.order
                    )
                })
            )
        }.toImmutableList()
    }
}
