/*
 * RxJava predicate that passes only acts whose isLocal flag is false, so filtering with it drops
 * local acts.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Predicate

private object NotLocalActPredicate : Predicate<FeedAct> {
    override fun test(act: FeedAct): Boolean =
        !act.isLocal
}
