/*
 * Renders one journal communication, a call or a message, as a card with two rows built from the
 * fields of a JournalCommunication. The top row shows the trimmed participants text and, when the
 * duration is nonzero, a duration badge. The bottom row shows a messenger or call icon, a call
 * direction icon, a message count badge, a type label, the date and, for low counts, a clock time.
 * Every branch is picked from the type, messenger, way, duration and amount values read during
 * composition, so the layout changes with the data and holds no state of its own.
 */
package com.evtera.application.android.cabinet.workspace.journal.communications.view

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.FlatCard
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunicationMessenger
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunicationType
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunicationWay
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun CommunicationItemLayout(communication: JournalCommunication) {
    // FlatCard gives the outer padding, 20dp at the sides and 16dp at the top and bottom, around
    // the whole column.
    FlatCard(
        horizontalPadding = 20.dp,
        verticalPadding = 16.dp
    ) {
        // A missing duration is treated as 0, so every later check only has to compare with zero.
        // This makes a null duration and a zero duration draw the same badge and icons.
        val duration = communication.duration ?: 0

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // When a duration badge follows, the name is limited to 80% of the row so that the
                // badge still has room. Without a badge it takes the full width.
                Text(
                    text = communication.participants.trim().toString(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .fillMaxWidth(if (duration != 0) 0.8f else 1f)
                        .padding(end = 10.dp),
                )

                if (duration != 0)
                    // This is reached only when the duration read above was non-null and nonzero,
                    // which is what the `!!` in the next line depends on. The badge shows the
                    // value formatted by DateTimeUtils.getDurationFormat as a Long.
                    Text(
                        text = DateTimeUtils.getDurationFormat(communication.duration!!.toLong()),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.grey_f5),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(horizontal = 5.dp, vertical = 3.dp)
                    )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val type = communication.type
                val messenger = communication.messenger

                // A messenger icon is drawn only for messages that have a messenger set. Calls,
                // and messages with a null messenger, skip it.
                if (messenger != null && type == JournalCommunicationType.MESSAGE) {
                    // This is an exhaustive when over JournalCommunicationMessenger, so adding a
                    // new enum value will not compile until it gets a drawable here.
                    val icon = when (messenger) {
                        JournalCommunicationMessenger.EMAIL -> R.drawable.ic_communication_email
                        JournalCommunicationMessenger.SMS -> R.drawable.ic_communication_lk
                        JournalCommunicationMessenger.TELEGRAM -> R.drawable.ic_communication_telegram
                        JournalCommunicationMessenger.VIBER -> R.drawable.ic_communication_vk
                        JournalCommunicationMessenger.WATSAPP -> R.drawable.ic_communication_viber
                        JournalCommunicationMessenger.SKYPE -> R.drawable.ic_communication_skype
                        JournalCommunicationMessenger.FACEBOOK -> R.drawable.ic_communication_facebook
                        JournalCommunicationMessenger.CABINET -> R.drawable.ic_communication_lk
                        JournalCommunicationMessenger.VK -> R.drawable.ic_communication_vk
                    }

                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(24.dp),
                    )
                }

                // For calls, a zero duration, which includes a null one, picks the cancel call
                // icon. Any other duration picks the normal call icon.
                if (type == JournalCommunicationType.CALL)
                    Image(
                        painter = painterResource(
                            if (duration == 0) R.drawable.ic_communication_call_cancel
                            else R.drawable.ic_communication_call
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(24.dp),
                    )

                // The direction icon needs both a CALL type and a non-null way. Each direction has
                // a cancel variant, chosen by the same zero-duration test as the call icon.
                if (type == JournalCommunicationType.CALL && communication.way != null)
                    Image(
                        painter = painterResource(
                            when (communication.way!!) {
                                JournalCommunicationWay.INCOMING -> if (duration == 0) R.drawable.ic_way_in_cancel else R.drawable.ic_way_in
                                JournalCommunicationWay.OUTGOING -> if (duration == 0) R.drawable.ic_way_out_cancel else R.drawable.ic_way_out
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp)
                            .size(24.dp),
                    )

                val amount = communication.amount

                // The count badge appears only for messages and has a fixed width of 26dp. Counts
                // above 99 are capped, so 150 shows "99+" while 42 shows "42".
                if (type == JournalCommunicationType.MESSAGE)
                    Text(
                        text = if (amount > 99) "99+" else amount.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .background(
                                color = colorResource(id = R.color.grey_f5),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .width(26.dp)
                            .padding(vertical = 3.dp)
                    )

                // The label comes from an exhaustive when over the two communication types, so
                // each type must have a string resource.
                Text(
                    text = stringResource(
                        when (type) {
                            JournalCommunicationType.MESSAGE -> R.string.journal_communication_message
                            JournalCommunicationType.CALL -> R.string.journal_communication_call
                        }
                    ),
                    color = textColorSecondary,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(horizontal = 10.dp)
                )

                val date = communication.date

                // The date is formatted with the shared fullDateFormat. The time of day is handled
                // separately below.
                Text(
                    text = fullDateFormat.format(date),
                    color = textColorSecondary,
                    fontSize = 14.sp,
                    modifier = Modifier.padding(end = 8.dp)
                )

                // The clock time is added only when amount is 0 or 1, and this check ignores the
                // type. A call with amount 1 gets the time, while a message with amount 5 shows
                // only the date.
                if (amount < 2) {
                    // The pattern follows the device's 24-hour setting, read through the current
                    // Context. For a time of 14:05, "HH:mm" gives "14:05", and "hh:mm a" gives
                    // "02:05" followed by the locale's PM marker.
                    val timeText =
                        if (DateFormat.is24HourFormat(LocalContext.current))
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                        else
                            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)

                    Text(
                        text = timeText,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}
