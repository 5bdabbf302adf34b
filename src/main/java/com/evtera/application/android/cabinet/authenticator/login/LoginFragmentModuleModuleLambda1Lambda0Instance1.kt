/*
 * Kodein TypeReference that keeps the ErrorHandler type available at runtime despite generic
 * erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Lambda0Instance1 :
    TypeReference<ErrorHandler>()
