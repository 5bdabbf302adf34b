/*
 * Subclassing Kodein's TypeReference captures UpdateFeedThreadInteractor as a runtime type token
 * for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadInteractor
import org.kodein.type.TypeReference

class UpdateFeedThreadInteractorType: TypeReference<UpdateFeedThreadInteractor>()
