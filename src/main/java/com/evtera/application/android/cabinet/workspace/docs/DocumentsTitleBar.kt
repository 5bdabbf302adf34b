/*
 * Holds the documents screen's top bar as a reusable composable lambda that shows a centered,
 * localized title.
 */
package com.evtera.application.android.cabinet.workspace.docs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R

internal val documentsTitleBar: @Composable () -> Unit =
    @Composable {
        // The title is resolved during each composition, so it follows the current locale.
        CenterTopAppBar(stringResource(R.string.docs_title))
    }
