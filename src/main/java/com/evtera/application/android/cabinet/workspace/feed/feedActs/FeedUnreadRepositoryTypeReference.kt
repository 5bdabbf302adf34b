/*
 * A Kodein type token that captures FeedUnreadRepository as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import org.kodein.type.TypeReference

internal class FeedUnreadRepositoryTypeReference : TypeReference<FeedUnreadRepository>()
