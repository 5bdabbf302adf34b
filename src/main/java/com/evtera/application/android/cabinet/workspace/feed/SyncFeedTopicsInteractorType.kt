/*
 * Subclassing Kodein's TypeReference captures SyncFeedTopicsInteractor as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor
import org.kodein.type.TypeReference

class SyncFeedTopicsInteractorType: TypeReference<SyncFeedTopicsInteractor>()
