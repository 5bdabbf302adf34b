/*
 * On any emission, starts the sale screen in NEW mode from the fragment's context.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity

import io.reactivex.rxjava3.functions.Consumer

internal class NewSaleConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(o: T) {
        // The three trailing nulls are positional arguments to newIntent, so check its parameter
        // order before adding values.
        fragment.startActivity(
                SaleActivity.newIntent(
                        fragment.requireContext(),
                        SaleActivity.Companion.SaleMode.NEW,
                        null,
                        null,
                        null
                )
        )
    }
}
