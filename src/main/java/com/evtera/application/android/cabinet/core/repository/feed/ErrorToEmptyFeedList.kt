/*
 * Ignores the given error and always returns an empty FeedAct list, so a failure is treated like a
 * result with no acts.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Function

object ErrorToEmptyFeedList : Function<Throwable, List<FeedAct>> {

    override fun apply(error: Throwable): List<FeedAct> = emptyList()
}
