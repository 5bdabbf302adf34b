/*
 * Kodein TypeReference that keeps the GetAccountInteractor type available at runtime despite
 * generic erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Lambda0InstanceDefault3 :
    TypeReference<GetAccountInteractor>()
