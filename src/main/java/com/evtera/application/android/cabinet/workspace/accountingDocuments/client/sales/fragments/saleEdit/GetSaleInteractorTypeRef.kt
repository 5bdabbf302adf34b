/*
 * Kodein type token for resolving GetSaleInteractor with its generic type kept at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor

import org.kodein.type.TypeReference

internal class GetSaleInteractorTypeRef : TypeReference<GetSaleInteractor>()
