/*
 * Removes the final item of a thread list, returning a new list; an empty list stays empty.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

object DropLastThreadMapper : Function<List<FeedWithFiles>, List<FeedWithFiles>> {

    override fun apply(thread: List<FeedWithFiles>) = thread.dropLast(1)
}
