/*
 * Subclassing Kodein's TypeReference captures MessageService as a runtime type token for lookups.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.core.services.message.MessageService
import org.kodein.type.TypeReference

class MessageServiceType: TypeReference<MessageService>()
