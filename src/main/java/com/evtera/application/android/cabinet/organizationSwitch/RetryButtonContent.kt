/*
 * Composable function object that draws the activity's RetryButton, passing along the stored retry
 * callback.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.runtime.Composable

internal class RetryButtonContent(
    private val activity: OrganizationsActivity,
    private val onRetry: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        activity.RetryButton(onRetry)
    }
}
