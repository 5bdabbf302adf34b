/*
 * Builds a GetDebitsChangesByContractsInteractor from a DirectDI container, handing it the
 * ClosingDebitDocsRepository bound without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsChangesByContractsInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda71: Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    // A non-DirectDI argument fails this cast with ClassCastException, and a missing repository
    // binding makes the lookup throw.
    val di: DirectDIAware = p1 as DirectDI
    return GetDebitsChangesByContractsInteractor(
          di.directDI.Instance(generic<ClosingDebitDocsRepository>(), tag = null)
        )
  }
}
