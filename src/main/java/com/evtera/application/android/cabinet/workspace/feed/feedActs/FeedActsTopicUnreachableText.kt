package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.getTextColorGrey6B
import com.evtera.cabinet1c.R

// Message shown when the topic cannot be reached
internal val feedActsTopicUnreachableText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.feed_acts_topic_unreachable),
        color = getTextColorGrey6B(),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    )
}
