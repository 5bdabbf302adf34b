/*
 * Kodein type token that lets the container resolve GetInvoiceListInteractor by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceListInteractor

import org.kodein.type.TypeReference

internal class GetInvoiceListInteractorTypeRef : TypeReference<GetInvoiceListInteractor>()
