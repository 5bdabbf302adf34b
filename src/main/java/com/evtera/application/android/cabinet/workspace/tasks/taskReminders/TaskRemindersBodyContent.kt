/*
 * Draws the body of the reminder screen straight from the activity's Compose state and writes back
 * only through the small listener and action classes it builds. When channelsAll has entries it
 * shows a form: a row with the interval amount, the unit and the time, a hint with the selected
 * date and time, a checkbox for each channel, and buttons along the bottom. Which buttons appear
 * depends on whether the task already has reminders. When channelsAll is empty it shows only a
 * pull-to-refresh stub. A loading overlay is drawn over either branch while progressBarState
 * reports progress.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.app.TimePickerDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtera.application.android.cabinet.core.composeUI.AccentButton
import com.evtera.application.android.cabinet.core.composeUI.DropDownList
import com.evtera.application.android.cabinet.core.composeUI.GreyButton
import com.evtera.application.android.cabinet.core.composeUI.LabelledCheckbox
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.cabinet1c.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class TaskRemindersBodyContent(private val activity: TaskRemindersActivity) {

    @Composable
    fun invoke(paddingValues: PaddingValues) {
        // Only the list's emptiness picks the branch. The form and every button appear only once
        // channelsAll holds at least one channel. Until then the refresh stub is the sole content.
        if (activity.channelsAll.value.isNotEmpty()) {
            // The Box has two layers. The form column sits at TopStart and the button column is
            // aligned to BottomCenter, so the buttons stay pinned to the bottom whatever the
            // form's height.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // All five pieces share one line, vertically centred. The drop-down takes
                    // weight 1f, so it absorbs whatever width the labels, the 40.dp number field
                    // and the time text leave over.
                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp, bottom = 9.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 11.dp bottom padding is repeated on the "remind in" label below, so
                        // both labels sit at the same height relative to the underlined fields.
                        Text(
                            modifier = Modifier.padding(bottom = 11.dp),
                            text = stringResource(R.string.tasks_reminders_remind_for),
                            color = textColorSecondary,
                        )

                        // The typed amount goes straight into timeIntervalValueState.
                        // TaskRemindersIntervalItemContent reads the same state as its plural
                        // count, so typing 3 redraws the unit text in its form for 3.
                        UnderlineNumberTextField(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .width(40.dp),
                            numberState = activity.timeIntervalValueState,
                        )

                        // Arguments follow DropDownList's parameter order; the selected item is drawn
                        // by the item view. The item content receives this@Row so its text can take
                        // a weight inside the row.
                        DropDownList(
                            Modifier
                                .padding(start = 6.dp)
                                .weight(1f),
                            listOf(
                                TaskRemindersActivity.TimeInterval.DAY,
                                TaskRemindersActivity.TimeInterval.WEEK
                            ),
                            activity.timeIntervalUnitState.value,
                            false,
                            true,
                            { TaskRemindersIntervalItemContent(activity, this@Row).invoke(it as TaskRemindersActivity.TimeInterval?) },
                            onSelectItem = { TaskRemindersIntervalSelectListener(activity).invoke(it as TaskRemindersActivity.TimeInterval) },
                        )

                        // Label placed in front of the clickable time value.
                        Text(
                            text = stringResource(R.string.tasks_reminders_remind_in),
                            color = textColorSecondary,
                            modifier = Modifier.padding(start = 16.dp, bottom = 11.dp),
                        )

                        // The text comes from Time.toString of timeValueState. The picker opens in
                        // 24-hour mode, preset to the stored hour and minutes.
                        // TaskRemindersTimeSetListener writes the chosen time back into
                        // timeValueState, and that change recomposes this text.
                        UnderlineText(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                )
                                .clickable(
                                    onClick = {
                                        // Lets the user pick the reminder time
                                        TimePickerDialog(
                                            activity,
                                            TaskRemindersTimeSetListener(activity),
                                            activity.timeValueState.value.hour,
                                            activity.timeValueState.value.minutes,
                                            true,
                                        ).show()
                                    },
                                ),
                            text = activity.timeValueState.value.toString(),
                        )
                    }

                    // selectedDateState is formatted twice, once as day, month name and year and
                    // once as hours:minutes. The two strings fill the two arguments of the hint
                    // resource in that order. Month names follow the default Locale.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 24.dp),
                        text = stringResource(
                            R.string.tasks_reminders_remind_hint,
                            SimpleDateFormat(
                                "dd MMMM yyyy",
                                Locale.getDefault(),
                            ).apply {
                                // Both formatters use GMT, so the hint shows the GMT reading of
                                // the stored value, not the device zone. For example, a value at
                                // 21:30 GMT reads 21:30 even on a device at UTC+3.
                                timeZone = TimeZone.getTimeZone("GMT")
                            }.format(activity.selectedDateState.value),
                            SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                                timeZone = TimeZone.getTimeZone("GMT")
                                isLenient = false
                            }.format(activity.selectedDateState.value),
                        ),
                        fontSize = 12.sp,
                        textAlign = TextAlign.End,
                        color = textColorSecondary,
                    )

                    // Small heading above the channel checkboxes.
                    Text(
                        text = stringResource(R.string.tasks_reminders_remind_via),
                        fontSize = 12.sp,
                        color = textColorSecondary,
                    )

                    // Adds 16.dp of space between consecutive channel checkboxes.
                    Column(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Checkboxes appear in channelsAll order. Each one gets its own
                        // TaskRemindersChannelCheckListener, bound to that channel, so toggling
                        // one row changes only that channel's name in channelsSelected.
                        activity.channelsAll.value.forEach { channel ->
                            val label = stringResource(
                                id = when (channel.name) {
                                    // The when is used as an expression without else, so it must
                                    // be exhaustive over the type of channel.name. A new
                                    // CalendarTaskChannel value will not compile until it is given
                                    // a label resource here.
                                    CalendarTaskChannel.EMAIL -> R.string.tasks_reminders_channel_email
                                    CalendarTaskChannel.TELEGRAM -> R.string.tasks_reminders_channel_telegram
                                    CalendarTaskChannel.VK -> R.string.tasks_reminders_channel_vk
                                    CalendarTaskChannel.FACEBOOK -> R.string.tasks_reminders_channel_facebook
                                    CalendarTaskChannel.VIBER -> R.string.tasks_reminders_channel_viber
                                    CalendarTaskChannel.SKYPE -> R.string.tasks_reminders_channel_skype
                                }
                            )
                            // The channel's address is shown under its name. isChecked reflects
                            // whether the channel's name is in channelsSelected.
                            LabelledCheckbox(
                                modifier = Modifier,
                                labelText = label,
                                subText = channel.value,
                                isChecked = channel.name in activity.channelsSelected.value,
                                checked = TaskRemindersChannelCheckListener(
                                    activity = activity,
                                    channel = channel
                                ),
                            )
                        }
                    }
                }

                // Bottom button stack, stretched to full width with 6.dp between the two buttons.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 2.dp, vertical = 18.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // With no existing reminders the stack shows Cancel and Create, otherwise
                    // Delete and Update. Create and Update share isEnableUpdateButtonState. Delete
                    // has its own isEnableDeleteButtonState, and Cancel is always enabled.
                    if (!activity.taskHasRemindersState.value) {
                        GreyButton(
                            text = R.string.tasks_reminders_cancel,
                            onClick = TaskRemindersBackPressedAction(activity),
                        )
                        // Create hands checkDateValid to outsourcerMode.ifClientOrShowAlert, while
                        // Update routes updateReminders through the same gate.
                        AccentButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = R.string.tasks_reminders_create,
                            enabled = activity.isEnableUpdateButtonState.value,
                            onClick = TaskRemindersCreateAction(activity)
                        )
                    } else {
                        // Delete goes through the same gate to the confirmation dialog. The
                        // reminders are removed only after the user confirms.
                        GreyButton(
                            text = R.string.tasks_reminders_delete,
                            enabled = activity.isEnableDeleteButtonState.value,
                            onClick = TaskRemindersDeleteAction(activity),
                        )
                        AccentButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = R.string.tasks_reminders_update,
                            enabled = activity.isEnableUpdateButtonState.value,
                            onClick = TaskRemindersUpdateClickAction(activity)
                        )
                    }
                }
            }
        } else {
            // The indicator lambda is empty, so no pull indicator is drawn here. A refresh sets
            // swipeRefreshState.isRefreshing and emits a load request for the task and
            // organization ids. ScrollableStub gives the gesture something to scroll.
            PrimarySwipeRefresh(
                state = activity.swipeRefreshState,
                modifier = Modifier.fillMaxSize(),
                onRefresh = TaskRemindersRefreshAction(activity),
                indicator = { _, _ -> },
                content = { ScrollableStub() },
            )
        }

        // The overlay is emitted after the other content, so it is drawn on top of it. Its click
        // handler does nothing and indication is null, so taps are consumed without a ripple.
        // remember keeps one interaction source across recompositions.
        if (activity.progressBarState.isProgress) {
            // Covers the screen and swallows touches while loading
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        enabled = true,
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = TaskRemindersEmptyAction(),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Spinner centred in the full-screen overlay.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
