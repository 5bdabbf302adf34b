/*
 * Kodein TypeReference subclass that captures GetDebitsChangesByContractsInteractor as its generic
 * type token.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsChangesByContractsInteractor

import org.kodein.type.TypeReference

private class DocumentsDebitsInteractorTypeRef :
    TypeReference<GetDebitsChangesByContractsInteractor>()
