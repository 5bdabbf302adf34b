/*
 * Kodein TypeReference subclass that keeps the GetDebitsBatchChangesInteractor type available at
 * runtime for dependency retrieval.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchChangesInteractor

import org.kodein.type.TypeReference

class GetDebitsBatchChangesInteractorTypeReference :
    TypeReference<GetDebitsBatchChangesInteractor>()
