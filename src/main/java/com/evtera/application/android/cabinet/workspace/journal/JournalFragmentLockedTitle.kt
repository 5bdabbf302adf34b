/*
 * Renders a top app bar through CenterTopAppBar, titled with the localized journal_title_locked
 * string, and takes no parameters.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R

@Composable
fun JournalTitleLocked() {
    CenterTopAppBar(stringResource(R.string.journal_title_locked))
}
