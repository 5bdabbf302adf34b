/*
 * Draws the count as white 12 sp text, centred on a blue rounded badge that is at least 20 by 20
 * dp and widens with more digits.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

/**
 * The unread count in a round badge.
 */
@Composable
fun FeedCounter(count: Int, modifier: Modifier = Modifier) {
    // The minimum size comes before the background, so the colour covers at least 20 dp. The
    // padding comes after it, so the 6 dp inset lies inside the colour. A 10 dp radius makes one
    // digit a circle.
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
            .background(colorResource(id = R.color.blue), RoundedCornerShape(10.dp))
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // Any Int, including zero or a negative, is shown as written.
        Text(text = count.toString(), color = Color.White, fontSize = 12.sp)
    }
}
