package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidJournalRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.JournalApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalStatus
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor
import com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class JournalPresenterTest {

    private val server = StubServer.start()
    private val errors = mutableListOf<Throwable>()

    @After
    fun stop() {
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

    private fun presenter(screen: JournalFragment): JournalPresenter {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
            .allowMainThreadQueries().build()
        val users = AndroidOrganizationUserRepository(api<OrganizationApi>(client), db.organizationUsersDao(), CabinetContracts.Server.DEV)
        val journals = AndroidJournalRepository(api<JournalApi>(client), users)
        val organizations = unused<OrganizationRepository>()
        return JournalPresenter(
            screen, unused<MessageService>(), organizations, SwitchOrganizationInteractor(organizations),
            GetJournalInteractor(journals), GetAccountInteractor(unused<AccountRepository>()),
            GetJournalHistoryInteractor(journals), CreateApprovalJournalInteractor(journals),
            AddJournalCommentInteractor(journals), unused<FeedTopicRepository>(),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            },
        )
    }

    @Test
    fun theMonthsOfTheOrganizationAndTheOpenedJournalComeFromTheServer() {
        val screen = JournalFragment()
        val presenter = presenter(screen)
        presenter.subscribe()

        screen.hardReset(OrganizationId("org-1"), null, null)
        assertEquals(emptyList<Throwable>(), errors)
        val tabs = screen.journalsTabsState.value!!
        assertEquals(listOf(JournalId("j-0"), JournalId("j-1")), tabs.map { it.journalId })
        assertEquals(listOf(JournalStatus.AGREED, JournalStatus.PUBLISHED), tabs.map { it.journalStatus })

        screen.loadJournal(tabs.last().journalId)
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(setOf(JournalId("j-1")), screen.journalLoaded.value.keys)
        assertEquals(emptyMap<JournalId, JournalFragment.LoadJournalStatus>(), screen.journalDownloadQueue.value)
        presenter.unsubscribe()
    }
}
