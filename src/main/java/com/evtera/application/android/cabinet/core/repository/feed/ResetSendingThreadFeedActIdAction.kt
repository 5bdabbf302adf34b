/*
 * Action that clears the repository's sending thread feed act id by publishing an empty Optional.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Action

internal class ResetSendingThreadFeedActIdAction(
    private val repository: AndroidFeedChatRepository,
) : Action {
    override fun run() {
        repository.sendingThreadFeedActId.onNext(Optional())
    }
}
