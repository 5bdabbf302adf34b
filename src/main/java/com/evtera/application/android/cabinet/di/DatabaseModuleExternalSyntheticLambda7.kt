/*
 * Treats its argument as a Kodein binding and picks a result by classId: 0 returns
 * accountingOrganizationDao from the bound CabinetDatabase, and any other value builds an
 * AccountingClientPresenter. DatabaseModuleExternalSyntheticLambda34 uses classId 1 as its
 * presenter provider.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientScreen
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Several merged lambdas, selected by classId.
class DatabaseModuleExternalSyntheticLambda7(private val classId : Int) : Function1<Any?,Any?> {
  override fun invoke(p1: Any?): Any? {
    // This cast runs before the branch is chosen, so every classId needs a NoArgBindingDI
    // argument.
    val binding = p1 as NoArgBindingDI<*>
    return when (classId) {
      0 -> {
        val cabinetDatabase: CabinetDatabase = binding.instance()
        cabinetDatabase.accountingOrganizationDao()
      }
      else -> {
        // binding.context is the context under which the provider was resolved; it must be an
        // AccountingClientScreen or the cast throws.
        val accountingClientScreen = binding.context as AccountingClientScreen
        // The ErrorHandler is looked up under the ALL tag, so a binding with that tag has to
        // exist.
        AccountingClientPresenter(accountingClientScreen,binding.instance<GetClientDetailInteractor>(),binding.instance<ErrorHandler>(ErrorHandlerModule.ErrorHandlerType.ALL))
      }
    }
  }
}
