/*
 * Kodein type token for UpdateContractInteractor, captured by subclassing TypeReference; abstract,
 * so it is never instantiated.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateContractInteractor

import org.kodein.type.TypeReference

private abstract class UpdateContractInteractorType : TypeReference<UpdateContractInteractor>()
