/*
 * Draws one system message in the feed: a capitalised date-and-time header, then the caller's
 * content, then an optional right-aligned action button. The button's variant comes from type, and
 * both variants pass the same FeedAct back through onClick, so the caller decides what the action
 * does.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.FlatButtonWithIcon
import com.evtera.application.android.cabinet.core.composeUI.OutlinedButton
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.android.cabinet.core.utils.startWithUpperCase
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.cabinet1c.R

import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun SystemMessageView(message: FeedAct, type: ButtonType?, onClick: (act: FeedAct) -> Unit, content: @Composable () -> Unit) {
    // The header is the long date string from DateTimeUtils, a space, and a 24-hour time in the
    // device locale (for example 14:05). startWithUpperCase then capitalises the first letter,
    // since the date string may begin in lower case.
    val text = buildString {
        append(DateTimeUtils.getDateStringLong(message.date))
        append(" ")
        append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.date))
    }.startWithUpperCase()

    // Padding comes before background, so the transparent background covers only the inner area.
    // spacedBy puts 6dp between the header, the content and the button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .background(Color.Transparent, RectangleShape),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = text, color = textColorDarkGreyNeutral)
        // This is the caller-supplied body of the message, drawn between the header and any
        // button.
        content()
        // A null type shows no button at all, so the column holds only the header and content.
        type?.let {
           when(type) {
               ButtonType.NAVIGATE -> {
                   // Navigate variant: a 24dp flat button with an up-arrow icon, pushed to the end
                   // edge. The remember keys are message and onClick, so the click lambda is
                   // rebuilt only when either changes and otherwise stays the same across
                   // recompositions.
                   FlatButtonWithIcon(
                       modifier = Modifier
                           .height(24.dp)
                           .background(Color.Transparent, RectangleShape)
                           .align(Alignment.End),
                       text = R.string.chat_system_message_navigate,
                       colorBackground = R.color.transparent_color,
                       isEnable = true,
                       icon = R.drawable.ic_navigate_up,
                       fontWeight = FontWeight.Normal,
                       onClick = remember(message, onClick) {
                           {
                               onClick(message)
                           }
                       }
                   )
               }

               ButtonType.OPEN -> {
                   // Open variant: a 24dp outlined white button with 14sp text, also end-aligned.
                   // It uses the same remembered callback that hands the message back.
                   OutlinedButton(
                       modifier = Modifier
                           .height(24.dp)
                           .align(Alignment.End),
                       text = R.string.chat_system_message_open,
                       textFontSize = 14.sp,
                       fontWeight = FontWeight.Normal,
                       cornerRadius = 6.dp,
                       borderColor = R.color.grey_aa,
                       color = R.color.black,
                       backgroundColor = Color.White,
                       onClick = remember(message, onClick) {
                           {
                               onClick(message)
                           }
                       }
                   )
               }
           }
        }
    }

}
