/*
 * Kodein type token that names LogoutInteractor for dependency binding and lookup.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import org.kodein.type.TypeReference

internal class LogoutInteractorTypeReference : TypeReference<LogoutInteractor>()
