/*
 * Supplies organizationOfferDao from the CabinetDatabase resolved in the binding's container, plus
 * a setup block for a TextInputEditText that leaves it untouched.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.google.android.material.textfield.TextInputEditText
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val organizationOfferDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().organizationOfferDao()

// Leaves the field unchanged.
val noOpEditTextSetup : TextInputEditText.() -> Unit = {}
