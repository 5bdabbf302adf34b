/*
 * Shows a centered top bar titled with the current organization's name, or an empty title while
 * that name is null.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar

internal class FeedEmptyTopBar(private val fragment: FeedFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CenterTopAppBar(title = fragment.organizationState.name.orEmpty())
    }
}
