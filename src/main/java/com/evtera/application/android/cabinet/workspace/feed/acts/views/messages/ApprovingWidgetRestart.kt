/*
 * Stores the arguments of one ApprovingWidget call so that invoke, given a Composer, can run it
 * again with the same values.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ApprovingWidgetRestart(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onApprove: () -> Unit,
    private val onReject: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored flags gain bit 0 before updateChangedFlags, so changed 6 goes in as 7, while
        // 7 stays 7; defaults passes through unchanged.
        ApprovingWidget(
            modifier,
            enabled,
            onApprove,
            onReject,
            p1,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
