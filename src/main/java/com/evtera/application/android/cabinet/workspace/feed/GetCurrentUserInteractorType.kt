/*
 * Subclassing Kodein's TypeReference captures GetCurrentUserInteractor as a runtime type token for
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.useCase.GetCurrentUserInteractor
import org.kodein.type.TypeReference

class GetCurrentUserInteractorType: TypeReference<GetCurrentUserInteractor>()
