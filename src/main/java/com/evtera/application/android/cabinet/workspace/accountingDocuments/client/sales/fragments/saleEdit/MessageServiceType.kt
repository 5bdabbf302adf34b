/*
 * Kodein type token for MessageService, used when binding or retrieving that service by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.core.services.message.MessageService

import org.kodein.type.TypeReference

class MessageServiceType(): TypeReference<MessageService>()
