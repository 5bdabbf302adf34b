/*
 * Captures GetMyUserInteractor as a Kodein TypeReference whose superType reports that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetMyUserInteractor
import org.kodein.type.TypeReference

class GetMyUserInteractorTypeToken : TypeReference<GetMyUserInteractor>()
