/*
 * Kodein type token that names GetAccountInteractor for dependency binding and lookup.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import org.kodein.type.TypeReference

internal class GetAccountInteractorTypeReference : TypeReference<GetAccountInteractor>()
