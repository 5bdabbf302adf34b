/*
 * A Kodein type token that captures FeedChatRepository as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import org.kodein.type.TypeReference

internal class FeedChatRepositoryTypeReference : TypeReference<FeedChatRepository>()
