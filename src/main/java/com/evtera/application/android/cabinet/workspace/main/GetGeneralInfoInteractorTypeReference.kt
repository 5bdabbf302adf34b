/*
 * Kodein TypeReference subclass that captures GetGeneralInfoInteractor as a concrete type token
 * for lookup.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor

import org.kodein.type.TypeReference

internal class GetGeneralInfoInteractorTypeReference : TypeReference<GetGeneralInfoInteractor>()
