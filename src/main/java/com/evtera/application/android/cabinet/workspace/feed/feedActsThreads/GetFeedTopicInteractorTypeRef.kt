/*
 * Captures the GetFeedTopicInteractor type for Kodein so the generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicInteractor

import org.kodein.type.TypeReference

class GetFeedTopicInteractorTypeRef : TypeReference<GetFeedTopicInteractor>()
