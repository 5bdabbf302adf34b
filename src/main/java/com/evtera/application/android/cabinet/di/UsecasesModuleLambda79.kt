/*
 * Selects by classId: 0 builds a SyncCommentsDetailInteractor from the untagged
 * ClosingDebitDetailRepository in a DirectDI container, and any other value disables an
 * AutoCompleteTextView.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.view.View
import android.widget.AutoCompleteTextView

import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.SyncCommentsDetailInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda79(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      SyncCommentsDetailInteractor(
          di.directDI.Instance(generic<ClosingDebitDetailRepository>(), tag = null)
        )
    }
    else -> run {
      // Only an AutoCompleteTextView passes the cast even though the variable is typed View;
      // disabling it stops user interaction, and invoke returns Unit.
      val textView: View = p1 as AutoCompleteTextView
      textView.setEnabled(false)
    }
  }
}
