/*
 * Logs an assignment-status update error under the tag "Update assignment status", then passes it
 * to the model's errorHandler. It returns true for every error.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import io.reactivex.rxjava3.functions.Predicate

import org.jetbrains.anko.info

internal class UpdateAssignmentStatusErrorPredicate(
    private val model: FeedActsThreadViewModel
) : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean {
        model.info("Update assignment status", error)
        model.errorHandler.handleError(error)
        return true
    }
}
