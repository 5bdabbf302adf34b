/*
 * Creates a CheckSetStatementNoCashFlowPeriodInteractor on each call by casting the untyped
 * argument to DirectDI and passing it the untagged StatementRepository binding.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.useCase.debt.statement.CheckSetStatementNoCashFlowPeriodInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class CheckSetStatementNoCashFlowPeriodInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // A null or non-DirectDI argument fails this cast with ClassCastException
                        // before any lookup happens.
                        di as DirectDI
// The type token makes Instance return a StatementRepository.
return CheckSetStatementNoCashFlowPeriodInteractor(di.directDI.Instance(tag = null, type = generic<StatementRepository>()))
                    }
    }
