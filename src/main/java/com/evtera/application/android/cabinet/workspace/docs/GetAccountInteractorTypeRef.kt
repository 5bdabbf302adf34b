/*
 * Gives Kodein a runtime type token for GetAccountInteractor by subclassing TypeReference with
 * that type.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor

import org.kodein.type.TypeReference

internal class GetAccountInteractorTypeRef: TypeReference<GetAccountInteractor>()
