/*
 * Shows one calendar task in Compose. In onCreate it reads the task and organization ids from the
 * intent and emits them once through getTaskDetail; the task that later arrives in
 * displayCalendarTask is stored in state that both navigation destinations, detail and history,
 * read. The Kodein bindings provide the screen's observer and an error renderer built around this
 * activity. loadingView keeps the swipe-refresh indicator and the progress bar in step, and both
 * screens share one snackbar host.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ComposeActivity
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding
import com.evtera.application.android.cabinet.core.errorHandler.ComposeErrorRenderer
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivityContract
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.contexted
import org.kodein.di.provider

class TaskDetailActivity : BaseActivity(), TaskDetailScreen, ComposeActivity {
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bindProvider<ErrorRenderer>(overrides = true) {
            ComposeErrorRenderer(this@TaskDetailActivity, this@TaskDetailActivity)
        }

        bind<ScreenObserver>() with contexted<TaskDetailScreen>().provider {
            TaskDetailPresenterBinding().invoke(this)
        }
    }

    /**
     * A PublishSubject does not replay, so the emission in onCreate reaches only subscribers
     * attached at that moment; hide() keeps consumers from casting the stream back to the subject.
     */
    val getTaskDetailSubject = PublishSubject.create<GetTaskParams>()
    override val getTaskDetail: Observable<GetTaskParams> = getTaskDetailSubject.hide()

    /**
     * Both ids are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskId: CalendarTaskId
    lateinit var organizationId: OrganizationId

    /**
     * Registered while the activity is constructed, before it starts, as the Activity Result API
     * requires; a null status shows no snackbar.
     */
    val remindersLauncher =
        registerForActivityResult(TaskRemindersActivityContract()) { status ->
            if (status != null)
                lifecycleScope.launch { showReminderStatusSnackbar(status) }
        }

    // The progress bar is not shown while a swipe refresh is already indicating loading
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        swipeRefreshState.takeUnless { it.isRefreshing && isLoading }
            ?.let { progressBarState }
            ?.also { it.progress = isLoading }
        // Trace: loading true while refreshing leaves the progress bar alone; loading true
        // otherwise sets progress true; loading false sets progress false and then clears both, so
        // a swipe-started refresh also stops spinning.
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }
    override val snackbarHostState = SnackbarHostState()

    /**
     * Stays null until the task is delivered, and while it is null neither destination draws
     * anything; assigning it triggers recomposition.
     */
    val calendarTaskState = mutableStateOf<CalendarTask?>(null)
    override fun displayCalendarTask(calendarTask: CalendarTask) {
        calendarTaskState.value = calendarTask
    }

    val swipeRefreshState = SwipeRefreshState(false)
    val progressBarState = ProgressBarState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // !! throws if an extra is missing, so the caller must supply both under the companion
        // keys.
        taskId = CalendarTaskId(intent.getStringExtra(EXTRA_TASK_ID)!!)

        organizationId = OrganizationId(intent.getStringExtra(EXTRA_ORGANIZATION_ID)!!)

        // Emitted before setContent, so the request does not wait for the UI to be built.
        getTaskDetailSubject.onNext(GetTaskParams(taskId, organizationId))

        setContent {
            AppTheme {
                TaskDetailLayout()
            }
        }
    }

    @Composable
    fun TaskDetailLayout() {
        val navHostController = rememberNavController()
        // "detail" is the start destination; "history" is reached through the controller passed
        // down to the detail content.
        NavHost(navHostController, "detail") {
            composable("detail") {
                calendarTaskState.value?.let { task ->
                    TaskDetailComposable(navHostController, task)
                }
            }

            composable("history") {
                calendarTaskState.value?.let { task ->
                    TaskDetailHistoryComposable(navHostController, task)
                }
            }
        }
    }

    @Composable
    fun TaskDetailComposable(navHostController: NavController, task: CalendarTask) {
        // The same scroll state goes to the top bar and the content, so both read one scroll
        // position.
        val scrollState = rememberScrollState()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TaskDetailTopBarContent(scrollState, this, task).invoke()
            },
            bottomBar = {
                TaskDetailReminderButton(task, this).invoke()
            },
            snackbarHost = {
                SnackbarHostWithoutPadding(snackbarHostState = snackbarHostState)
            },
        ) {
            // it is the Scaffold's inner padding, passed on so the content is not drawn under the
            // top or bottom bar.
            TaskDetailContent(scrollState, navHostController, this, task).invoke(it)
        }
    }

    @Composable
    fun TaskDetailHistoryComposable(navHostController: NavController, task: CalendarTask) {
        // This destination gets its own scroll state, so its scroll position is separate from the
        // detail screen's.
        val scrollState = rememberScrollState()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TaskDetailHistoryTopBar(scrollState, navHostController).invoke()
            },
            snackbarHost = {
                SnackbarHostWithoutPadding(snackbarHostState = snackbarHostState)
            },
        ) {
            TaskDetailHistoryScaffoldContent(scrollState, this, task).invoke(it)
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate.
         */
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_ORGANIZATION_ID = "organizationId"
    }
}
