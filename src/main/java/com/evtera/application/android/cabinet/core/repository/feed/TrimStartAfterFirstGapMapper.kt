/*
 * Used by GetThreadStartByDateFlatMapper to keep a DAO page only up to the first act flagged
 * hasGapBefore.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

// Находит первый разрыв и отсекает сообщения после него.
internal object TrimStartAfterFirstGapMapper : Function<List<FeedWithFiles>, List<FeedWithFiles>> {
    override fun apply(t: List<FeedWithFiles>): List<FeedWithFiles> {
        val gapIndex = t.indexOfFirst { it.feedAct.hasGapBefore }
        // For example, with flags [false, false, true, true] gapIndex is 2 and three rows are
        // kept; with no flag set, the whole list is returned.
        return if (gapIndex != -1) t.subList(0, gapIndex + 1) else t
    }
}
