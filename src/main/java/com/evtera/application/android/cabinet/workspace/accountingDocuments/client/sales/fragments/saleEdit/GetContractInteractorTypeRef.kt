/*
 * Kodein type token that lets the container resolve GetContractInteractor by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor

import org.kodein.type.TypeReference

internal class GetContractInteractorTypeRef : TypeReference<GetContractInteractor>()
