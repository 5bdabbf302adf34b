/*
 * Subclassing Kodein's TypeReference keeps GetSaleInteractor as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor

import org.kodein.type.TypeReference

class GetSaleInteractorTypeReference : TypeReference<GetSaleInteractor>()
