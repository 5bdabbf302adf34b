/*
 * Holds the fragment so its BaseJournalsLayout composable can be invoked as an object.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable

class JournalBaseLayoutRestart(private val fragment: JournalFragment) {
	@Composable
	operator fun invoke() = this.fragment.BaseJournalsLayout()
}
