/*
 * Kodein TypeReference carrying the LoginScreen type at runtime despite erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Contexted1 :
    TypeReference<LoginScreen>()
