/*
 * Captures the MessageService type as a Kodein type token, with its generic argument kept through
 * subclassing.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.core.services.message.MessageService
import org.kodein.type.TypeReference

class MessageServiceType : TypeReference<MessageService>()
