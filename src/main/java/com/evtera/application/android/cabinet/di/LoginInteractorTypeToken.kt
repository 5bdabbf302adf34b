/*
 * Captures LoginInteractor as a Kodein TypeReference whose superType reports it.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import org.kodein.type.TypeReference

class LoginInteractorTypeToken : TypeReference<LoginInteractor>()
