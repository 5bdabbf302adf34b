/*
 * Picks one of three behaviours by classId: 0 returns organizationUsersDao from the bound
 * CabinetDatabase, 1 registers the AccountingClientPresenter provider on a DI builder, and any
 * other value takes a FileId and returns Unit. Each branch casts the argument differently, so the
 * caller must pass the type that matches its classId.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientScreen
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.di.instance
import org.kodein.type.generic

// Several merged lambdas, selected by classId.
class DatabaseModuleExternalSyntheticLambda34(private val classId : Int) : Function1<Any?,Any?> {
  override fun invoke(it: Any?): Any? = when (classId) {
    0 -> {
      val binding = it as NoArgBindingDI<*>
      val cabinetDatabase: CabinetDatabase = binding.instance()
      cabinetDatabase.organizationUsersDao()
    }
    1 -> {
      val builder = it as DI.MainBuilder
      // Reuses DatabaseModuleExternalSyntheticLambda7 branch 1, which reads the screen from
      // binding.context, as the receiver-style creator that Provider expects.
      @Suppress("UNCHECKED_CAST")
      val creator = DatabaseModuleExternalSyntheticLambda7(1) as NoArgBindingDI<AccountingClientScreen>.() -> AccountingClientPresenter
      // Binds as ScreenObserver with AccountingClientScreen as context, so every resolution builds
      // a new presenter.
      builder.bind<ScreenObserver>() with Provider(generic<AccountingClientScreen>(), generic<AccountingClientPresenter>(), creator)
      Unit
    }
    else -> {
      // The file id is ignored.
      it as FileId
      Unit
    }
  }
}
