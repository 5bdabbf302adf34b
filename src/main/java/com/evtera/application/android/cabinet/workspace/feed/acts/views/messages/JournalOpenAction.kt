/*
 * Click callback that starts WorkspaceActivity for a document journal, using the message's
 * organization id and the journal's id and period.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import android.content.Context

import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocumentJournal

class JournalOpenAction(
    private val context: Context,
    private val args: MessageArgs,
    private val journal: FeedActOptionsDocumentJournal
) : () -> Unit {
    override fun invoke() {
        // After the "journal" string and those three values, the remaining three getIntent
        // arguments are null, and startActivity gets no options Bundle.
        context.startActivity(
            WorkspaceActivity.getIntent(
                context,
                "journal",
                args.message.organizationId.value,
                journal.id.value,
                journal.period,
                null,
                null,
                null
            ),
            null
        )
    }
}
