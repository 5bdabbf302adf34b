/*
 * Builds a GetOrganizationInfoInteractor on each call by casting the argument to DirectDI and
 * resolving the untagged AccountingDocumentsRepository.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetOrganizationInfoInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        di as DirectDI
// If no untagged AccountingDocumentsRepository binding exists, Kodein throws instead of returning.
return GetOrganizationInfoInteractor(di.directDI.Instance(tag = null, type = generic<AccountingDocumentsRepository>()))
                    }
    }
