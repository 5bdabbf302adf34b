/*
 * Captures CreateApprovalJournalInteractor as a Kodein TypeReference; the subclass keeps the
 * generic type argument at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor

import org.kodein.type.TypeReference

class CreateApprovalJournalInteractorType : TypeReference<CreateApprovalJournalInteractor>()
