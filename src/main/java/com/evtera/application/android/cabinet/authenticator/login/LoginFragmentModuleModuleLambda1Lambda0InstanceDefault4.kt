/*
 * Kodein TypeReference that keeps the MessageService type available at runtime despite generic
 * erasure.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.application.android.cabinet.core.services.message.MessageService
import org.kodein.type.TypeReference

internal class LoginFragmentModuleModuleLambda1Lambda0InstanceDefault4 :
    TypeReference<MessageService>()
