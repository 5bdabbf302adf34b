/*
 * Adapts StatableView to a content-only callback. Loading and error events are ignored, and each
 * content is pushed to a subject before the action runs.
 */
package com.evtera.application.android.cabinet.core.views.statableView

import io.reactivex.rxjava3.subjects.BehaviorSubject

open class ContentStatableView<Content>(
    private val onDisplayAction: (Content) -> Unit
) : StatableView<Content> {

    /**
     * Replays the latest content to new subscribers, and stays empty until the first display.
     */
    val contentChanges: BehaviorSubject<Content> = BehaviorSubject.create()

    final override fun onStartLoading() {}

    final override fun onFinishLoading() {}

    override fun onDisplayContent(content: Content) {
        contentChanges.onNext(content)
        onDisplayAction.invoke(content)
    }

    override fun onError(error: Throwable) {}
}
