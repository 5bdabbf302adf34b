/*
 * Builds an UploadStatementFilesInteractor on each call, giving it the StatementRepository that
 * the DirectDI resolves without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.useCase.debt.statement.UploadStatementFilesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UploadStatementFilesInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // di must be the DirectDI passed in by the container.
                        di as DirectDI
// Each invoke performs a fresh lookup, so a missing untagged StatementRepository binding makes
// Kodein throw on every call.
return UploadStatementFilesInteractor(di.directDI.Instance(tag = null, type = generic<StatementRepository>()))
                    }
    }
