/*
 * Subclassing TypeReference keeps GetAccountInteractor as a runtime type token for Kodein
 * bindings.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor

import org.kodein.type.TypeReference

class GetAccountInteractorTypeRef : TypeReference<GetAccountInteractor>()
