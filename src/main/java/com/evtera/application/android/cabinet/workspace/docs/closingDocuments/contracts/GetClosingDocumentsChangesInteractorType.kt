/*
 * Kodein type token for GetClosingDocumentsChangesInteractor, subclassed so the type survives at
 * runtime for injection lookups.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocumentsChangesInteractor
import org.kodein.type.TypeReference

internal class GetClosingDocumentsChangesInteractorType : TypeReference<GetClosingDocumentsChangesInteractor>()
