/*
 * Exposes the fragment's FeedEmptyLayout composable as a plain composable lambda for content
 * slots.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable

internal class FeedEmptyLayoutContent(private val fragment: FeedFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() = fragment.FeedEmptyLayout()
}
