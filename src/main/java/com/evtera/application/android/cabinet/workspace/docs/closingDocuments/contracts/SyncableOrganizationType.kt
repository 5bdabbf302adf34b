/*
 * Kodein type token for a Syncable consuming OrganizationId; it keeps the generic argument and its
 * in-projection at runtime for lookups.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import org.kodein.type.TypeReference

internal class SyncableOrganizationType : TypeReference<Syncable<in OrganizationId>>()
