/*
 * Subclassing Kodein's TypeReference captures UpdateFeedThreadUpdateInteractor as a runtime type
 * token, keeping the generic argument available.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadUpdateInteractor
import org.kodein.type.TypeReference

class UpdateFeedThreadUpdateInteractorType: TypeReference<UpdateFeedThreadUpdateInteractor>()
