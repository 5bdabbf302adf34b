/*
 * Kodein type token that lets the container resolve UpdateSaleInteractor by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor

import org.kodein.type.TypeReference

internal class UpdateSaleInteractorTypeRef : TypeReference<UpdateSaleInteractor>()
