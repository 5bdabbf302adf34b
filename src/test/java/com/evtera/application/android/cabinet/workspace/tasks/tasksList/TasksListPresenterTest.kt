package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidCalendarTaskRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedAgentRepository
import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.CalendarApi
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListSyncInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class TasksListPresenterTest {

    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val errors = mutableListOf<Throwable>()
    private val filter = BehaviorSubject.createDefault(FilterParams())
    private var shown: List<CalendarTask>? = null
    private var searched: List<CalendarTask>? = null

    @After
    fun stop() {
        db.close()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /** Opens org-1's tasks list on the month of task-1; returns the ids the server lists for that month. */
    private fun open(): Set<String> {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val calendar = api<CalendarApi>(client)
        val date = calendar.getCalendarTask("task-1").blockingGet().date
        val month = calendar.getCalendarTaskList("org-1", CabinetContracts.httpDateFormat.format(date), null, null, null, null, null)
            .blockingGet().map { it.id }.toSet()

        val organizations = api<OrganizationApi>(client)
        val tasks = AndroidCalendarTaskRepository(
            calendar,
            AndroidOrganizationUserRepository(organizations, db.organizationUsersDao(), CabinetContracts.Server.DEV),
            AndroidFeedAgentRepository(api<FeedApi>(client), db.feedAgentDao(), CabinetContracts.Server.DEV, organizations),
            db.calendarTaskDao(), db.calendarTaskHistoryDao(), db.calendarTaskReminderDao(), db.calendarDataDao(), db,
        )
        val screen = object : TasksListScreen {
            override val loadingView = LoadingStatableView { }
            override val selectedOrganizationView = ContentStatableView<Optional<Organization>> { }
            override val loadOrganizations: Observable<Unit> = Observable.never()
            override val filterParams = ObservableHide(filter)
            override val loadingParams: Observable<LoadingParams> = Observable.just(LoadingParams(OrganizationId("org-1"), date))
            override val refresh = ObservableHide(PublishSubject.create<Unit>())
            override fun displayTasks(tasksList: PersistentList<CalendarTask>, requestScrollTop: Boolean) { shown = tasksList }
            override fun displaySearchTasks(searchTasksList: PersistentList<CalendarTask>) { searched = searchTasksList }
        }
        TasksListPresenter(
            screen, unused<MessageService>(), unused<OrganizationRepository>(),
            GetCalendarTaskListChangesInteractor(tasks), GetCalendarTaskListSyncInteractor(tasks),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            },
        ).subscribe()
        return month
    }

    @Test
    fun theMonthsTasksAreSyncedFromTheServerAndShown() {
        val month = open()

        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(month.isNotEmpty())
        assertEquals(month, shown!!.map { it.identity.value }.toSet())
    }

    @Test
    fun searchFiltersFromTheThirdCharacter() {
        val month = open()

        filter.onNext(FilterParams(findString = "На"))
        assertEquals(month, searched!!.map { it.identity.value }.toSet())

        filter.onNext(FilterParams(findString = "Нал"))
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(listOf("task-1"), searched!!.map { it.identity.value })
    }
}
