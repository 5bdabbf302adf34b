/*
 * Removes the first element of a FeedWithFiles list; an empty or one-item list yields an empty
 * list.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

internal object DropFirstFeedActs : Function<List<FeedWithFiles>, List<FeedWithFiles>> {
    override fun apply(t: List<FeedWithFiles>): List<FeedWithFiles> {
        return t.drop(1)
    }
}
