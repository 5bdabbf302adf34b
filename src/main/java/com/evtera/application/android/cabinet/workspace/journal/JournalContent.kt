/*
 * Wraps the fragment's BaseJournalsLayout in an object that can be passed wherever a @Composable
 * () -> Unit is expected.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable

class JournalContent(private val fragment: JournalFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.BaseJournalsLayout()
    }
}
