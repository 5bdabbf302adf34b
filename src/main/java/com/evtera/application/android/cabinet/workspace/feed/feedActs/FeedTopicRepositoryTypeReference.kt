/*
 * A Kodein type token that captures FeedTopicRepository as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import org.kodein.type.TypeReference

internal class FeedTopicRepositoryTypeReference : TypeReference<FeedTopicRepository>()
