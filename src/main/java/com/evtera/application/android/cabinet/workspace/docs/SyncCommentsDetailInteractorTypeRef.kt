/*
 * Gives Kodein a runtime type token for SyncCommentsDetailInteractor; subclassing TypeReference
 * keeps the type argument despite erasure.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.cabinet.domain.useCase.debt.closing.SyncCommentsDetailInteractor

import org.kodein.type.TypeReference

internal class SyncCommentsDetailInteractorTypeRef : TypeReference<SyncCommentsDetailInteractor>()
