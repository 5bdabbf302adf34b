/*
 * Renders a calendar task's history as a vertical timeline in Compose. TaskHistoryList sorts
 * entries newest first and trims them to maxCount. It then emits one TaskHistoryItem per entry,
 * flagging the first and last so the private historyDecorator modifier can leave out the connector
 * above the top marker and below the bottom one. Each item maps its assignment status to a string
 * resource and shows the author's avatar, name and date. A link icon appears only when the entry
 * has an act, and tapping it passes that act's topic id and act id back through onClick.
 * numberWithDate builds one localized label from a task's number and date.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.Avatar
import com.evtera.application.android.cabinet.core.composeUI.textColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateFormat
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskAssignmentStatus.*
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.nullIfEmpty

import java.text.SimpleDateFormat
import java.util.Locale

// Draws the timeline marker of a history entry: a ring with a dot and the connector lines to its neighbours.
private fun Modifier.historyDecorator(isFirst: Boolean, isLast: Boolean): Modifier = composed {
    // composed is needed because colorResource must be read in a composable context, and composed
    // gives each modified element its own composition for it.
    val grayColor = colorResource(R.color.history_active)
    fillMaxWidth(1f)
            .drawBehind {
                // The top connector ends at 3dp, the inner edge of the ring's stroke: the centre
                // is at 10dp, the radius is 8dp and the stroke is 2dp wide, so the stroke covers
                // 1dp to 3dp. The line therefore joins the ring without a gap.
                if (!isFirst) {
                    drawLine(
                            color = grayColor,
                            start = Offset(8.dp.toPx(), 0f),
                            end = Offset(8.dp.toPx(), 3.dp.toPx()),
                            strokeWidth = 2.dp.toPx()
                    )
                }
                // The ring and the dot share the centre (8dp, 10dp), and x = 8dp is also where
                // both connectors run, so the marker stays on one vertical axis.
                drawCircle(
                        color = grayColor,
                        radius = 8.dp.toPx(),
                        center = Offset(8.dp.toPx(), 10.dp.toPx()),
                        style = Stroke(width = 2.dp.toPx())
                )
                drawCircle(
                        color = grayColor,
                        radius = 3.dp.toPx(),
                        center = Offset(8.dp.toPx(), 10.dp.toPx())
                )
                // The bottom connector starts at 17dp, the ring's lower inner edge (10 + 8 - 1).
                // It runs to size.height, which includes the 15dp bottom padding applied after
                // drawBehind, so it reaches the next item's top connector. The 30dp start padding
                // keeps the content clear of the 16dp-wide marker.
                if (!isLast) {
                    drawLine(
                            color = grayColor,
                            start = Offset(8.dp.toPx(), 17.dp.toPx()),
                            end = Offset(8.dp.toPx(), size.height),
                            strokeWidth = 2.dp.toPx()
                    )
                }
            }
            .padding(start = 30.dp, bottom = 15.dp)
}

/**
 * The modifier parameter is nullable and falls back to a plain Modifier. The first entry, which is
 * the newest once the list is sorted, gets the primary text colour and every other entry gets the
 * secondary one.
 */
@Composable
fun TaskHistoryItem(
        itemHistory: CalendarTaskHistory,
        isFirst: Boolean,
        isLast: Boolean,
        modifier: Modifier? = null,
        onClick: () -> Unit
) {
    Column(
            modifier = (modifier ?: Modifier)
                    .fillMaxWidth(1f)
                    .historyDecorator(isFirst, isLast),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
        ) {
            Text(
                    text = stringResource(
                            id = when (itemHistory.status) {
                                // This when is exhaustive over the assignment statuses, so adding
                                // a status constant stops compilation until it is mapped to a
                                // string here.
                                TEMPLATE -> R.string.calendar_task_history_assignment_template
                                APPROVING -> R.string.calendar_task_history_assignment_approving
                                WORK -> R.string.calendar_task_history_assignment_work
                                CANCELED -> R.string.calendar_task_history_assignment_canceled
                                DONE -> R.string.calendar_task_history_assignment_done
                                APPROVED -> R.string.calendar_task_history_assignment_approved
                                DECLINED -> R.string.calendar_task_history_assignment_declined
                                REQUEST_CREATED -> R.string.calendar_task_history_assignment_request_created
                                REQUEST_DECLINED -> R.string.calendar_task_history_assignment_request_declined
                                REQUEST_APPROVED -> R.string.calendar_task_history_assignment_request_approved
                            }
                    ),
                    modifier = Modifier
                            .weight(1f, true),
                    color = if (isFirst) textColorPrimary else textColorSecondary,
                    fontSize = 14.sp
            )
            // The icon, and so the only path to onClick, exists only when act is non-null.
            // TaskHistoryList's callback dereferences act with !!, so it relies on this check.
            if (itemHistory.act != null) {
                Image(
                        painter = painterResource(id = R.drawable.ic_chat_link),
                        contentDescription = null,
                        modifier = Modifier.clickable { onClick() }
                )
            }
        }


        Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                        .padding(top = 4.dp)
        ) {
            Avatar(
                    name = itemHistory.userName,
                    imageUrl = itemHistory.userAvatarUrl,
                    fontSize = 10.sp,
                    size = 20.dp
            )
            // Both formats use the same "dd.MM.yyyy HH:mm" pattern with the device's default
            // locale and are passed to DateTimeUtils.getDateString together with the entry's date.
            val formatServer = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            val formatToShow = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            Text(
                    text = "${itemHistory.userName}, ${DateTimeUtils.getDateString(itemHistory.date, formatServer, formatToShow)}",
                    color = if (isFirst) textColorPrimary else textColorSecondary,
                    fontSize = 12.sp
            )
        }

    }
}

/**
 * With the default maxCount of Int.MAX_VALUE every entry is shown, and maxCount - 1 below cannot
 * overflow.
 */
@Composable
fun TaskHistoryList(
        list: List<CalendarTaskHistory>,
        modifier: Modifier,
        maxCount: Int = Int.MAX_VALUE,
        onClick: (topicId: FeedTopicId, actId: FeedActId) -> Unit
) {
    Column(
            modifier = modifier
                    .fillMaxWidth(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {

        // The entries are sorted by date with the newest first. When nullIfEmpty yields null, the
        // inner Column is not emitted and only the empty outer Column is laid out.
        list
                .sortedByDescending { it.date }
                .nullIfEmpty()?.let { history ->
                    Column(
                            modifier = Modifier
                                    .fillMaxWidth(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                    ) {
                        // isLast marks the last entry actually shown. For example, with 5 entries
                        // and maxCount 3, take keeps 3 and min(2, 4) = 2, and with 2 entries and
                        // maxCount 3, min(2, 1) = 1. A maxCount of 0 shows nothing, while a
                        // negative maxCount makes take throw IllegalArgumentException.
                        history.take(maxCount).forEachIndexed { index, item ->
                            TaskHistoryItem(
                                    itemHistory = item,
                                    isFirst = index == 0,
                                    isLast = index == minOf(maxCount - 1, history.lastIndex),
                                    onClick = { onClick(item.act!!.topicId, item.act!!.id) }
                            )
                        }
                    }
                }


    }
}

/**
 * This function is composable only because stringResource needs a composition. It passes number
 * and date, formatted by fullDateFormat, as the two format arguments of the string resource.
 */
@Composable
fun CalendarTask.numberWithDate(): String = stringResource(
        R.string.calendar_task_detail_number_with_date,
        number,
        fullDateFormat.format(date)
)
