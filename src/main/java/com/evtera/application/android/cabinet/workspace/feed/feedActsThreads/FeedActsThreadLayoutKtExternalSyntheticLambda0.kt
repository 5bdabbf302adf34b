/*
 * Hides the thread's search bar by setting the view model's visibilitySearchBar flag to false when
 * invoked.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

class FeedActsThreadLayoutKtExternalSyntheticLambda0(
    val model: FeedActsThreadViewModel,
) : Function0<Unit> {
    public override fun invoke() {
        model.visibilitySearchBar = false
    }
}
