package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

/**
 * Маппер, который находит первое сообщение с технической меткой [FeedAct.hasGapBefore] = true,
 * и отбрасывает всё, что идёт после него. Само это сообщение остаётся в списке.
 */
internal object TrimAfterFirstGapMapper : Function<List<FeedWithFiles>, List<FeedWithFiles>> {
    override fun apply(t: List<FeedWithFiles>): List<FeedWithFiles> {
        val gapIndex = t.indexOfFirst { it.feedAct.hasGapBefore }
        // Если разрыв найден, возвращаем все сообщения до него включительно.
        // Если разрыв не найден, возвращаем исходный список.
        return if (gapIndex != -1) {
            // A gap at index 2 of five items keeps indices 0 to 2, so three items; subList returns
            // a view over the input, not a copy.
            t.subList(0, gapIndex + 1)
        } else {
            t
        }
    }
}
