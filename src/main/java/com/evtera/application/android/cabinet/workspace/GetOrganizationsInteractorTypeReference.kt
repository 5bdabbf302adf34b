/*
 * Subclassing Kodein's TypeReference captures GetOrganizationsInteractor as a runtime type token
 * for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor

import org.kodein.type.TypeReference

class GetOrganizationsInteractorTypeReference : TypeReference<GetOrganizationsInteractor>()
