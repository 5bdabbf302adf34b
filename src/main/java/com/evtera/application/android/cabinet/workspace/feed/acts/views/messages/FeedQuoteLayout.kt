/*
 * Draws a one-line preview of a quoted feed act: a thin grey bar on the left, the quoted text, and
 * below it an optional tinted icon beside the name string. Tapping reports the quote's act and
 * topic ids through onClick, but only when the quote's messenger and type allow it. That check is
 * made once per quote.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActQuote
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.cabinet1c.R

@Composable
fun FeedQuoteLayout(
    quote: FeedActQuote,
    name: String,
    text: String,
    @DrawableRes icon: Int?,
    onClick: (FeedActId, FeedTopicId) -> Unit
) {
    // Quotes from messengers and e-mails are not clickable
    val enabled = remember(quote) {
        // Keyed on quote, so the flag is recomputed only when an unequal quote arrives, not on
        // every recomposition.
        mutableStateOf(
            when (quote.messenger) {
                // Example: a TELEGRAM quote is disabled whatever its type, while a quote from any
                // other messenger is disabled only when its type is EMAIL.
                FeedMessengerType.TELEGRAM,
                FeedMessengerType.WHATSAPP,
                FeedMessengerType.VIBER,
                FeedMessengerType.SKYPE,
                FeedMessengerType.FACEBOOK,
                FeedMessengerType.VK -> false
                else -> quote.type != FeedActType.EMAIL
            }
        )
    }
    // Clipping before clickable keeps the press ripple inside the rounded bounds.
    // IntrinsicSize.Min sizes the row to its content, so the bar below fills exactly that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(1.dp))
            .height(IntrinsicSize.Min)
            .clickable(enabled = enabled.value) { onClick(quote.id, quote.topicId) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding sits outside width, so the bar takes 10dp of layout but only its inner 2dp is
        // painted grey, which leaves an 8dp gap before the text.
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .width(2.dp)
                .fillMaxHeight()
                .background(colorResource(R.color.grey), RectangleShape)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Long quoted text is cut to one line with an ellipsis rather than making the preview
            // taller.
            Text(text = text, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no icon, spacedBy adds no gap, so the name starts at the column's left
                // edge.
                if (icon != null)
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.grey_aa))
                    )
                // The name gets the same one-line ellipsis as the text, but it is smaller and uses
                // the secondary colour.
                Text(
                    text = name,
                    color = textColorSecondary,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
