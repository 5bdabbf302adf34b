/*
 * Two callbacks share invoke. With classId 0 it resolves AccountingDocumentsRepository from a
 * DirectDI and returns a new GetClientListInteractor. With any other classId it configures a
 * MaterialButton.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientListInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton
import org.kodein.di.DirectDI
import org.kodein.di.instance

// Two lambdas share this class; classId picks the body.
class UsecasesModuleLambda103(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val directDI = p1 as DirectDI
                return GetClientListInteractor(directDI.instance<AccountingDocumentsRepository>())
            }
            else -> {
                val button = p1 as MaterialButton
                // The button shows the contract_save text and is disabled, so taps are ignored.
                // This branch works by side effect and returns Unit.
                button.setText(R.string.contract_save)
                button.isEnabled = false
                return Unit
            }
        }
    }
}
