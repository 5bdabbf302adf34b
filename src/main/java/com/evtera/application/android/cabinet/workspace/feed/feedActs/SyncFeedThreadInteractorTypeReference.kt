/*
 * A Kodein type token that captures SyncFeedThreadInteractor as a full generic type for dependency
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedThreadInteractor
import org.kodein.type.TypeReference

internal class SyncFeedThreadInteractorTypeReference : TypeReference<SyncFeedThreadInteractor>()
