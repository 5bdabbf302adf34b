/*
 * Handles a click on a feed act by starting StatementActivity from the stored Context, for the
 * account held in the captured no-cash-period options.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context
import com.evtera.application.android.cabinet.workspace.docs.statements.detail.StatementActivity
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemStatementNoCashPeriod
import org.jetbrains.anko.intentFor

data class OpenStatementClick(
    private val context: Context,
    private val period: FeedActOptionsSystemStatementNoCashPeriod
) {

    /**
     * The clicked FeedAct is not read, so every click opens the same statement; the account
     * identity value travels as the "statementId" extra, and the null argument passes no launch
     * options.
     */
    operator fun invoke(feedAct: FeedAct) {
        context.startActivity(
            context.intentFor<StatementActivity>(
                "statementId" to period.account.identity.value
            ),
            null
        )
    }
}
