/*
 * Captures GetGeneralInfoInteractor as a Kodein TypeReference whose superType reports that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor
import org.kodein.type.TypeReference

class GetGeneralInfoInteractorTypeToken : TypeReference<GetGeneralInfoInteractor>()
