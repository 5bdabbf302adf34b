/*
 * Kodein type token for GetOrganizationsInteractor, kept through this subclass's generic supertype
 * for exact-type lookup.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor

import org.kodein.type.TypeReference

class GetOrganizationsInteractorTypeRef:
    TypeReference<GetOrganizationsInteractor>()
