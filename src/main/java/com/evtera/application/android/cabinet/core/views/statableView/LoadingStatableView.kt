/*
 * Merges overlapping loads into one on/off signal by counting starts against finishes. Content and
 * errors are ignored.
 */
package com.evtera.application.android.cabinet.core.views.statableView

import java.util.concurrent.atomic.AtomicInteger

open class LoadingStatableView(
    private val onLoadingChanged: (Boolean) -> Unit
) : StatableView<Any> {

    // Number of loads in progress; the callback fires only on the first start and the last finish
    private val counter = AtomicInteger()

    final override fun onStartLoading() {
        // For two starts then one finish, the counter goes from 0 to 1 and fires true, then goes
        // to 2 and then back to 1 with no callback.
        if (counter.getAndIncrement() == 0) {
            onLoadingChanged.invoke(true)
        }
    }

    final override fun onFinishLoading() {
        val decrementAndGet = counter.decrementAndGet()
        // More finishes than starts throw IllegalStateException.
        if (decrementAndGet < 0) {
            throw IllegalStateException("Counter can`t be negative")
        }
        // Only the last outstanding finish reports false.
        if (decrementAndGet == 0) {
            onLoadingChanged.invoke(false)
        }
    }

    final override fun onDisplayContent(content: Any) {}

    final override fun onError(error: Throwable) {

    }
}
