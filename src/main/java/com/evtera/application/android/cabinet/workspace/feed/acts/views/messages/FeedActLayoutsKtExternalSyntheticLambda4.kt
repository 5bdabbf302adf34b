/*
 * On a feed act click, opens DebitDetailActivity with the captured suspension's debit, contract
 * and client ids, each turned into a persistent set.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.DebitDetailActivity
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemClosingSuspension
import kotlinx.collections.immutable.toPersistentSet

class FeedActLayoutsKtExternalSyntheticLambda4(
    val context: Context,
    val suspension: FeedActOptionsSystemClosingSuspension,
) : (FeedAct) -> Unit {

    override fun invoke(it: FeedAct) {
        val ids = suspension.ids
        // Making sets collapses duplicate ids; an empty collection yields an empty set.
        val debits = ids.debits.toPersistentSet()
        val contracts = ids.contracts.toPersistentSet()
        val clients = ids.clients.toPersistentSet()
        // The clicked act is never read.
        context.startActivity(DebitDetailActivity.Companion.getIntent(context, debits, contracts, clients))
    }
}
