/*
 * Builds a GetJournalInteractor from a DirectDI container, supplying the JournalRepository bound
 * there without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleLambda8: Function1<Any, Any> {
  override fun invoke(p1: Any): Any {
    // A wrong argument type throws ClassCastException at this cast, before any lookup.
    val di: DirectDIAware = p1 as DirectDI
    return GetJournalInteractor(
          di.directDI.Instance(generic<JournalRepository>(), tag = null)
        )
  }
}
