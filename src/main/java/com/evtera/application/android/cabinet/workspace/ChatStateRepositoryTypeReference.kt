/*
 * Subclassing Kodein's TypeReference captures ChatStateRepository as a runtime type token for
 * dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository

import org.kodein.type.TypeReference

class ChatStateRepositoryTypeReference : TypeReference<ChatStateRepository>()
