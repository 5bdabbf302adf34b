/*
 * Renders the body of the task detail screen as a composable lambda that receives the scaffold's
 * padding. While loading with no task yet, it shows a full-screen progress layout. Otherwise it
 * shows a swipe-to-refresh container holding either a scrollable stub (no task) or a vertically
 * scrolling column. Assignment-section tasks show their type, number with date, sum, date and a
 * capped history list, plus a link to the "history" route when there are more entries. Every other
 * section shows a coloured label, the type name and the content text. Progress and refresh state
 * are read from the activity, which is also handed to the refresh action and to the history click
 * handler.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.labelBackground
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.labelForeground
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.labelText
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection
import com.evtera.cabinet1c.R

/**
 * Implements a composable function type, so an instance can be passed directly wherever a
 * composable (PaddingValues) -> Unit is expected. A null calendarTask means there is no task to
 * show yet.
 */
class TaskDetailContent(
    private val contentScrollState: ScrollState,
    private val navController: NavController,
    private val activity: TaskDetailActivity,
    private val calendarTask: CalendarTask?,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The full-screen spinner appears only when loading and there is nothing to show. Once a
        // task exists, a reload keeps the existing content on screen inside the refresh container.
        if (activity.progressBarState.isProgress() && calendarTask == null) {
            ProgressBarLayout()
            return
        }

        val task = calendarTask

        // Only the bottom inset from paddingValues is applied here. Swiping is disabled while
        // progress is active, so a pull cannot start another refresh during a load.
        PrimarySwipeRefresh(
            activity.swipeRefreshState,
            modifier = Modifier.padding(
                bottom = paddingValues.calculateBottomPadding()
            ),
            onRefresh = TaskDetailRefreshAction(activity),
            swipeEnabled = !activity.progressBarState.isProgress(),
        ) {
            // When not loading but there is still no task, the stub is placed inside the refresh
            // container, so the pull gesture remains available to retry.
            if (task == null) {
                ScrollableStub()
                return@PrimarySwipeRefresh
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(contentScrollState)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only ASSIGNMENT tasks get the detailed layout; every other section value falls
                // through to the label layout in the else branch.
                if (task.section == CalendarTaskSection.ASSIGNMENT) {
                    Text(
                        text = task.type.name,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Text(
                        text = task.numberWithDate(),
                        modifier = Modifier.padding(top = 4.dp),
                        color = textColorSecondary,
                        fontSize = 12.sp,
                    )
                    Row(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both cells carry weight 1f, so the row's width is split equally between
                        // sum and date. The sum is formatted at 1.em with fractions disabled and
                        // Color.Unspecified, so it takes the Text's own colour.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = textColorSecondary)) {
                                    append(
                                        stringResource(R.string.calendar_task_detail_sum) + " "
                                    )
                                }
                                append(
                                    PriceUtils.annotatedCurrencyFormat(
                                        task.sum,
                                        1.em,
                                        PriceUtils.FractionMode.FRACTION_DISABLE,
                                        Color.Unspecified,
                                        false
                                    )
                                )
                            },
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                        )
                        Text(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = textColorSecondary)) {
                                    append(
                                        stringResource(R.string.calendar_task_detail_time) + " "
                                    )
                                }
                                // The date uses the shared fullDateServerTimeZoneFormat formatter,
                                // not a locally built one.
                                append(fullDateServerTimeZoneFormat.format(task.date))
                            },
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                        )
                    }

                    // A null history is treated as empty, so the list renders nothing and the "all
                    // history" link stays hidden.
                    val task1CHistory = task.history ?: emptyList()
                    // For example, 6 entries show 4 rows and the link, while exactly 4 entries
                    // show all 4 rows with no link, because the check below is strictly greater.
                    val historyLimit = 4

                    // Clicking an entry is handled by TaskDetailFeedActOpener, built with the
                    // activity.
                    TaskHistoryList(
                        task1CHistory,
                        modifier = Modifier
                            .padding(top = 24.dp),
                        maxCount = historyLimit,
                        onClick = TaskDetailFeedActOpener(activity),
                    )

                    if (task1CHistory.size > historyLimit) {
                        // Navigates to the "history" route, so that route must exist in the graph
                        // owned by navController.
                        Text(
                            text = stringResource(R.string.calendar_task_detail_all_history),
                            modifier = Modifier
                                .clickable { navController.navigate("history") },
                            color = colorResource(R.color.blue),
                        )
                    }

                } else {
                    // The label text and colours come from the tasksList extension functions.
                    // background is applied before padding, so the rounded 4dp fill also covers
                    // the padded area around the text.
                    Text(
                        text = task.labelText(),
                        modifier = Modifier
                            .background(
                                color = task.labelBackground(),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = task.labelForeground(),
                        fontSize = 12.sp,
                    )

                    Text(
                        text = task.type.name,
                        modifier = Modifier.padding(top = 16.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )

                    Text(
                        text = task.content,
                        modifier = Modifier.padding(top = 10.dp),
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}
