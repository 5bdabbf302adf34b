/*
 * RxJava predicate that lets only non-empty lists of stored feed rows pass downstream.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Predicate

internal class EmptyFeedListPredicate(private val repository: AndroidFeedChatRepository) :
    Predicate<List<FeedWithFiles>> {
    override fun test(acts: List<FeedWithFiles>): Boolean {
        // An empty list first resets the repository's sending feed act id to an empty Optional,
        // then the list is dropped.
        if (acts.isEmpty()) repository.sendingFeedActId.onNext(Optional())
        return acts.isNotEmpty()
    }
}
