/*
 * Asks for a refresh by emitting on the view model's refresh subject, then turns on the
 * swipe-refresh indicator.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

class RefreshAction(private val model: OutsorcerDetailViewModel) : () -> Unit {
    override fun invoke() {
        with(model) {
            refreshSubject.onNext(Unit)
            swipeRefreshState.isRefreshing = true
        }
    }
}
