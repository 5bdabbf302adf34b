/*
 * Holds a Kodein binding lambda that builds AndroidGeneralInfoRepository from a container-resolved
 * AccountingApi. It also holds a MaterialButton extension lambda that sets a button's text and
 * icon and disables it.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidGeneralInfoRepository
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.cabinet1c.R
import com.google.android.material.button.MaterialButton
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Its only dependency is AccountingApi, looked up by type when the lambda runs.
 */
val AndroidGeneralInfoRepositoryFactory: NoArgBindingDI<Any>.() -> AndroidGeneralInfoRepository = {
    AndroidGeneralInfoRepository(
        accountingApi = instance<AccountingApi>(),
    )
}

// Configures the "add file" button of a contract, shown disabled
val disabledAddFileButton: MaterialButton.() -> Unit = {
    setText(R.string.contract_add_file)
    setIconResource(R.drawable.ic_debit_attachment)
    isEnabled = false
}
