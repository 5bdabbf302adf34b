/*
 * Kodein type token capturing SaleDetailsPresenter as a runtime type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import org.kodein.type.TypeReference

class SaleDetailsPresenterTypeReference : TypeReference<SaleDetailsPresenter>()
