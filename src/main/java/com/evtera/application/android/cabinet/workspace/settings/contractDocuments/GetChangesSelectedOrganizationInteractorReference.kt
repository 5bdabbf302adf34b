/*
 * Captures the GetChangesSelectedOrganizationInteractor type at runtime for Kodein by subclassing
 * TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import org.kodein.type.TypeReference

class GetChangesSelectedOrganizationInteractorReference :
    TypeReference<GetChangesSelectedOrganizationInteractor>()
