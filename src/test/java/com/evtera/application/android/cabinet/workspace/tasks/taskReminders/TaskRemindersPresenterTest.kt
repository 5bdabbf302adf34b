package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.CreateCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.DeleteCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarChannelListInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.UpdateCalendarTaskReminderInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TaskRemindersPresenterTest {

    private val created = mutableListOf<TaskRemindersParam>()
    private val errors = mutableListOf<Throwable>()
    private var failNext = false

    private inline fun <reified T> proxy(crossinline handler: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            handler(method.name, args ?: emptyArray())
        } as T

    private val repository = proxy<CalendarTaskRepository> { name, args ->
        when (name) {
            "createCalendarTaskReminder" -> if (failNext) {
                failNext = false
                Single.error<Unit>(IllegalStateException("server"))
            } else {
                @Suppress("UNCHECKED_CAST")
                created += TaskRemindersParam(args[0] as CalendarTaskId, args[1] as Date, args[2] as List<CalendarTaskChannel>)
                Single.just(Unit)
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val statuses = mutableListOf<ReminderStatus>()
    private val createSubject = PublishSubject.create<TaskRemindersParam>()

    private val screen = object : TaskRemindersScreen {
        override val loadingView = LoadingStatableView { }
        override val loadTask = ObservableHide(PublishSubject.create<Pair<CalendarTaskId, OrganizationId>>())
        override val createReminders = ObservableHide(createSubject)
        override val updateReminders = ObservableHide(PublishSubject.create<TaskRemindersParam>())
        override val deleteReminders = ObservableHide(PublishSubject.create<CalendarTaskId>())
        override val getCurrentType: Observable<Unit> = Observable.never()
        override fun displayTask(task: CalendarTask, channels: List<CalendarChannel>) = Unit
        override fun updateSuccess(reminderStatus: ReminderStatus) { statuses += reminderStatus }
        override fun displayUserType(type: UserType) = Unit
    }

    @Before
    fun schedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun createdReminderIsReportedAndAFailedOneKeepsTheScreenWorking() {
        val presenter = TaskRemindersPresenter(
            screen,
            GetCalendarChannelListInteractor(repository),
            UpdateCalendarTaskReminderInteractor(repository),
            CreateCalendarTaskReminderInteractor(repository),
            DeleteCalendarTaskReminderInteractor(repository),
            GetAccountInteractor(proxy<AccountRepository> { name, _ -> throw UnsupportedOperationException(name) }),
            GetCalendarTaskChangesInteractor(repository),
            proxy<ErrorHandler> { name, args -> if (name == "handleError") errors += args[0] as Throwable; null },
        )
        presenter.subscribe()
        val param = TaskRemindersParam(CalendarTaskId("t1"), Date(4_000_000_000_000), listOf(CalendarTaskChannel.EMAIL))

        failNext = true
        createSubject.onNext(param)
        createSubject.onNext(param)

        assertEquals(1, errors.size)
        assertEquals(listOf(param), created)
        assertEquals(listOf(ReminderStatus.CREATED), statuses)
        presenter.unsubscribe()
    }
}
