package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.getTextColorDarkGreyNeutral
import com.evtera.cabinet1c.R

// Header of the active threads list
internal val activeThreadsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.feed_active_threads),
        modifier = Modifier.padding(bottom = 2.dp),
        color = getTextColorDarkGreyNeutral(),
        fontSize = 12.sp,
        lineHeight = 18.sp,
    )
}
