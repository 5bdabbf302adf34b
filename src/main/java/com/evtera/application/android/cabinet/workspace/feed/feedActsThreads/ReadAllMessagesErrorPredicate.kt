/*
 * Logs a read-all-messages error through the model's logger under the tag ReadAllMessages, then
 * returns true for every error it is given.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import io.reactivex.rxjava3.functions.Predicate

import org.jetbrains.anko.info

internal class ReadAllMessagesErrorPredicate(
    private val model: FeedActsThreadViewModel
) : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean {
        model.info("ReadAllMessages", error)
        return true
    }
}
