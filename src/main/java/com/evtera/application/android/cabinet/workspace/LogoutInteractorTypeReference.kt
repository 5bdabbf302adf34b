/*
 * Subclassing Kodein's TypeReference captures LogoutInteractor as a runtime type token for
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.useCase.LogoutInteractor

import org.kodein.type.TypeReference

class LogoutInteractorTypeReference : TypeReference<LogoutInteractor>()
