/*
 * Subclassing Kodein's TypeReference captures FeedChatRepository as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository

import org.kodein.type.TypeReference

class FeedChatRepositoryTypeReference : TypeReference<FeedChatRepository>()
