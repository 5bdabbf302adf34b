/*
 * Subclassing Kodein's TypeReference keeps MessageService as a runtime type token for dependency
 * lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

class MessageServiceTypeReference : TypeReference<MessageService>()
