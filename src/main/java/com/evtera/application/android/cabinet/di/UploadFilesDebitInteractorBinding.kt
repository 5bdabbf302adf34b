/*
 * Creates an UploadFilesDebitInteractor on each call from a DirectDI by resolving two untagged
 * repositories.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.UploadFilesDebitInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UploadFilesDebitInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        di as DirectDI
// The argument order must match the constructor, with ClosingDebitDetailRepository first and
// OrganizationRepository second, and a missing binding for either one makes Kodein throw.
return UploadFilesDebitInteractor(di.directDI.Instance(tag = null, type = generic<ClosingDebitDetailRepository>()), di.directDI.Instance(tag = null, type = generic<OrganizationRepository>()))
                    }
    }
