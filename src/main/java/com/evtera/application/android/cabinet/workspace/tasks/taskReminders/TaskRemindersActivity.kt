/*
 * Edits one task's reminder through Compose state and Rx subjects. onCreate reads the task and
 * organization ids from the intent and requests the user type and the task. displayTask then fills
 * the Compose states from any existing reminder, and derived states give the reminder moment and
 * which buttons are enabled. Create and update push a TaskRemindersParam only while that moment
 * lies ahead, and updateSuccess returns the status and finishes the activity.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ComposeActivity
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.errorHandler.ComposeErrorRenderer
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.bindProvider
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Creates, changes or deletes the reminder of one task; the outcome goes back as "reminderStatus".
 */
class TaskRemindersActivity : BaseActivity(), TaskRemindersScreen, ComposeActivity {

    /**
     * overrides = true lets this ErrorRenderer replace one already bound in a parent container,
     * which Kodein otherwise refuses as a duplicate binding.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bindProvider<ErrorRenderer>(overrides = true) {
            ComposeErrorRenderer(this@TaskRemindersActivity, this@TaskRemindersActivity)
        }
        TaskRemindersDiBindings().invoke(this)
    }

    /**
     * A WEEK counts as seven days both when the reminder moment is derived and when an existing
     * reminder is read back.
     */
    enum class TimeInterval { DAY, WEEK }

    data class Time(val hour: Int, val minutes: Int) {
        override fun toString() = "%02d:%02d".format(hour, minutes)
    }

    /**
     * loadTaskSubject is public so TaskRemindersRefreshAction can ask for the task again with the
     * same ids.
     */
    val loadTaskSubject = PublishSubject.create<Pair<CalendarTaskId, OrganizationId>>()
    private val createRemindersSubject = PublishSubject.create<TaskRemindersParam>()
    private val updateRemindersSubject = PublishSubject.create<TaskRemindersParam>()
    val deleteRemindersSubject = PublishSubject.create<CalendarTaskId>()
    private val getCurrentTypeSubject = PublishSubject.create<Unit>()

    override val loadTask = ObservableHide(loadTaskSubject)
    override val createReminders = ObservableHide(createRemindersSubject)
    override val updateReminders = ObservableHide(updateRemindersSubject)
    override val deleteReminders = ObservableHide(deleteRemindersSubject)
    override val getCurrentType: Observable<Unit> = getCurrentTypeSubject.hide()

    lateinit var taskId: CalendarTaskId
    lateinit var organizationId: OrganizationId
    /**
     * Null until displayTask runs; meanwhile selectedDateState counts back from the current
     * moment.
     */
    var calendarTask: CalendarTask? = null

    val outsourcerMode = OutsourcerMode(this)
    /**
     * Built by the factory on first use, so no dialog exists until the picker is first shown.
     */
    val timePicker: TimePickerDialog by lazy(TaskRemindersTimePickerFactory(this))

    override val snackbarHostState = SnackbarHostState()
    val swipeRefreshState = SwipeRefreshState(false)
    val progressBarState = ProgressBarState()

