package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import io.reactivex.rxjava3.functions.Function

object FirstFeedActMapper : Function<List<FeedWithFiles>, FeedAct> {

    /**
     * Only the first entry is mapped. first() throws NoSuchElementException on an empty list, so
     * empty lists must be filtered out before this.
     */
    override fun apply(list: List<FeedWithFiles>): FeedAct {
        return list.first().mapToDomain()
    }
}
