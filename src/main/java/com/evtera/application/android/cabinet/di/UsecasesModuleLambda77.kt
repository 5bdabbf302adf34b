/*
 * With classId 0 it builds a GetClientsChangesInteractor from the untagged ClosingDocsRepository
 * in a DirectDI container; with any other value it labels a MaterialButton for saving an invoice
 * template and disables it.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClientsChangesInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda77(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      GetClientsChangesInteractor(
          di.directDI.Instance(generic<ClosingDocsRepository>(), tag = null)
        )
    }
    else -> run {
      val button: MaterialButton = p1 as MaterialButton
      button.setText(R.string.accounting_invoice_save_template)
      // The button starts disabled, and invoke returns Unit from this last setter.
      button.setEnabled(false)
    }
  }
}
