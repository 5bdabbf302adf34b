/*
 * Captures GetChangesSelectedOrganizationInteractor as a Kodein TypeReference, so its superType
 * can serve as a type key.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import org.kodein.type.TypeReference

class GetChangesSelectedOrganizationInteractorTypeToken :
    TypeReference<GetChangesSelectedOrganizationInteractor>()
