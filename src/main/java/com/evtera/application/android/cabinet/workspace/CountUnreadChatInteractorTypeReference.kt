/*
 * Subclassing Kodein's TypeReference captures CountUnreadChatInteractor as a runtime type token
 * for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.cabinet.domain.useCase.CountUnreadChatInteractor

import org.kodein.type.TypeReference

class CountUnreadChatInteractorTypeReference : TypeReference<CountUnreadChatInteractor>()
