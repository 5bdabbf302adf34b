/*
 * Kodein type token for ContractActionsHistoryRepository; subclassing TypeReference keeps the
 * generic argument available at runtime.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.cabinet.domain.repository.ContractActionsHistoryRepository

import org.kodein.type.TypeReference

class ContractActionsHistoryRepositoryType : TypeReference<ContractActionsHistoryRepository>()
