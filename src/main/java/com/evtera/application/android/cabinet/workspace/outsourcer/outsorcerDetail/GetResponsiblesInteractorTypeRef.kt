/*
 * Kodein type token for GetResponsiblesInteractor, kept through this subclass's generic supertype
 * for exact-type lookup.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor

import org.kodein.type.TypeReference

class GetResponsiblesInteractorTypeRef:
    TypeReference<GetResponsiblesInteractor>()
