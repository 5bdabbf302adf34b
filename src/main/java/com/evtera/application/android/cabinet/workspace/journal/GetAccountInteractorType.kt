/*
 * Captures GetAccountInteractor as a Kodein TypeReference that keeps its type at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor

import org.kodein.type.TypeReference

class GetAccountInteractorType : TypeReference<GetAccountInteractor>()
