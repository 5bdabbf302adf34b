package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

/**
 * The answer a client gives to a message or an assignment that waits for approval.
 */
enum class ApproveAction {
    APPROVE,
    DECLINE
}

/**
 * The client's rating of how a thread was resolved.
 */
enum class EvaluationAction {
    LIKE,
    DISLIKE,
    NOT_RESOLVED
}
