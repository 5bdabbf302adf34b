/*
 * Renders a calendar task list in Compose. TasksListLazyColumn sorts the incoming CalendarTask
 * list by date and flattens it into date dividers, each followed by its tasks ranked by status,
 * then shows that list in a LazyColumn keyed by element id. Each task card pushes the task
 * identity into one of two RxJava subjects, one for the card and one for the bell icon, so callers
 * observe clicks instead of passing callbacks. Label colors and text come from three CalendarTask
 * extensions that check expiry before the status enum. Scrolling follows the search text and the
 * selected date: a remembered index of the matching divider feeds a LaunchedEffect that scrolls
 * there.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.dayAndMonthFormat
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.HighlightedText
import com.evtera.application.android.cabinet.core.composeUI.LazyListWrapperTopDivider
import com.evtera.application.android.cabinet.core.composeUI.borderGrayColor
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.tasks.taskDetail.numberWithDate
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskStatus
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.subjects.Subject
import java.util.Date
import kotlinx.collections.immutable.toImmutableMap

/**
 * Draws a date divider as a small centered chip, filled with the theme secondary color only when
 * selectedDate equals divider.date; Date equality compares exact milliseconds, so a selected date
 * with a different time of day stays white.
 */
@Composable
private fun DateItemView(
    divider: TasksListElement.DateDivider,
    selectedDate: Date?,
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        val text = dayAndMonthFormat.format(divider.date)
        Text(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.Center)
                .background(
                    if (selectedDate == divider.date) MaterialTheme.colors.secondary else Color.White,
                    RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp),
            text = text,
            fontSize = 12.sp,
        )
    }
}

/**
 * An empty full-size box with a vertical scroll modifier attached; it draws nothing but still
 * takes vertical scroll gestures.
 */
@Composable
internal fun ScrollableStub(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
    )
}

/**
 * One task card: a bordered white rounded box with a status label chip, a title line, a secondary
 * line and a bell icon in the top-right corner.
 */
