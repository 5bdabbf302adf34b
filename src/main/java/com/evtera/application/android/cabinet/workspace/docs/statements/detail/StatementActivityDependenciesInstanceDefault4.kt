/*
 * Captures CheckSetStatementNoCashFlowPeriodInteractor as a TypeReference supertype, which the
 * presenter lambda turns into the Kodein type token for lookup.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.application.cabinet.domain.useCase.debt.statement.CheckSetStatementNoCashFlowPeriodInteractor
import org.kodein.type.TypeReference

internal class StatementActivityDependenciesInstanceDefault4 :
    TypeReference<CheckSetStatementNoCashFlowPeriodInteractor>()
