/*
 * Builds a GetContractsChangesInteractor with the ClosingDocsRepository bound without a tag in a
 * DirectDI container.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsChangesInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda76: Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    // Every call resolves the repository again and constructs a new interactor; a non-DirectDI
    // argument throws ClassCastException here.
    val di: DirectDIAware = p1 as DirectDI
    return GetContractsChangesInteractor(
          di.directDI.Instance(generic<ClosingDocsRepository>(), tag = null)
        )
  }
}
