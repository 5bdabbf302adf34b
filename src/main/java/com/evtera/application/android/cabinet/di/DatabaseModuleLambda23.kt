/*
 * Resolves CabinetDatabase from the Kodein container and returns its feedLastFileJoinDao for a
 * no-argument binding.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val feedLastFileJoinDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().feedLastFileJoinDao()
