/*
 * Gives GetClientAutocompleteListInteractor a Kodein type token, keeping its generic argument at
 * runtime for binding or retrieval.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientAutocompleteListInteractor

import org.kodein.type.TypeReference

class GetClientAutocompleteListInteractorTypeReference : TypeReference<GetClientAutocompleteListInteractor>()
