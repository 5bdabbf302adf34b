/*
 * Subclassing Kodein's TypeReference turns AddContractInteractor into a runtime type token for
 * dependency lookup.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddContractInteractor

import org.kodein.type.TypeReference

class AddContractInteractorTypeReference : TypeReference<AddContractInteractor>()
