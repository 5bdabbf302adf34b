/*
 * Kodein type token for GetContractInteractor, captured by subclassing TypeReference; abstract, so
 * never instantiated.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor

import org.kodein.type.TypeReference

private abstract class GetContractInteractorType : TypeReference<GetContractInteractor>()
