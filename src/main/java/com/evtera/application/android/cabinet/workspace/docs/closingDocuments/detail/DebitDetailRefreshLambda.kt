/*
 * Handles pull-to-refresh by turning on the refresh indicator and then reloading the activity's
 * data.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

class DebitDetailRefreshLambda(private val activity: DebitDetailActivity) : () -> Unit {

    override fun invoke() {
        // Set before loadData so the indicator is already showing while loading runs.
        activity.swipeRefreshState.isRefreshing = true
        activity.loadData()
    }
}
