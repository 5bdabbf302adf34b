/*
 * Builds the Room CabinetDatabase from the bound Android Context, stored in a database file named
 * "CabinetDatabase".
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import androidx.room.Room
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class DatabaseModuleExternalSyntheticLambda36() : Function1<Any?,Any?> {
  override fun invoke(p1: Any?): Any? {
    val binding = p1 as NoArgBindingDI<*>
    // With fallbackToDestructiveMigration, a version change that has no migration path drops and
    // recreates the tables, so stored rows are lost instead of the open failing.
    return Room.databaseBuilder(binding.instance<Context>(),CabinetDatabase::class.java,"CabinetDatabase")
        .fallbackToDestructiveMigration()
        .build()
  }
}
