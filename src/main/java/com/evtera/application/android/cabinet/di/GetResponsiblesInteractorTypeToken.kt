/*
 * Captures GetResponsiblesInteractor as a Kodein TypeReference whose superType reports that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import org.kodein.type.TypeReference

class GetResponsiblesInteractorTypeToken : TypeReference<GetResponsiblesInteractor>()
