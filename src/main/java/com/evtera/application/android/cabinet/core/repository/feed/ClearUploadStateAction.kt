/*
 * RxJava Action that, when run, asks the feed chat repository to clear the upload state kept for
 * one captured feed act.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

import io.reactivex.rxjava3.functions.Action

internal class ClearUploadStateAction(private val repository: AndroidFeedChatRepository, private val act: FeedAct) : Action {
    override fun run() {
        repository.clearUploadStateFor(act)
    }
}
