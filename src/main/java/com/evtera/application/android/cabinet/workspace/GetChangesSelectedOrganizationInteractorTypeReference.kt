/*
 * Subclassing Kodein's TypeReference captures GetChangesSelectedOrganizationInteractor as a
 * runtime type token, so dependency lookups keep the exact type.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor

import org.kodein.type.TypeReference

class GetChangesSelectedOrganizationInteractorTypeReference :
    TypeReference<GetChangesSelectedOrganizationInteractor>()
