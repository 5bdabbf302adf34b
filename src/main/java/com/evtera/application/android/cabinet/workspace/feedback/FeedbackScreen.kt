/*
 * Declares what the presenter needs: text to send, a loading view and a way to close.
 */
package com.evtera.application.android.cabinet.workspace.feedback

import com.evtera.application.android.cabinet.core.views.statableView.StatableView

import io.reactivex.rxjava3.core.Observable

interface FeedbackScreen
{

    val loadingView: StatableView<Any>
    val sendFeedback: Observable<String>
    fun close()
}
