/*
 * Captures the FeedAgentRepository type for Kodein so the generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository

import org.kodein.type.TypeReference

class FeedAgentRepositoryTypeRef : TypeReference<FeedAgentRepository>()
