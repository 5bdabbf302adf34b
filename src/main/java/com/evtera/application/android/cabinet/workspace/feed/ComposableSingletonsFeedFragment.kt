/*
 * Provides one top-level composable lambda, created once, whose only content is a ScrollableStub
 * call.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub

val feedFragmentLambda: @Composable () -> Unit = @Composable {
    ScrollableStub()
}
