/*
 * Subclassing Kodein's TypeReference captures GetSelectedOrganizationInteractor as a runtime type
 * token for dependency lookups by type.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.useCase.GetSelectedOrganizationInteractor

import org.kodein.type.TypeReference

class GetSelectedOrganizationInteractorTypeReference :
    TypeReference<GetSelectedOrganizationInteractor>()
