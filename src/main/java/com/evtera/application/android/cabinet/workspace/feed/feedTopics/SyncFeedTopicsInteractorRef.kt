/*
 * Captures the SyncFeedTopicsInteractor type at runtime for Kodein by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor

import org.kodein.type.TypeReference

class SyncFeedTopicsInteractorRef : TypeReference<SyncFeedTopicsInteractor>()
