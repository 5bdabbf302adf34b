/*
 * Resolves CabinetDatabase from the Kodein binding passed in and returns its
 * closingDebitsDetailDao; an argument of another type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class DatabaseModuleExternalSyntheticLambda5 : Function1<Any?,Any?> {
  override fun invoke(p1: Any?): Any? {
    val binding = p1 as NoArgBindingDI<*>
    val cabinetDatabase: CabinetDatabase = binding.instance()
    return cabinetDatabase.closingDebitsDetailDao()
  }
}
