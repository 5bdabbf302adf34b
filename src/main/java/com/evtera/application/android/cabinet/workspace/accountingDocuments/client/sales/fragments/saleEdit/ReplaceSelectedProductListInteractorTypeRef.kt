/*
 * Kodein type token that lets the dependency container resolve
 * ReplaceSelectedProductListInteractor by its full generic type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor

import org.kodein.type.TypeReference

internal class ReplaceSelectedProductListInteractorTypeRef : TypeReference<ReplaceSelectedProductListInteractor>()
