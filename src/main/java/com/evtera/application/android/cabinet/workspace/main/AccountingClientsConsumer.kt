/*
 * Starts the accounting clients screen whenever the stream emits, ignoring the emitted value and
 * passing no extras.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.AccountingClientsActivity

import io.reactivex.rxjava3.functions.Consumer

import org.jetbrains.anko.internals.AnkoInternals

internal class AccountingClientsConsumer<T : Any>(private val fragment: WorkspaceMainFragment) : Consumer<T> {

    override fun accept(t: T) {
        // The intent uses requireActivity(), which throws if the fragment is not attached when the
        // value arrives.
        fragment.startActivity(
            AnkoInternals.createIntent(
                fragment.requireActivity(),
                AccountingClientsActivity::class.java,
                arrayOf<Pair<String, Any?>>()
            )
        )
    }
}
