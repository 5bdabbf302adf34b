/*
 * Kodein type token that lets the dependency container resolve GetOrganizationInfoInteractor by
 * its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor

import org.kodein.type.TypeReference

internal class GetOrganizationInfoInteractorTypeRef : TypeReference<GetOrganizationInfoInteractor>()
