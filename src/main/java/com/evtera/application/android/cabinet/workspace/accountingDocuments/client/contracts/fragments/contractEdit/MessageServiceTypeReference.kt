/*
 * Kodein type token that identifies MessageService by its kept generic argument during dependency
 * resolution.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

class MessageServiceTypeReference : TypeReference<MessageService>()
