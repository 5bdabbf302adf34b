package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.UploadFilesDebitInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds a new UploadFilesDebitInteractor on each call from two untagged repository lookups.
 */
class UploadFilesDebitInteractorBinding: (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
                        p1 as DirectDI
// ClosingDebitDetailRepository is resolved before OrganizationRepository. If either has no
// binding, Kodein throws before the interactor is constructed.
return UploadFilesDebitInteractor(p1.directDI.Instance(tag = null, type = generic<ClosingDebitDetailRepository>()), p1.directDI.Instance(tag = null, type = generic<OrganizationRepository>()))
                    }
    }
