/*
 * Kodein type token for GetOrganizationInfoInteractor; the subclass keeps its type argument so the
 * container can resolve it.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor

import org.kodein.type.TypeReference

class GetOrganizationInfoInteractorTypeReference : TypeReference<GetOrganizationInfoInteractor>()
