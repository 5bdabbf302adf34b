/*
 * Subclassing Kodein's TypeReference captures UpdateFeedTopicStateInteractor as a runtime type
 * token, keeping the generic argument available.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedTopicStateInteractor
import org.kodein.type.TypeReference

class UpdateFeedTopicStateInteractorType: TypeReference<UpdateFeedTopicStateInteractor>()
