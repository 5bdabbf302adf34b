/*
 * Creates an UpdateSuspensionDebitInteractor on each call by casting the argument to DirectDI and
 * injecting the untagged ClosingDebitDetailRepository.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.UpdateSuspensionDebitInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UpdateSuspensionDebitInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // This cast throws ClassCastException when the argument is null or is not
                        // a DirectDI.
                        di as DirectDI
return UpdateSuspensionDebitInteractor(di.directDI.Instance(tag = null, type = generic<ClosingDebitDetailRepository>()))
                    }
    }
