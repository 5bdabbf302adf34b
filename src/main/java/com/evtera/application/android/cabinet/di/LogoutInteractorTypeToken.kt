/*
 * Captures LogoutInteractor as a Kodein TypeReference whose superType reports it.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import org.kodein.type.TypeReference

class LogoutInteractorTypeToken : TypeReference<LogoutInteractor>()
