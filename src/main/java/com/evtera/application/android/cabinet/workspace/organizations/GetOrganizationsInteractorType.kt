/*
 * Captures the GetOrganizationsInteractor type as a Kodein type token, with its generic argument
 * kept through subclassing.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import org.kodein.type.TypeReference

class GetOrganizationsInteractorType : TypeReference<GetOrganizationsInteractor>()