    // The progress bar is not shown while a swipe refresh already shows loading.
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        if (!(swipeRefreshState.isRefreshing && isLoading)) progressBarState.progress = isLoading
        // Any end of loading clears both indicators. While a swipe refresh runs and loading
        // starts, the progress bar is left as it is; with no swipe refresh it follows isLoading.
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }

    val channelsAll = mutableStateOf<List<CalendarChannel>>(emptyList())
    val channelsSelected = mutableStateOf<Set<CalendarTaskChannel>>(emptySet())
    /**
     * The screen starts at one day before the task, at 10:00, until displayTask reads an existing
     * reminder.
     */
    val timeIntervalValueState = mutableStateOf(1)
    val timeIntervalUnitState = mutableStateOf(TimeInterval.DAY)
    val timeValueState = mutableStateOf(Time(10, 0))
    val taskHasRemindersState = mutableStateOf(false)

    /**
     * The reminder moment: the task date less the interval, at the chosen time (GMT, as the task
     * dates are).
     */
    val selectedDateState = derivedStateOf {
        // Example: a task on 15 March at 09:00 GMT, with a two-week interval and time 10:00, goes
        // 14 days back and gives 1 March 10:00:00.000 GMT. Working in GMT keeps the day arithmetic
        // independent of the device's time zone.
        Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
            time = calendarTask?.date ?: Date()
            val days = timeIntervalValueState.value *
                    if (timeIntervalUnitState.value == TimeInterval.WEEK) 7 else 1
            add(Calendar.DAY_OF_YEAR, -days)
            set(Calendar.HOUR_OF_DAY, timeValueState.value.hour)
            set(Calendar.MINUTE, timeValueState.value.minutes)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    /**
     * Saving needs at least one channel and an interval of one or more units.
     */
    val isEnableUpdateButtonState = derivedStateOf {
        channelsSelected.value.isNotEmpty() && timeIntervalValueState.value > 0
    }
    val isEnableDeleteButtonState = derivedStateOf { taskHasRemindersState.value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra fails here with a NullPointerException from the !! operator.
        taskId = CalendarTaskId(intent.getStringExtra("taskId")!!)
        organizationId = OrganizationId(intent.getStringExtra("organizationId")!!)

        // A PublishSubject keeps no value, so these requests reach only observers already
        // subscribed when they are emitted.
        getCurrentTypeSubject.onNext(Unit)
        loadTaskSubject.onNext(taskId to organizationId)

        setContent {
            AppTheme {
                TasksRemindersLayout()
            }
        }
    }

    @Composable
    fun TasksRemindersLayout() {
        TaskRemindersScaffoldContent(this).invoke()
    }

    /**
     * Reverses selectedDateState. Example: for a task on 15 March 09:00 GMT and a reminder on 1
     * March 10:00 GMT, the time becomes 10:00 and the reminder day is cut to 1 March 00:00. The
     * gap of 14 days 9 hours truncates to 14, and since 14 divides by 7 the interval shows as 2
     * weeks. A gap under a day, or a reminder after the task, shows as 1 day. Without a reminder
     * the selection states keep their values.
     */
    override fun displayTask(task: CalendarTask, channels: List<CalendarChannel>) {
        calendarTask = task
        channelsAll.value = channels
        val reminder = task.reminder
        taskHasRemindersState.value = reminder != null
        if (reminder != null) {
            channelsSelected.value = reminder.channels.map { it.name }.toSet()
            val gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = reminder.date }
            timeValueState.value = Time(gmt[Calendar.HOUR_OF_DAY], gmt[Calendar.MINUTE])
            gmt.set(Calendar.HOUR_OF_DAY, 0)
            gmt.set(Calendar.MINUTE, 0)
            val days = ((task.date.time - gmt.timeInMillis) / DAY_MILLIS).toInt().coerceAtLeast(1)
            if (days % 7 == 0) {
                timeIntervalUnitState.value = TimeInterval.WEEK
                timeIntervalValueState.value = days / 7
            } else {
                timeIntervalUnitState.value = TimeInterval.DAY
                timeIntervalValueState.value = days
            }
        }
    }

    /**
     * A reminder moment already past is refused with a snackbar; otherwise the reminder is created.
     */
    fun checkDateValid() {
        reminderParam()?.let { createRemindersSubject.onNext(it) }
    }

    /**
     * Runs the same past-moment check as checkDateValid, but sends the reminder out as an update.
     */
    fun updateReminders() {
        reminderParam()?.let { updateRemindersSubject.onNext(it) }
    }

    /**
     * The snackbar is launched in lifecycleScope, so it is cancelled when the screen is destroyed.
     */
    private fun reminderParam(): TaskRemindersParam? {
        val date = selectedDateState.value
        if (date.before(Date())) {
            lifecycleScope.launch { TaskRemindersIncorrectDateSnackbar(this@TaskRemindersActivity).invoke(this) }
            return null
        }
        return TaskRemindersParam(taskId, date, channelsSelected.value.toList())
    }

    /**
     * The caller reads the status from the reminderStatus extra of an OK result.
     */
    override fun updateSuccess(reminderStatus: ReminderStatus) {
        setResult(Activity.RESULT_OK, Intent().putExtra("reminderStatus", reminderStatus))
        finish()
    }

    override fun displayUserType(type: UserType) {
        outsourcerMode.setCurrentUserType(type)
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
