/*
 * A Kodein type token that captures OrganizationUserRepository as a full generic type for
 * dependency lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import org.kodein.type.TypeReference

internal class OrganizationUserRepositoryTypeReference : TypeReference<OrganizationUserRepository>()
