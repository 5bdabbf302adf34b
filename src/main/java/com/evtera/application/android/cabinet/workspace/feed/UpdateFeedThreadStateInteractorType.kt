/*
 * Subclassing Kodein's TypeReference captures UpdateFeedThreadStateInteractor as a runtime type
 * token, keeping the generic argument available.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadStateInteractor
import org.kodein.type.TypeReference

class UpdateFeedThreadStateInteractorType: TypeReference<UpdateFeedThreadStateInteractor>()
