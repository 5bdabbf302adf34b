/*
 * Subclassing Kodein's TypeReference fixes ChatStateRepository as the type argument, so its full
 * type can be read back at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import org.kodein.type.TypeReference

class ChatStateRepositoryType: TypeReference<ChatStateRepository>()
