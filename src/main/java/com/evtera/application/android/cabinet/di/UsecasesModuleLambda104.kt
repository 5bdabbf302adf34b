/*
 * Two callbacks share invoke. With classId 0 it resolves AccountingDocumentsRepository from a
 * DirectDI and returns a new GetSelectedProductListInteractor. With any other classId it sets up
 * an AutoCompleteTextView and returns Unit.
 */
package com.evtera.application.android.cabinet.di

import android.text.InputType
import android.widget.AutoCompleteTextView
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

// Two lambdas share this class; classId picks the body.
class UsecasesModuleLambda104(val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val directDI = p1 as DirectDI
                return GetSelectedProductListInteractor(directDI.instance<AccountingDocumentsRepository>())
            }
            else -> {
                val view = p1 as AutoCompleteTextView
                // The text class plus the sentence-capitalisation flag makes the keyboard
                // capitalise the first letter of each sentence, and this assignment replaces any
                // earlier input type.
                view.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                return Unit
            }
        }
    }
}
