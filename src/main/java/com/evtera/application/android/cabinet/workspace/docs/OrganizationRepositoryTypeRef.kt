/*
 * Captures OrganizationRepository as a Kodein TypeReference, so the type stays available at
 * runtime despite erasure.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.cabinet.domain.repository.OrganizationRepository

import org.kodein.type.TypeReference

internal class OrganizationRepositoryTypeRef: TypeReference<OrganizationRepository>()
