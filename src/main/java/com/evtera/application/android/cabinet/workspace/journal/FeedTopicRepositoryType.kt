/*
 * Captures FeedTopicRepository as a Kodein TypeReference, keeping the generic type argument
 * readable at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository

import org.kodein.type.TypeReference

class FeedTopicRepositoryType : TypeReference<FeedTopicRepository>()
