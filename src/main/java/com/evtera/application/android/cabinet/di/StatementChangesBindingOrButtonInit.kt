/*
 * One class backs two callbacks chosen by classId: 0 builds a GetStatementChangesInteractor from
 * the untagged StatementRepository binding, and any other value sets up a MaterialButton.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.view.View
import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementChangesInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// classId picks which of the shared lambda bodies runs
class StatementChangesBindingOrButtonInit(private val classId: Int): (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
          when(classId) {
            0 -> {
              p1 as DirectDI
return GetStatementChangesInteractor(p1.directDI.Instance(tag = null, type = generic<StatementRepository>()))
            }
            else -> {
              p1 as MaterialButton
// The label and the add icon are set while the button starts hidden, and GONE, unlike INVISIBLE,
// also removes the button from layout.
p1.apply {
        setText(R.string.accounting_invoice_add_product)
        setIconResource(R.drawable.ic_rounded_add)
        visibility = View.GONE
    }
return Unit
            }
          }
        }
    }
