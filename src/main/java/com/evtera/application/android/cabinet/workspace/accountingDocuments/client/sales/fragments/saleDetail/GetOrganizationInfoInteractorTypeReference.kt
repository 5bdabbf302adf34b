/*
 * Kodein super-type token: subclassing TypeReference keeps GetOrganizationInfoInteractor available
 * as a runtime type for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor

import org.kodein.type.TypeReference

class GetOrganizationInfoInteractorTypeReference :
    TypeReference<GetOrganizationInfoInteractor>()
