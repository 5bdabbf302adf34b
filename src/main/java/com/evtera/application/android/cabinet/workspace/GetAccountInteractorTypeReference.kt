/*
 * Subclassing Kodein's TypeReference captures GetAccountInteractor as a runtime type token for
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor

import org.kodein.type.TypeReference

class GetAccountInteractorTypeReference : TypeReference<GetAccountInteractor>()
