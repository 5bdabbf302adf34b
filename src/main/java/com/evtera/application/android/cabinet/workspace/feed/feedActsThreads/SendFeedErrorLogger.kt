/*
 * RxJava consumer that logs a send-feed error through the model's logger under the tag SendFeed,
 * and does nothing else with it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import io.reactivex.rxjava3.functions.Consumer

import org.jetbrains.anko.info

internal class SendFeedErrorLogger(
    private val model: FeedActsThreadViewModel
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        model.info("SendFeed", error)
    }
}
