/*
 * Subclassing Kodein's TypeReference preserves GetContractInteractor as a runtime type token
 * usable for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor

import org.kodein.type.TypeReference

class GetContractInteractorTypeReference : TypeReference<GetContractInteractor>()
