/*
 * Captures the GetFeedTopicListForModeInteractor type at runtime for Kodein by subclassing its
 * TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListForModeInteractor

import org.kodein.type.TypeReference

class GetFeedTopicListForModeInteractorRef : TypeReference<GetFeedTopicListForModeInteractor>()
