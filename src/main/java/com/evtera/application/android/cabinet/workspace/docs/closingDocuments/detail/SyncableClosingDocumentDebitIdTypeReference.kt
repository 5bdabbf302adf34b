/*
 * Kodein token for a Syncable that accepts ClosingDocumentDebitId or any supertype of it, and the
 * in projection is part of the captured type.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.service.syncable.Syncable

import org.kodein.type.TypeReference

class SyncableClosingDocumentDebitIdTypeReference : TypeReference<Syncable<in ClosingDocumentDebitId>>()
