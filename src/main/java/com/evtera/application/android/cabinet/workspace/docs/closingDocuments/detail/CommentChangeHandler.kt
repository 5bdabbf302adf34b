package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

class CommentChangeHandler(private val activity: DebitDetailActivity): Function1<String, Unit> {
    override fun invoke(comment: String) {
        // Emits the new comment only when exactly one debit is open; otherwise the edit is
        // dropped.
        if (activity.debitIds.size == 1) activity.changeCommentSubject.onNext(Pair(activity.debitIds.first(), comment))
    }
}
