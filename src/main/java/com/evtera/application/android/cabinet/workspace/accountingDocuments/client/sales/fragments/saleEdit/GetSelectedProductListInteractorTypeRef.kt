/*
 * Kodein type token that lets the dependency container resolve GetSelectedProductListInteractor by
 * its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor

import org.kodein.type.TypeReference

internal class GetSelectedProductListInteractorTypeRef : TypeReference<GetSelectedProductListInteractor>()
