/*
 * With classId 0 it builds a ChangePasswordInteractor from the CredentialService in a DirectDI
 * container; with any other value it labels a MaterialButton for the invoice save-and-post action
 * and hides it.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import android.view.View

import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.ChangePasswordInteractor
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda7(val classId: Int): Function1<Any, Any> {
  override fun invoke(p1: Any): Any = when (classId) {
    0 -> run {
      val di: DirectDIAware = p1 as DirectDI
      ChangePasswordInteractor(
          di.directDI.Instance(generic<CredentialService>(), tag = null)
        )
    }
    else -> run {
      val button: MaterialButton = p1 as MaterialButton
      button.setText(R.string.accounting_invoice_save_and_post)
      // GONE rather than INVISIBLE, so the button also takes no space in its layout.
      button.setVisibility(View.GONE)
    }
  }
}
