/*
 * Kodein TypeReference that keeps the LoginInteractor type available at runtime despite generic
 * erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Lambda0InstanceDefault2 :
    TypeReference<LoginInteractor>()
