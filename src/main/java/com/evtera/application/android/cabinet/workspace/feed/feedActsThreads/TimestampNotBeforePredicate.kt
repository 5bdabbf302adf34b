/*
 * RxJava bi-predicate that holds when the first act's timestamp is equal to or later than the
 * second act's, so equal timestamps pass.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.BiPredicate

private object TimestampNotBeforePredicate : BiPredicate<FeedAct, FeedAct> {
    override fun test(act: FeedAct, localUndeliveredAct: FeedAct): Boolean =
        act.timestamp >= localUndeliveredAct.timestamp
}
