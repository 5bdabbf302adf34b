/*
 * Runs SuspensionDialogPresenter with the real interactor, repository, Retrofit DebtApi and an
 * in-memory Room database, all against a StubServer. Requests are pushed through a PublishSubject
 * that serves as the screen's updateNotification stream. The Rx schedulers are swapped for
 * trampoline, so each onNext runs its whole chain before returning. The error handler and
 * successDialog append to one event list in the order they are called. The test checks that
 * invalid requests are refused without ending the stream, and that only the valid one is stored on
 * the server.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.suspensionDialog

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.debt.AndroidNotificationSuspensionRepository
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.debt.UpdateNotificationSuspensionInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SuspensionDialogPresenterTest {

    /**
     * Created per test instance, so each test gets its own server and database; stop() closes
     * both.
     */
    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        server.stop()
        // The test installs scheduler handlers; resetting here keeps them from reaching other
        // tests in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The synchronous call adapter runs each call on the subscribing thread, which here is the
     * test thread under trampoline.
     */
    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    /**
     * Calendar.add rolls over month and year, e.g. -3 on the 2nd gives a day in the previous
     * month. The month goes to DayDate exactly as Calendar returns it, zero-based.
     */
    private fun day(shift: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, shift) }
        .let { DayDate(it[Calendar.DAY_OF_MONTH], it[Calendar.MONTH], it[Calendar.YEAR]) }

    @Test
    fun aPastDateOrBlankReasonIsRefusedAValidPauseReachesTheServer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // The cookie jar keeps the session from login. The CSRF interceptor gets an API built on
        // the plain client, so its own calls don't pass through itself.
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        // blockingAwait ensures the session exists before the presenter sends anything.
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()

        val events = mutableListOf<String>()
        val errors = mutableListOf<Throwable>()
        val requests = PublishSubject.create<Triple<OrganizationId, DayDate, String>>()
        val screen = object : SuspensionDialogScreen {
            override val loadingView = LoadingStatableView { }
            override val updateNotification = requests.hide()
            override fun successDialog() { events += "success" }
        }
        val presenter = SuspensionDialogPresenter(
            screen,
            UpdateNotificationSuspensionInteractor(
                AndroidNotificationSuspensionRepository(api<DebtApi>(client), db.notificationSuspensionDao())
            ),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { events += "error"; errors += error }
                // Throws, because the presenter is not expected to call it in this test.
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            }
        )
        presenter.subscribe()

        // First a date in the past, then a reason made only of a space, then a valid pause.
        requests.onNext(Triple(OrganizationId("org-1"), day(-3), "Смена банка"))
        requests.onNext(Triple(OrganizationId("org-1"), day(10), " "))
        requests.onNext(Triple(OrganizationId("org-1"), day(10), "Смена банка"))

        // The recorded errors serve as the failure message, so an unexpected cause is shown.
        assertEquals(errors.toString(), listOf("error", "error", "success"), events)
        val stored = server.state.table("suspensions").map { it.asJsonObject }.filter { it.get("org_id").asString == "org-1" }
        // Only the valid reason is stored for org-1; the two refused requests never reached the
        // server.
        assertEquals(listOf("Смена банка"), stored.map { it.get("reason").asString })
        presenter.unsubscribe()
    }
}
