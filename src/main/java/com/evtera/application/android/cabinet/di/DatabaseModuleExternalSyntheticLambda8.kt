/*
 * Picks a result by classId: 0 resolves CabinetDatabase from a Kodein binding and returns
 * accountingOrganizationStoreDao, and any other value styles a MaterialToolbar. Unlike
 * DatabaseModuleExternalSyntheticLambda7, each branch does its own cast, so the argument type must
 * match the classId.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.cabinet1c.R
import com.google.android.material.appbar.MaterialToolbar
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Several merged lambdas, selected by classId.
class DatabaseModuleExternalSyntheticLambda8(private val classId : Int) : Function1<Any?,Any?> {
  override fun invoke(p1: Any?): Any? = when (classId) {
    0 -> {
      val binding = p1 as NoArgBindingDI<*>
      val cabinetDatabase: CabinetDatabase = binding.instance()
      cabinetDatabase.accountingOrganizationStoreDao()
    }
    else -> {
      val materialToolbar = p1 as MaterialToolbar
      materialToolbar.backgroundColorResource = R.color.white
      // dip converts 4 dp to whole pixels by screen density, for example 8 px at density 2.0,
      // before it is set as the elevation.
      materialToolbar.elevation = materialToolbar.context.dip(4).toFloat()
      Unit
    }
  }
}
