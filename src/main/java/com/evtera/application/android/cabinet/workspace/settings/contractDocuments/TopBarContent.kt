/*
 * Draws the centered top app bar titled with the contract document list string and uses the back
 * button as its navigation icon.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R

internal class TopBarContent(private val context: Activity) {
    @Composable
    operator fun invoke() {
        CenterTopAppBar(
            stringResource(R.string.contract_doc_list),
            navigationIcon = { BackButtonContent(context)() },
        )
    }
}
