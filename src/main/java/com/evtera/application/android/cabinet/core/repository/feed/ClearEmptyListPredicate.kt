/*
 * Filter predicate that passes only non-empty lists, and first clears the repository's
 * sending-thread act id by emitting an empty Optional when a list is empty.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Predicate

class ClearEmptyListPredicate(private val repository: AndroidFeedChatRepository) : Predicate<List<*>> {

    override fun test(list: List<*>): Boolean {
        if (list.isEmpty()) {
            repository.sendingThreadFeedActId.onNext(Optional())
        }
        return list.isNotEmpty()
    }
}
