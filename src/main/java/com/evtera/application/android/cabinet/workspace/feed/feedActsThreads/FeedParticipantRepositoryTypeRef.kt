/*
 * Captures the FeedParticipantRepository type for Kodein so the generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository

import org.kodein.type.TypeReference

class FeedParticipantRepositoryTypeRef : TypeReference<FeedParticipantRepository>()
