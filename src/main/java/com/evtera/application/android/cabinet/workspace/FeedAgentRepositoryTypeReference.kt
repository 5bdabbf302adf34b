/*
 * Subclassing Kodein's TypeReference captures FeedAgentRepository as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository

import org.kodein.type.TypeReference

class FeedAgentRepositoryTypeReference : TypeReference<FeedAgentRepository>()
