/*
 * Keeps only feed acts whose send status is SENT and returns them in ascending timestamp order.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus

import io.reactivex.rxjava3.functions.Function

internal object SentFeedActsSorter : Function<List<FeedAct>, List<FeedAct>> {
    /**
     * sortedBy is stable, so acts with equal timestamps keep their input order.
     */
    override fun apply(acts: List<FeedAct>): List<FeedAct> =
        acts.filter { it.sendStatus == MessageSendStatus.SENT }.sortedBy { it.timestamp }
}