@Composable
private fun TaskItemView(
    item: TasksListElement.Task,
    taskClickSubject: Subject<CalendarTaskId>,
    taskReminderClickSubject: Subject<CalendarTaskId>,
    searchedText: String?,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderGrayColor, RoundedCornerShape(4.dp))
            .background(Color.White, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = remember(taskClickSubject, item) {
                { taskClickSubject.onNext(item.task.identity) }
            }),
        contentAlignment = Alignment.TopStart
    ) {
        // The bell is filled when the task has a reminder. Its clickable comes before padding, so
        // the touch area includes the 10dp padding. Its unbounded ripple spreads past the icon. As
        // the innermost clickable it handles the tap, emitting to taskReminderClickSubject rather
        // than the card subject.
        Image(
            painter = painterResource(if (item.task.reminder == null) R.drawable.ic_bell_outline else R.drawable.ic_bell_filled),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = remember(taskReminderClickSubject, item) {
                        { taskReminderClickSubject.onNext(item.task.identity) }
                    },
                )
                .align(Alignment.TopEnd)
                .padding(10.dp),
            contentDescription = null,
        )

        val task = item.task
        // Tasks in the ASSIGNMENT section show numberWithDate() as the secondary line; all other
        // sections show task.content.
        val assignmentText =
            if (task.section == CalendarTaskSection.ASSIGNMENT) task.numberWithDate()
            else task.content

        Column {
            val label = task.labelText()
            val labelBackground = task.labelBackground()
            // The chip has square top and rounded bottom corners, so it hangs from the card's top
            // edge; its background is labelForeground at 10% alpha.
            Text(
                modifier = Modifier
                    .padding(start = 15.dp)
                    .background(
                        labelBackground, RoundedCornerShape(
                            topStart = 0.dp, topEnd = 0.dp, bottomEnd = 4.dp, bottomStart = 4.dp
                        )
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                text = label,
                color = task.labelForeground(),
                fontSize = 12.sp,
            )

            // The title line shows the name of task.type.
            val header = task.type

            // Highlighting starts at three characters, which matches the effect in
            // TasksListLazyColumn that scrolls to the top for shorter non-null text. For example,
            // "ab" gives plain text and "abc" highlights matches in both lines.
            if (searchedText != null && searchedText.length > 2) {
                HighlightedText(
                    modifier = Modifier.padding(start = 15.dp, top = 8.dp, end = 15.dp),
                    text = header.name,
                    search = searchedText,
                    highlightColor = colorResource(R.color.yellow_select_text),
                    weight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                HighlightedText(
                    modifier = Modifier.padding(
                        start = 15.dp,
                        top = 4.dp,
                        end = 15.dp,
                        bottom = 14.dp
                    ),
                    text = assignmentText,
                    search = searchedText,
                    color = textColorSecondary,
                    highlightColor = colorResource(R.color.yellow_select_text),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            } else {
                // The plain branch uses the same paddings, weight and line limits as the
                // highlighted branch, so the card height does not jump when search starts or
                // stops.
                Text(
                    modifier = Modifier.padding(start = 15.dp, top = 8.dp, end = 15.dp),
                    text = header.name,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                Text(
                    modifier = Modifier.padding(start = 15.dp, top = 4.dp, end = 15.dp, bottom = 14.dp),
                    text = assignmentText,
                    color = textColorSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}

/**
 * Builds the grouped task list, shows the empty state, and scrolls to the selected date when
 * asked. Clicks leave through the two subjects.
 */
@Composable
fun TasksListLazyColumn(
    list: List<CalendarTask>,
    taskClickSubject: Subject<CalendarTaskId>,
    taskReminderClickSubject: Subject<CalendarTaskId>,
    selectedText: String?,
    isLoading: Boolean,
    selectedDateState: Date?,
    isNeedScrollState: Boolean,
    params: FilterParams,
) {
    val lazyListState = rememberLazyListState()
    // UI state
    val selectedPosition = remember { mutableIntStateOf(-1) }

    // Reruns on each change of selectedText. Null never scrolls, and one or two characters return
    // to the top.
    LaunchedEffect(selectedText) {
        // если очистили поиск, то прокручиваем вверх
        if (selectedText != null && selectedText.length < 3) {
            lazyListState.scrollToItem(0)
        }
    }

    // The empty state is drawn alongside the LazyColumn below, which still composes with an empty
    // list.
    if (list.isEmpty() && !isLoading) {
        DefaultStateLayout(
            icon = R.drawable.ic_empty_calendar,
            textRes = R.string.tasks_empty_state,
        )
    }

    // Rebuilt only when a new list value arrives; the derivedStateOf block reads no snapshot
    // state, so it computes once per list.
    val resultList by remember(list) {
        derivedStateOf {
            // группируем задачи по дате
            val listToProcess = arrayListOf<TasksListElement>()
            // Sorting before groupBy keeps the groups in ascending date order. Grouping uses exact
            // Date equality, so tasks on the same day with different times get separate dividers.
            list.sortedBy { it.date }
                .groupBy { it.date }
                .toImmutableMap()
                .forEach { (date, taskList) ->
                    // в начало добавляем разделитель даты
                    listToProcess += TasksListElement.DateDivider(date)

                    // сортируем таски по статусу + добавляем в массив
                    listToProcess += taskList.sortedBy { task ->
                        if (task.isExpiredStatus()) {
                            // Expired tasks rank 0 and come first, then WORK, ASSIGNED, DONE and
                            // CANCELED. sortedBy is stable, so equal ranks keep their input order.
                            // Example: [DONE, expired ASSIGNED, WORK] becomes [expired ASSIGNED,
                            // WORK, DONE].
                            0
                        } else {
                            when (task.status) {
                                CalendarTaskStatus.WORK -> 1
                                CalendarTaskStatus.ASSIGNED -> 2
                                CalendarTaskStatus.DONE -> 3
                                CalendarTaskStatus.CANCELED -> 4
                            }
                        }
                    }.map { task -> TasksListElement.Task(task) }
                }

            // Result shape, for example: divider(day 1), task, task, divider(day 5), task.
            listToProcess
        }
    }

    // key(resultList) recreates the wrapper and LazyColumn whenever a new list is built, resetting
    // item state. lazyListState is created outside the key, so the scroll position survives.
    key(resultList) {
        LazyListWrapperTopDivider(lazyListState) {
            // список задач
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    top = 6.dp,
                    bottom = 6.dp
                ),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Keys must be unique across both dividers and tasks, because LazyColumn throws on
                // duplicate keys.
                items(resultList, key = { it.id }) {
                    when (it) {
                        is TasksListElement.DateDivider -> DateItemView(it, selectedDateState)
                        is TasksListElement.Task -> TaskItemView(it, taskClickSubject, taskReminderClickSubject, selectedText)
                    }
                }
            }
        }
    }

    // Recomputed on every recomposition. Pick the first divider dated on or after the selection,
    // or the last divider if none. Example: dividers at index 0 (day 1) and 3 (day 5). Selecting
    // day 3 gives 3, and day 9 also gives 3 through the fallback. An empty list gives -1.
    if (selectedDateState != null) {
        // пролистывам на элемент с выбранной датой,
        // или если ее нет проскроллим к последней дате
        val indexOfFirst = resultList.indexOfFirst { it is TasksListElement.DateDivider && it.date >= selectedDateState }
        selectedPosition.intValue = if (indexOfFirst != -1) indexOfFirst else resultList.indexOfLast { it is TasksListElement.DateDivider }
    }

    // Relaunches whenever any key changes, including the selected index, so a newly computed
    // position triggers a scroll.
    LaunchedEffect(
        selectedDateState,
        isNeedScrollState,
        params,
        list,
        selectedPosition.intValue,
    ) {
        // Nothing to scroll to without tasks or without a selected date.
        if (list.isEmpty() || selectedDateState == null) return@LaunchedEffect

        // Scrolls only when a divider was found and the caller asks for scrolling;
        // isNeedScrollState false leaves the position alone.
        if (selectedPosition.intValue != -1 && isNeedScrollState) {
            lazyListState.scrollToItem(selectedPosition.intValue)
        }
    }
}

/**
 * The background is the foreground color at 10% alpha, so label fill and text always share a hue.
 */
@Composable
fun CalendarTask.labelBackground(): Color = labelForeground().copy(alpha = 0.1f)

/**
 * Expiry takes precedence over status: an expired task is red whatever its status, otherwise the
 * color follows the status enum.
 */
@Composable
fun CalendarTask.labelForeground(): Color {
    val color = if (isExpiredStatus()) {
        R.color.red
    } else {
        when (status) {
            CalendarTaskStatus.ASSIGNED -> R.color.orange
            CalendarTaskStatus.WORK -> R.color.dark_green
            CalendarTaskStatus.DONE -> R.color.grey_a5
            CalendarTaskStatus.CANCELED -> R.color.grey_dc
        }
    }
    return colorResource(color)
}

/**
 * Uses the same precedence as labelForeground, so a chip's text and color always describe the same
 * state.
 */
@Composable
fun CalendarTask.labelText(): String = stringResource(
    if (isExpiredStatus()) {
        R.string.tasks_status_expired
    } else {
        when (status) {
            CalendarTaskStatus.ASSIGNED -> R.string.tasks_status_assigned
            CalendarTaskStatus.WORK -> R.string.tasks_status_work
            CalendarTaskStatus.DONE -> R.string.tasks_status_done
            CalendarTaskStatus.CANCELED -> R.string.tasks_status_canceled
        }
    }
)
