/*
 * Subclassing Kodein's TypeReference captures OrganizationRepository as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.repository.OrganizationRepository

import org.kodein.type.TypeReference

class OrganizationRepositoryTypeReference : TypeReference<OrganizationRepository>()
