/*
 * Captures MessageService as a Kodein TypeReference that keeps its type at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

class MessageServiceType : TypeReference<MessageService>()
