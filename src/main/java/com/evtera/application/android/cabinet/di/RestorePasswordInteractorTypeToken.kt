/*
 * Captures RestorePasswordInteractor as a Kodein TypeReference whose superType reports that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor
import org.kodein.type.TypeReference

class RestorePasswordInteractorTypeToken : TypeReference<RestorePasswordInteractor>()
