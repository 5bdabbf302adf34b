/*
 * Draws a 1 dp blue horizontal line across the full width, inset 16 dp on each side.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.evtera.cabinet1c.R

/**
 * The line under the last read act.
 */
@Composable
fun UnreadDividerLayout(modifier: Modifier = Modifier) {
    // The box fills the width, so the divider's 16 dp padding is measured against the whole row.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Divider(
            color = colorResource(id = R.color.blue),
            thickness = 1.dp,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
