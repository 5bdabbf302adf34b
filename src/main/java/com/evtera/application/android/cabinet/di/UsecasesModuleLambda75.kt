/*
 * Builds a GetDebitsWithContractsChangesInteractor from a DirectDI container, passing it the
 * untagged ClosingDebitDocsRepository, which UsecasesModuleLambda71 also uses.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsWithContractsChangesInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda75: Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    // Passing anything other than a DirectDI fails this cast, and a missing repository binding
    // makes the lookup throw.
    val di: DirectDIAware = p1 as DirectDI
    return GetDebitsWithContractsChangesInteractor(
          di.directDI.Instance(generic<ClosingDebitDocsRepository>(), tag = null)
        )
  }
}
