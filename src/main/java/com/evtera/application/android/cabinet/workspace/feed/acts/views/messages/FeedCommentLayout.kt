/*
 * Draws a comment as a quote block: a full-width light-blue row with a thin darker bar on the left
 * and the comment text beside it.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.cabinet1c.R

@Composable
fun FeedCommentLayout(
    comment: String,
) {
    // IntrinsicSize.Min makes the row only as tall as its content needs, which gives the bar's
    // fillMaxHeight a finite height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(1.dp))
            .height(IntrinsicSize.Min)
            .background(colorResource(id = R.color.blue_2), RectangleShape),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 2dp bar stretches to the text column's height; its end padding separates it from the
        // text.
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .width(2.dp)
                .fillMaxHeight()
                .background(colorResource(id = R.color.blue_3), RectangleShape)
        )

        // spacedBy(4.dp) only matters if more children are added, as there is one Text now.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .background(colorResource(id = R.color.blue_2), RectangleShape),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = comment,
                fontSize = 14.sp,
            )
        }
    }
}
