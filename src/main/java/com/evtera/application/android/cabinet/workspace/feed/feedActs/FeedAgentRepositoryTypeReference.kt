/*
 * A Kodein type token that captures FeedAgentRepository as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import org.kodein.type.TypeReference

internal class FeedAgentRepositoryTypeReference : TypeReference<FeedAgentRepository>()
