/*
 * Captures GetStatementChangesInteractor as a TypeReference supertype; the presenter lambda turns
 * its superType into a Kodein type token.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementChangesInteractor
import org.kodein.type.TypeReference

internal class StatementActivityDependenciesInstanceDefault2 :
    TypeReference<GetStatementChangesInteractor>()
