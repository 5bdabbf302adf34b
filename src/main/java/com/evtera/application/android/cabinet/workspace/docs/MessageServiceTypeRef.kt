/*
 * A Kodein type token for MessageService; the type argument is read from the superclass signature.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

internal class MessageServiceTypeRef: TypeReference<MessageService>()
