/*
 * Captures the OrganizationRepository type at runtime for Kodein by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.repository.OrganizationRepository

import org.kodein.type.TypeReference

class OrganizationRepositoryRef : TypeReference<OrganizationRepository>()
