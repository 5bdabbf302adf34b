/*
 * Kodein TypeReference subclass that captures GetOrganizationInfoInteractor as a concrete type
 * token for lookup.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor

import org.kodein.type.TypeReference

internal class GetOrganizationInfoInteractorTypeReference : TypeReference<GetOrganizationInfoInteractor>()
