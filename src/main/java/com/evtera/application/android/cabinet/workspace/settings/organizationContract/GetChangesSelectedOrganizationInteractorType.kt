/*
 * Kodein type token for GetChangesSelectedOrganizationInteractor; subclassing TypeReference keeps
 * its generic argument available at runtime.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor

import org.kodein.type.TypeReference

class GetChangesSelectedOrganizationInteractorType : TypeReference<GetChangesSelectedOrganizationInteractor>()
