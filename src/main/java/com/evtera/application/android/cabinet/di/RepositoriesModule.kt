package com.evtera.application.android.cabinet.di

import org.kodein.di.DI

object RepositoriesModule {

    val module = DI.Module("Repositories") {
        RepositoriesModuleExternalSyntheticLambda0(0).invoke(this)
    }

    /**
     * The contract edit presenter, for the screens that import it.
     */
    val dependencies = DI.Module("RepositoriesDependencies") {
        BorrowingRepositoryAndContractEditBinding.ContractEditBinding().invoke(this)
    }

    /**
     * Tags of the Syncable bindings.
     */
    enum class SyncableType {
        STATEMENTS,
        NOTIFICATION_SUSPENSION,
        DOCS_CLOSING,
        DOCS_CLOSING_DEBIT,
        DOCS_CLOSING_DEBIT_DETAIL
    }
}
