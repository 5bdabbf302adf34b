/*
 * Two callbacks share invoke. With classId 0 it resolves AccountingDocumentsRepository from a
 * DirectDI and returns a new AddSaleInteractor. With any other classId it configures a
 * TextInputEditText and returns Unit.
 */
package com.evtera.application.android.cabinet.di

import android.text.InputType
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSaleInteractor
import com.google.android.material.textfield.TextInputEditText
import org.kodein.di.DirectDI
import org.kodein.di.instance

// Two lambdas share this class; classId picks the body.
class UsecasesModuleLambda110(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val directDI = p1 as DirectDI
                return AddSaleInteractor(directDI.instance<AccountingDocumentsRepository>())
            }
            else -> {
                val view = p1 as TextInputEditText
                // Plain text with sentence capitalisation makes the keyboard start each sentence
                // in upper case, and this assignment replaces whatever input type the field had
                // before.
                view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                return Unit
            }
        }
    }
}
