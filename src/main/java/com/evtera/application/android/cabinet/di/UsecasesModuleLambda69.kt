/*
 * Picks its work by classId: 0 builds a GetStatementsChangesInteractor around the untagged
 * StatementRepository from a DirectDI container, and any other value sets up a TextInputEditText
 * as the login field.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.text.InputType

import com.evtera.application.cabinet.domain.repository.debt.StatementRepository
import com.evtera.application.cabinet.domain.useCase.debt.statement.GetStatementsChangesInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.textfield.TextInputEditText

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda69(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      GetStatementsChangesInteractor(
          di.directDI.Instance(generic<StatementRepository>(), tag = null)
        )
    }
    else -> run {
      val editText: TextInputEditText = p1 as TextInputEditText
      // Gives the field its resource id, marks it for autofill with the "name" hint and limits it
      // to plain text input; invoke returns Unit from the last setter.
      editText.setId(R.id.authorizationLoginLoginEditText)
      editText.setAutofillHints("name")
      editText.setInputType(InputType.TYPE_CLASS_TEXT)
    }
  }
}
