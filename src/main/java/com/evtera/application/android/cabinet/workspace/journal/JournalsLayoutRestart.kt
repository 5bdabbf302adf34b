/*
 * Holds the fragment, journal tabs and pager state so the fragment's JournalsLayout composable can
 * be invoked later with those same arguments.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState

class JournalsLayoutRestart(
	private val fragment: JournalFragment,
	private val journals: List<JournalTab>,
	private val pagerState: PagerState
) {
	@Composable
	operator fun invoke() {
		this.fragment.JournalsLayout(this.journals, this.pagerState)
	}
}
