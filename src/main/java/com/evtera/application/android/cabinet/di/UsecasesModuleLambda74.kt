/*
 * Builds a GetDebitsBatchChangesInteractor around the ClosingDebitBatchRepository that a DirectDI
 * container holds without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitBatchRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchChangesInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda74: Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    // The argument is typed Any, so the container type is only checked here at run time by the
    // cast.
    val di: DirectDIAware = p1 as DirectDI
    return GetDebitsBatchChangesInteractor(
          di.directDI.Instance(generic<ClosingDebitBatchRepository>(), tag = null)
        )
  }
}
