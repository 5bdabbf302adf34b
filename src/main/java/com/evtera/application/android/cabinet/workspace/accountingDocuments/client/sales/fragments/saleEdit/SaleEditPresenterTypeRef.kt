/*
 * Kodein type token for resolving the SaleEditPresenter binding.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import org.kodein.type.TypeReference

internal class SaleEditPresenterTypeRef : TypeReference<SaleEditPresenter>()
