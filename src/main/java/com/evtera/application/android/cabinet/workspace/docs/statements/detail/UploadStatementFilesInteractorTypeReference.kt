/*
 * Subclassing TypeReference gives Kodein a runtime type token for UploadStatementFilesInteractor.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.cabinet.domain.useCase.debt.statement.UploadStatementFilesInteractor

import org.kodein.type.TypeReference

internal class UploadStatementFilesInteractorTypeReference : TypeReference<UploadStatementFilesInteractor>()
