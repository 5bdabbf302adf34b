/*
 * Captures the FeedChatRepository type for Kodein so the generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository

import org.kodein.type.TypeReference

class FeedChatRepositoryTypeRef : TypeReference<FeedChatRepository>()
