/*
 * Kodein type token for OrganizationRepository, kept through this subclass's generic supertype for
 * exact-type lookup.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.application.cabinet.domain.repository.OrganizationRepository

import org.kodein.type.TypeReference

class OrganizationRepositoryTypeRef:
    TypeReference<OrganizationRepository>()
