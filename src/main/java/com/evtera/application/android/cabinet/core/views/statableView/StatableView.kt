/*
 * Callbacks for when loading starts and finishes, for delivered content, and for errors.
 */
package com.evtera.application.android.cabinet.core.views.statableView

interface StatableView<in Content> {

    fun onStartLoading()

    fun onFinishLoading()

    fun onDisplayContent(content: Content)

    fun onError(error: Throwable)
}
