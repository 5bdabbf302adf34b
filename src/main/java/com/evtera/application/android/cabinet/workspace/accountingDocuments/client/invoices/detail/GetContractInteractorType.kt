/*
 * A Kodein type token carrying GetContractInteractor as its captured generic type, for typed
 * binding and retrieval.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor

import org.kodein.type.TypeReference

class GetContractInteractorType : TypeReference<GetContractInteractor>()
