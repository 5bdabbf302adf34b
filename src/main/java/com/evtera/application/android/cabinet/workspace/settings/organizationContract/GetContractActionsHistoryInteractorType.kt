/*
 * Kodein type token for GetContractActionsHistoryInteractor, with the generic argument kept at
 * runtime by subclassing.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.cabinet.domain.useCase.GetContractActionsHistoryInteractor

import org.kodein.type.TypeReference

class GetContractActionsHistoryInteractorType : TypeReference<GetContractActionsHistoryInteractor>()
