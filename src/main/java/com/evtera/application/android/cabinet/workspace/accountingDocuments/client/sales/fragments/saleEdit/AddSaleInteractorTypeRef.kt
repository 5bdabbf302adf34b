/*
 * Kodein type token for resolving AddSaleInteractor with its full generic type kept at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSaleInteractor

import org.kodein.type.TypeReference

internal class AddSaleInteractorTypeRef : TypeReference<AddSaleInteractor>()
