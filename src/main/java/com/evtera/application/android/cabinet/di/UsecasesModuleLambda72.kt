/*
 * Builds a GetDebitsDetailChangesInteractor whose only constructor argument is the untagged
 * ClosingDebitDetailRepository fetched from a DirectDI container.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDebitDetailRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsDetailChangesInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda72: Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    // Each call performs a fresh lookup and returns a new interactor, so any sharing depends on
    // how the repository itself is bound.
    val di: DirectDIAware = p1 as DirectDI
    return GetDebitsDetailChangesInteractor(
          di.directDI.Instance(generic<ClosingDebitDetailRepository>(), tag = null)
        )
  }
}
