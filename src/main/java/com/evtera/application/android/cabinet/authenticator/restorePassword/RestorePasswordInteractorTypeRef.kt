/*
 * Subclassing TypeReference keeps RestorePasswordInteractor as a runtime type token for Kodein
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor

import org.kodein.type.TypeReference

class RestorePasswordInteractorTypeRef : TypeReference<RestorePasswordInteractor>()
