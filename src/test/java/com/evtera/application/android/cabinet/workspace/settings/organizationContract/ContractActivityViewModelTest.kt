/*
 * Builds ContractActivityViewModel and ContractDocumentsViewModel by hand over the real Android
 * repositories, Retrofit APIs on the stub server and an in-memory Room database. signIn must run
 * before a view model is built. It routes the Rx io and main schedulers to trampoline, logs in,
 * syncs the organizations and selects one, so most work runs on the test thread. Errors the view
 * models report are collected in errors. Dependencies a test should not touch are dynamic proxies
 * that throw and name the method called. After each test the database is closed, the server
 * stopped and both Rx plugins reset.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidContractActionsHistoryRepository
import com.evtera.application.android.cabinet.core.repository.AndroidDocumentRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.ContractDocumentsViewModel
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.DocumentsItem
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.GetContractActionsHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.GetContractDocumentsInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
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
class ContractActivityViewModelTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and
     * database.
     */
    private val server = StubServer.start()
    /**
     * Main-thread queries are allowed because the trampolined schedulers run Room work on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()
    private val errors = mutableListOf<Throwable>()
    /**
     * Records every handled error; orElse throws, so any use of it fails the test.
     */
    private val errorHandler = object : ErrorHandler {
        override fun handleError(error: Throwable) { errors += error }
        override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
    }
    private lateinit var client: OkHttpClient
    private lateinit var organizations: AndroidOrganizationRepository

    @After
    fun stop() {
        db.close()
        server.stop()
        // Resetting both plugins keeps the trampoline handlers from leaking into tests that run
        // later.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The synchronous call adapter makes each returned Rx type run its HTTP call on the
     * subscribing thread. The lenient Json settings let server fields the models lack, or mistyped
     * values, pass without failing.
     */
    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    /**
     * The handler sees only the method name, and its result is returned as is. Object methods such
     * as toString go through it too, so a throwing proxy also throws on those.
     */
    private inline fun <reified T> proxy(crossinline handler: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            handler(method.name)
        } as T

    /**
     * Blocks until the switch of the selected organization has completed.
     */
    private fun select(organizationId: String) =
        SwitchOrganizationInteractor(organizations).execute(SwitchOrganizationInteractor.Argument(OrganizationId(organizationId))).blockingAwait()

    /**
     * Polls every 50 ms for up to 5 s and returns quietly on timeout, leaving the assertions that
     * follow to fail.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    private fun signIn(organizationId: String) {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        System.setProperty("cabinet.api.url", server.apiUrl)
        // Both clients below share this cookie jar, so the session cookie from the login reaches
        // every later request.
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        // The CSRF interceptor gets an API built on the plain client, so its own requests do not
        // pass through itself.
        client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        // Only getRequire is answered, with a client account; any other call on the account
        // repository throws.
        val account = Account().apply { userType = UserType.CLIENT }
        organizations = AndroidOrganizationRepository(
            db, db.organizationsDao(), api<OrganizationApi>(client),
            proxy<AccountRepository> { if (it == "getRequire") Single.just(account) else throw UnsupportedOperationException(it) },
            proxy<ChatStateRepository> { throw UnsupportedOperationException(it) }
        )
        // The organizations are synced into the database before one is selected, so select finds
        // org-1 or org-2 there.
        organizations.sync().blockingAwait()
        select(organizationId)
    }

    private fun model(organizationId: String): ContractActivityViewModel {
        signIn(organizationId)
        // Its file repository is a throwing proxy, so these tests only pass while history loading
        // never touches files.
        val contracts = AndroidContractActionsHistoryRepository(
            api<OrganizationApi>(client), db.organizationOfferDao(), CabinetContracts.Server.DEV,
            proxy<FileRepository> { throw UnsupportedOperationException(it) }
        )
        return ContractActivityViewModel(
            GetChangesSelectedOrganizationInteractor(organizations),
            GetContractActionsHistoryInteractor(contracts),
            contracts,
            proxy<DownloadService> { throw UnsupportedOperationException(it) },
            errorHandler
        )
    }

    @Test
    fun contractHistoryOfTheSelectedOrganizationComesFromTheServerNewestFirst() {
        val model = model("org-1")
        val deadline = System.currentTimeMillis() + 5000
        // The history arrives asynchronously, so this waits for at least two entries or 5 s,
        // whichever comes first.
        while (model.state.contractHistory.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals(emptyList<Throwable>(), errors)
        assertEquals("org-1", model.state.organization?.identity?.value)
        val history = model.state.contractHistory
        assertEquals(2, history.size)
        // sortedByDescending is stable, so this holds only when the list is already ordered newest
        // first; entries with equal dates keep their order.
        assertEquals(history.sortedByDescending { it.date.time }, history)
        model.disposable.dispose()
    }

    @Test
    fun offerStepReadsTheOfferFormFromTheServer() {
        val model = model("org-1")

        // With trampolined schedulers the offer form loads during onNext, so the assertion below
        // needs no wait.
        model.getOfferHtmlSubject.onNext(OrganizationId("org-1"))

        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(model.state.organizationOfferForm.orEmpty().contains("Публичная оферта"))
        model.disposable.dispose()
    }

    @Test
    fun aFailedContractHistoryIsReportedOnceAndARefreshLoadsIt() {
        // The stub server fails any request on this route, so the first history load fails.
        server.state.failing += "GET organization/{organizationId}/contract"
        val model = model("org-1")
        await { errors.isNotEmpty() }
        // Cleared before the refresh, so the refresh's request succeeds.
        server.state.failing.clear()

        model.refreshSubject.onNext(Unit)
        await { model.state.contractHistory.size == 2 }

        // Exactly one error means the failure was reported once, and the successful refresh added
        // none.
        assertEquals(1, errors.size)
        assertEquals(2, model.state.contractHistory.size)
        model.disposable.dispose()
    }

    @Test
    fun aFailedDocumentsRequestIsReportedOnceAndTheNextOrganizationsDocumentsLoad() {
        // The first documents request, made for org-2, fails.
        server.state.failing += "GET organization/{organizationId}/documents"
        signIn("org-2")
        val model = ContractDocumentsViewModel(
            GetChangesSelectedOrganizationInteractor(organizations),
            GetContractDocumentsInteractor(AndroidDocumentRepository(api<OrganizationApi>(client), CabinetContracts.Server.DEV)),
            proxy<DownloadService> { throw UnsupportedOperationException(it) },
            errorHandler
        )
        await { errors.isNotEmpty() }
        server.state.failing.clear()

        // Changing the selected organization makes the view model request documents again, this
        // time for org-1 and with the route working.
        select("org-1")
        await { model.state.contractDocuments.isNotEmpty() }

        assertEquals(1, errors.size)
        assertEquals(
            listOf("Договор на бухгалтерское обслуживание", "Регламент взаимодействия"),
            model.state.contractDocuments.filterIsInstance<DocumentsItem.Item>().map { it.document.name }
        )
        // Disposing the view model's subscriptions stops any work still running before the @After
        // teardown.
        model.disposable.dispose()
    }
}
