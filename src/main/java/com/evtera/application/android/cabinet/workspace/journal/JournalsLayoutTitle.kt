/*
 * Top app bar whose title is the journal_title string filled with the year of the tab on the
 * current pager page.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R
import com.google.accompanist.pager.PagerState

import java.text.SimpleDateFormat
import java.util.Locale

class JournalsLayoutTitle(private val journalsTabs: List<JournalTab>,
                          private val pagerState: PagerState): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The "yyyy" pattern keeps only the four-digit year, so every page in the same year shows
        // the same title.
        CenterTopAppBar(
            title = stringResource(R.string.journal_title, SimpleDateFormat("yyyy", Locale.getDefault())
                .format(journalsTabs[pagerState.currentPage].dateMonth)))
    }

}
