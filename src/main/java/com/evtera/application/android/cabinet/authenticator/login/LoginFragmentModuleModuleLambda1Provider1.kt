/*
 * Kodein TypeReference carrying the LoginPresenter type at runtime despite erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Provider1 :
    TypeReference<LoginPresenter>()
