/*
 * Subclassing Kodein's TypeReference preserves GetClientDetailInteractor as a runtime type token
 * usable for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor

import org.kodein.type.TypeReference

class GetClientDetailInteractorTypeReference : TypeReference<GetClientDetailInteractor>()
