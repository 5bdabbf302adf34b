/*
 * Captures GetContractActionsHistoryInteractor as a Kodein TypeReference, so its superType can
 * serve as a key.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetContractActionsHistoryInteractor
import org.kodein.type.TypeReference

class GetContractActionsHistoryInteractorTypeToken :
    TypeReference<GetContractActionsHistoryInteractor>()
