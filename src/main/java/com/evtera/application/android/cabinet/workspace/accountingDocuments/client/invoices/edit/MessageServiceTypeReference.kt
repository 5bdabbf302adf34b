/*
 * Captures the MessageService type as a Kodein TypeReference, keeping its generic type for
 * type-based lookup.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

class MessageServiceTypeReference : TypeReference<MessageService>()
