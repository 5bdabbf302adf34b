/*
 * Builds a SetStatementNoCashFlowPeriodInteractor on each call, supplying the StatementRepository
 * that the DirectDI resolves without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.useCase.debt.statement.SetStatementNoCashFlowPeriodInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class SetStatementNoCashFlowPeriodInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // Throws ClassCastException unless di is a DirectDI.
                        di as DirectDI
// Kodein throws a not-found error here when no untagged StatementRepository binding is registered.
return SetStatementNoCashFlowPeriodInteractor(di.directDI.Instance(tag = null, type = generic<StatementRepository>()))
                    }
    }
