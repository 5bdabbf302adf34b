/*
 * Action that clears the repository's sending-thread act id by emitting an empty Optional to its
 * subject.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Action

class ClearSendingThreadAction(private val repository: AndroidFeedChatRepository) : Action {

    override fun run() {
        repository.sendingThreadFeedActId.onNext(Optional())
    }
}
