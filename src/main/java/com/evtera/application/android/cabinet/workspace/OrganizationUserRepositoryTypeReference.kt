/*
 * Subclassing Kodein's TypeReference captures OrganizationUserRepository as a runtime type token
 * for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository

import org.kodein.type.TypeReference

class OrganizationUserRepositoryTypeReference : TypeReference<OrganizationUserRepository>()
