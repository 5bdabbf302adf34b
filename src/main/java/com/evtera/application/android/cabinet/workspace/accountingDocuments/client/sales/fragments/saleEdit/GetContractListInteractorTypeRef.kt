/*
 * Kodein type token that lets the container resolve GetContractListInteractor by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor

import org.kodein.type.TypeReference

internal class GetContractListInteractorTypeRef : TypeReference<GetContractListInteractor>()
