/*
 * Kodein TypeReference subclass that captures MessageService as a concrete type token.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

internal class MessageServiceTypeReference : TypeReference<MessageService>()
