/*
 * Stateless composable function object that renders OperationsHeader with no arguments when
 * invoked.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable

class JournalViewsLambda19 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OperationsHeader()
    }
}
