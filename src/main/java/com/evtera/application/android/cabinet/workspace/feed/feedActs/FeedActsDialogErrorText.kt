package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.getTextColorPrimary
import com.evtera.cabinet1c.R

// Title of the feed acts error dialog
internal val feedActsDialogErrorText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.feed_acts_dialog_error),
        color = getTextColorPrimary(),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 22.sp,
    )
}
