/*
 * Two callbacks share invoke. With classId 0 it resolves AccountingDocumentsRepository from a
 * DirectDI and returns a new UpdateSaleInteractor. With any other classId it disables a
 * TextInputEditText.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSaleInteractor
import com.google.android.material.textfield.TextInputEditText
import org.kodein.di.DirectDI
import org.kodein.di.instance

// Two lambdas share this class; classId picks the body.
class UsecasesModuleLambda111(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val directDI = p1 as DirectDI
                return UpdateSaleInteractor(directDI.instance<AccountingDocumentsRepository>())
            }
            else -> {
                val view = p1 as TextInputEditText
                // A disabled field still shows its text but takes no focus or typing, so its value
                // cannot be edited.
                view.isEnabled = false
                return Unit
            }
        }
    }
}
