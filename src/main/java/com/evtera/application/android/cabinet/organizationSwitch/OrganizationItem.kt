/*
 * Renders one organization as a clickable row on a flat card: the organization name, an optional
 * unread counter, and a grey right-arrow icon. The caller supplies the display flags and decides
 * what a click does through onItemClick.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedCounter
import com.evtera.cabinet1c.R

@Composable
fun OrganizationItem(
    data: OrganizationData, isOutsourcerMode: Boolean, isFeedOrganizationsList: Boolean, onItemClick: () -> Unit
) {
    // The clickable modifier sits on the whole card, so a tap anywhere inside its padded area, not
    // only on the text, calls onItemClick.
    FlatCard(
        Modifier.clickable(onClick = onItemClick),
        verticalPadding = 16.dp
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // weight(1f) gives the name only the width left after the counter and arrow, so a long
            // name is cut to one line with an ellipsis instead of pushing the arrow out of the
            // row.
            Text(
                text = data.name,
                fontSize = 16.sp,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The unread counter is shown only in the feed list and not in outsourcer mode
            if (isFeedOrganizationsList && !isOutsourcerMode) {
                FeedCounter(count = data.unread)
            }
            // With a null contentDescription, accessibility services treat the arrow as decoration
            // and do not announce it.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                tint = colorResource(id = R.color.grey),
                contentDescription = null
            )
        }
    }
}
