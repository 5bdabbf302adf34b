/*
 * A Kodein type token that captures FeedParticipantRepository as a full generic type for
 * dependency lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import org.kodein.type.TypeReference

internal class FeedParticipantRepositoryTypeReference : TypeReference<FeedParticipantRepository>()
