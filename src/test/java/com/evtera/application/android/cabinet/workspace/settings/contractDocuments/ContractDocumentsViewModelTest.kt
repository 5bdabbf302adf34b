package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidDocumentRepository
import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationRepository
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ContractDocumentsViewModelTest {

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

    private inline fun <reified T> api(client: OkHttpClient): T = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .addConverterFactory(Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    private inline fun <reified T> proxy(crossinline handler: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            handler(method.name)
        } as T

    @Test
    fun contractDocumentsOfTheSelectedOrganizationAreListedByGroup() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        System.setProperty("cabinet.api.url", server.apiUrl)
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()
        val account = Account().apply { userType = UserType.CLIENT }
        val organizations = AndroidOrganizationRepository(
            db, db.organizationsDao(), api<OrganizationApi>(client),
            proxy<AccountRepository> { if (it == "getRequire") Single.just(account) else throw UnsupportedOperationException(it) },
            proxy<ChatStateRepository> { throw UnsupportedOperationException(it) }
        )
        organizations.sync().andThen(SwitchOrganizationInteractor(organizations).execute(SwitchOrganizationInteractor.Argument(OrganizationId("org-1")))).blockingAwait()
        val errors = mutableListOf<Throwable>()

        val model = ContractDocumentsViewModel(
            GetChangesSelectedOrganizationInteractor(organizations),
            GetContractDocumentsInteractor(AndroidDocumentRepository(api<OrganizationApi>(client), CabinetContracts.Server.DEV)),
            proxy<DownloadService> { throw UnsupportedOperationException(it) },
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += error }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            }
        )

        val deadline = System.currentTimeMillis() + 5000
        while (model.state.contractDocuments.size < 4 && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertEquals(emptyList<Throwable>(), errors)
        val items = model.state.contractDocuments
        assertEquals(2, items.filterIsInstance<DocumentsItem.Item>().size)
        assertEquals(true, items.first() is DocumentsItem.Group)
        model.disposable.dispose()
    }
}
