/*
 * Captures the GetAccountInteractor type at runtime for Kodein by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor

import org.kodein.type.TypeReference

class GetAccountInteractorRef : TypeReference<GetAccountInteractor>()
