/*
 * Runs one of two actions for a no-argument callback, chosen by id. The held target is cast to the
 * type that action needs, so a target of the wrong type for its id fails with a cast error.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.history.DebitHistoryActivity
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.ContractDocumentsViewModel

import org.jetbrains.anko.internals.AnkoInternals

// id 0: opens the history of the first debit; otherwise: downloads all contract documents.
class DebitDetailActionLambda(private val target: Any, private val id: Int) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                val debitDetailActivity = target as DebitDetailActivity
                // first() throws when debitIds is empty, so this branch needs at least one id. Its
                // value is passed as the "debitId" extra.
                val value = debitDetailActivity.debitIds.first().value
                debitDetailActivity.startActivity(
                    AnkoInternals.createIntent(debitDetailActivity, DebitHistoryActivity::class.java, arrayOf("debitId" to value))
                )
            }
            else -> {
                val contractDocumentsViewModel = target as ContractDocumentsViewModel
                val mainFileMetaData = contractDocumentsViewModel.state.mainFileMetaData
                // The metadata is read from state at the moment of the click and then pushed to
                // the subject.
                contractDocumentsViewModel.downloadAllSubject.onNext(mainFileMetaData)
            }
        }
    }
}
