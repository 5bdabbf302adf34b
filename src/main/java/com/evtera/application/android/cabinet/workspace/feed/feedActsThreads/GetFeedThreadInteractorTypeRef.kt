/*
 * Captures the GetFeedThreadInteractor type for Kodein so the generic type survives at runtime.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadInteractor

import org.kodein.type.TypeReference

class GetFeedThreadInteractorTypeRef : TypeReference<GetFeedThreadInteractor>()
