/*
 * A Kodein type token that captures FeedThreadRepository as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import org.kodein.type.TypeReference

internal class FeedThreadRepositoryTypeReference : TypeReference<FeedThreadRepository>()
