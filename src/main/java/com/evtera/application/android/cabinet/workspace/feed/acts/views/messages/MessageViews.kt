package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evtera.cabinet1c.R

/**
 * Ignores its String argument and draws a decorative arrow, hidden from screen readers, filling
 * the available height with 6dp side padding.
 */
val DirectionArrowLambda: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_direction_arrow),
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 6.dp)
    )
}
