package com.evtera.application.android.cabinet.workspace.main

import android.app.Activity
import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidGeneralInfoRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.core.services.message.ActivityMessageService
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingGeneral
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.Optional
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Single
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WorkspaceMainPresenterTest {

    private val server = StubServer.start()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CabinetDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    private inline fun <reified T> proxy(crossinline handler: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            handler(method.name)
        } as T

    @Test
    fun selectedOrganizationSummaryComesFromTheServer() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()

        val account = Account().apply { userType = UserType.CLIENT }
        val organizations = AndroidOrganizationRepository(
            db, db.organizationsDao(), api<OrganizationApi>(client),
            proxy<AccountRepository> { if (it == "getRequire") Single.just(account) else throw UnsupportedOperationException(it) },
            proxy<ChatStateRepository> { throw UnsupportedOperationException(it) }
        )
        val documentsOrganization = AccountingDocumentsOrganization()
        val shown = mutableListOf<AccountingGeneral>()
        val errors = mutableListOf<Throwable>()
        val load = PublishSubject.create<Unit>()
        val screen = object : WorkspaceMainScreen {
            override val loadingView = LoadingStatableView { }
            override val selectedOrganizationView = object : StatableView<Optional<Organization>> {
                override fun onStartLoading() = Unit
                override fun onFinishLoading() = Unit
                override fun onDisplayContent(content: Optional<Organization>) = Unit
                override fun onError(error: Throwable) { errors += error }
            }
            override val loadOrganizations = load.hide()
            override val switchOrganization = PublishSubject.create<OrganizationId>().hide()
            override fun displayGeneralInfo(general: AccountingGeneral, info: AccountingDocumentsOrganization, debt: Double) {
                assertEquals(documentsOrganization, info)
                shown += general
            }
            override fun displayAccessDenied() = Unit
            override fun clearGeneralInfo() = Unit
        }
        val presenter = WorkspaceMainPresenter(
            screen,
            GetGeneralInfoInteractor(AndroidGeneralInfoRepository(api<AccountingApi>(client))),
            GetOrganizationInfoInteractor(proxy<AccountingDocumentsRepository> { Single.just(documentsOrganization) }),
            SwitchOrganizationInteractor(organizations),
            ActivityMessageService(Robolectric.buildActivity(Activity::class.java).setup().get()),
            organizations,
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            }
        )
        // The first organization the server lists is org-2, whose contract is not concluded.
        organizations.sync().andThen(SwitchOrganizationInteractor(organizations).execute(SwitchOrganizationInteractor.Argument(OrganizationId("org-1")))).blockingAwait()
        presenter.subscribe()

        load.onNext(Unit)

        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(listOf(1_250_000 to 15_000), shown.map { it.balance.bank to it.balance.cash })
        presenter.unsubscribe()
    }
}
