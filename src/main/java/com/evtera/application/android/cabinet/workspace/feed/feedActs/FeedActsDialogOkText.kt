package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.cabinet1c.R

// Label of the confirm button in the feed acts dialog
internal val feedActsDialogOkText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.feed_acts_dialog_ok))
}
