/*
 * Kodein type token that lets the dependency container resolve GetClientAutocompleteListInteractor
 * by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor

import org.kodein.type.TypeReference

internal class GetClientAutocompleteListInteractorTypeRef : TypeReference<GetClientAutocompleteListInteractor>()
