/*
 * Chooses by classId between building a ChangeCommentDebitInteractor from the untagged
 * ClosingDebitDetailRepository in a DirectDI container (0) and giving an AutoCompleteTextView a
 * hidden cursor and the TYPE_NULL input type (any other value).
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.text.InputType
import android.widget.AutoCompleteTextView
import android.widget.TextView

import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.ChangeCommentDebitInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda78(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      ChangeCommentDebitInteractor(
          di.directDI.Instance(generic<ClosingDebitDetailRepository>(), tag = null)
        )
    }
    else -> run {
      // Only an AutoCompleteTextView passes this cast, though the variable is typed TextView;
      // other arguments fail with ClassCastException.
      val textView: TextView = p1 as AutoCompleteTextView
      textView.setCursorVisible(false)
      // TYPE_NULL sets no input content class on the view, and invoke returns Unit from this
      // setter.
      textView.setInputType(InputType.TYPE_NULL)
    }
  }
}
