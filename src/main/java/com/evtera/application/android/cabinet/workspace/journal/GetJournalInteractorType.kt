/*
 * Captures GetJournalInteractor as a Kodein TypeReference that keeps its type at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor

import org.kodein.type.TypeReference

class GetJournalInteractorType : TypeReference<GetJournalInteractor>()
