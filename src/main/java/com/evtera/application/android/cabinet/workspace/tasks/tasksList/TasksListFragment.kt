/*
 * Hosts the tasks list in a ComposeView and talks to its observers through Rx. Filter, loading
 * parameters, refresh and organization requests go out as subjects, while displayTasks,
 * displaySearchTasks and the organization view carry results back into Compose states.
 * onViewCreated mirrors the filter into Compose and sends task clicks to the task detail and bell
 * clicks to the reminders screen, both with the organization of the latest loading parameters,
 * then requests organizations. TasksListLayout chooses the locked, search or tabbed layout from
 * the organization and filter. Subscriptions live from onViewCreated to onDestroyView.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.TabItem
import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.tasks.filter.TasksFilterDialogFragment
import com.evtera.application.android.cabinet.workspace.tasks.taskDetail.TaskDetailActivity
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivityArgs
import com.evtera.application.android.cabinet.workspace.tasks.taskReminders.TaskRemindersActivityContract
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.rx.onSignal
import com.google.accompanist.pager.PagerState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import org.jetbrains.anko.internals.AnkoInternals
import org.kodein.di.DI
import java.util.Date

/**
 * Workspace page 1: the month's tasks by tab, with search, filters, the calendar and reminders.
 */
class TasksListFragment : BaseFragment(), TasksListScreen {

    override val dependencies: DI.MainBuilder.() -> Unit = {
        TasksListDependencies().invoke(this)
    }

    sealed class TasksTabItem : TabItem {
        object All : TasksTabItem()
        object My : TasksTabItem()
        object Outsourcer : TasksTabItem()
        object Assignment : TasksTabItem()
    }

    val tabs = listOf(TasksTabItem.All, TasksTabItem.My, TasksTabItem.Outsourcer, TasksTabItem.Assignment)
    val pagerState = PagerState()

    /**
     * Starts with a default FilterParams, so every new observer gets the current filter at once;
     * onViewCreated mirrors it into filterState for Compose.
     */
    val filterStateSubject: BehaviorSubject<FilterParams> = BehaviorSubject.createDefault(FilterParams())
    override val filterParams = ObservableHide(filterStateSubject)

    /**
     * Has no initial value: until loading parameters are first pushed, value is null and task and
     * bell clicks are dropped.
     */
    val loadingParamsSubject: BehaviorSubject<LoadingParams> = BehaviorSubject.create()
    override val loadingParams: Observable<LoadingParams> = loadingParamsSubject.hide()

    /**
     * Unlike the filter, refresh and organization requests are not replayed to observers that
     * subscribe later.
     */
    val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    override val refresh = ObservableHide(refreshSubject)

    val loadOrganizationsSubject: PublishSubject<Unit> = PublishSubject.create()
    override val loadOrganizations: Observable<Unit> = loadOrganizationsSubject.hide()

    /**
     * Consumed in onViewCreated, where each id is paired with the organization of the current
     * loading parameters.
     */
    val taskClickSubject: PublishSubject<CalendarTaskId> = PublishSubject.create()
    val taskReminderClickSubject: PublishSubject<CalendarTaskId> = PublishSubject.create()

    /**
     * Null until set; TasksListLayout treats null as a locked contract.
     */
    var organization by mutableStateOf<Organization?>(null)

    override val selectedOrganizationView: StatableView<Optional<Organization>> =
        ContentStatableView(TasksListOrganizationObserver(this))

    val swipeRefreshState = com.google.accompanist.swiperefresh.SwipeRefreshState(false)
    val progressBarState = ProgressBarState()
    val snackbarHostState = SnackbarHostState()

    // The progress bar is not shown while a swipe refresh already shows loading.
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        if (!(swipeRefreshState.isRefreshing && isLoading)) progressBarState.progress = isLoading
        // Any end of loading clears both indicators; a running swipe refresh keeps the progress
        // bar from also turning on.
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }

    /**
     * Null means nothing has been displayed yet, which is distinct from an empty list.
     */
    val tasksListState = mutableStateOf<PersistentList<CalendarTask>?>(null)
    val searchTasksListState = mutableStateOf<PersistentList<CalendarTask>?>(null)
    val selectedDateState = mutableStateOf<Date?>(null)
    /**
     * Holds the requestScrollTop flag of the last displayTasks call.
     */
    val isNeedScrollState = mutableStateOf(false)
    private val filterState = mutableStateOf(FilterParams())

    /**
     * The dialog reports a chosen filter through TasksListFilterObserver.
     */
    val tasksFilterDialogFragment = TasksFilterDialogFragment().apply {
        updateFilter = TasksListFilterObserver(this@TasksListFragment)
    }

    /**
     * Activity-result launchers must be registered before the fragment is started, which is why
     * they are field initializers.
     */
    val resultDatePickerActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TasksListActivityResultCallback(this),
    )

    private val remindersLauncher = registerForActivityResult(
        TaskRemindersActivityContract(),
        TasksListReminderResultCallback(this),
    )

    /**
     * onDestroyView uses clear(), not dispose(), so the same container accepts new subscriptions
     * when the view is created again.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view rather than the fragment, matching
        // the subscriptions cleared in onDestroyView.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                TasksListLayout()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every filter pushed into filterStateSubject is copied into filterState, which
        // TasksListLayout reads when it recomposes.
        disposable.add(filterStateSubject.subscribe { filterState.value = it })
        // A task opens its detail; the bell opens its reminder, both in the loaded organization.
        disposable.add(taskClickSubject.subscribe { taskId ->
            loadingParamsSubject.value?.let { params ->
                startActivity(
                    AnkoInternals.createIntent(
                        requireContext(),
                        TaskDetailActivity::class.java,
                        arrayOf("taskId" to taskId.value, "organizationId" to params.organizationId.value),
                    )
                )
            }
        })
        // Reminders open through the result launcher, so the outcome comes back to
        // TasksListReminderResultCallback.
        disposable.add(taskReminderClickSubject.subscribe { taskId ->
            loadingParamsSubject.value?.let { params ->
                remindersLauncher.launch(TaskRemindersActivityArgs(taskId, params.organizationId))
            }
        })
        // Organizations are asked for last, after the click and filter subscriptions are in place.
        loadOrganizationsSubject.onSignal()
    }

    /**
     * Subscriptions are dropped before the view goes, so no click handler outlives it.
     */
    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * The scroll request is stored beside the list, so the Compose layer jumps to the top only
     * when a call asks for it.
     */
    override fun displayTasks(tasksList: PersistentList<CalendarTask>, requestScrollTop: Boolean) {
        tasksListState.value = tasksList
        isNeedScrollState.value = requestScrollTop
    }

    override fun displaySearchTasks(searchTasksList: PersistentList<CalendarTask>) {
        searchTasksListState.value = searchTasksList
    }

    @Composable
    fun TasksListLayout() {
        val params = filterState.value
        when {
            // The != false test counts a missing organization, contract or lock status as locked;
            // only an explicit false unlocks the list.
            organization?.contract?.status?.isLocked != false -> TasksListLocked()
            // An unlocked list with any non-null search string shows search results instead of the
            // tabs.
            params.findString != null -> TasksListWithSearch(params)
            else -> TasksListWithTabs(params)
        }
    }

    @Composable
    fun TasksListLocked() {
        TasksListLockedContent(this).Content()
    }

    @Composable
    fun TasksListWithSearch(params: FilterParams) {
        TasksListWithSearchContent(params, this).invoke()
    }

    @Composable
    fun TasksListWithTabs(params: FilterParams) {
        TasksListWithTabsContent(params, this).invoke()
    }
}
