/*
 * A Kodein type token carrying DetailInvoicePresenter as its captured generic type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import org.kodein.type.TypeReference

class DetailInvoicePresenterType : TypeReference<DetailInvoicePresenter>()
