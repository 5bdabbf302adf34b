/*
 * Subclassing TypeReference keeps LogoutInteractor as a runtime type token for Kodein lookups.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.application.cabinet.domain.useCase.LogoutInteractor

import org.kodein.type.TypeReference

class LogoutInteractorTypeRef : TypeReference<LogoutInteractor>()
