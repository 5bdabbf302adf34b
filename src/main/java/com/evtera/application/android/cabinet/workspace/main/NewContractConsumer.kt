/*
 * On any emission, starts the contract screen in NEW mode from the fragment's context.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity

import io.reactivex.rxjava3.functions.Consumer

internal class NewContractConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(o: T) {

        // The two nulls and false are positional arguments to newIntent, so check its parameter
        // order before changing them.
        fragment.startActivity(
            ContractActivity.newIntent(
                fragment.requireContext(),
                ContractActivity.Companion.ContractMode.NEW,
                null,
                null,
                false
            )
        )
    }
}
