/*
 * A Kodein type token carrying UpdateInvoiceInteractor as its captured generic type, for typed
 * binding and retrieval.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor

import org.kodein.type.TypeReference

class UpdateInvoiceInteractorType : TypeReference<UpdateInvoiceInteractor>()
