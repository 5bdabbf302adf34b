package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListFragment

/**
 * fragment.adapter is read when invoked, so whichever adapter is current receives the retry.
 */
class RetryDifferAction(private val fragment: ContractListFragment) : Function0<Unit> {

    override fun invoke() {
        // Forwards the retry signal to the paging UI receiver
        fragment.adapter.retry()
    }

}
