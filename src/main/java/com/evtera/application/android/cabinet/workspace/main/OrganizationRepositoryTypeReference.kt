/*
 * Kodein TypeReference subclass that captures OrganizationRepository as a concrete type token.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.cabinet.domain.repository.OrganizationRepository

import org.kodein.type.TypeReference

internal class OrganizationRepositoryTypeReference : TypeReference<OrganizationRepository>()
