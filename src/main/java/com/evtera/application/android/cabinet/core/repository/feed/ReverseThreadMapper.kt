/*
 * Reverses the order of a thread list, returning a new list and leaving the input unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

object ReverseThreadMapper : Function<List<FeedWithFiles>, List<FeedWithFiles>> {

    override fun apply(thread: List<FeedWithFiles>) = thread.reversed()
}
