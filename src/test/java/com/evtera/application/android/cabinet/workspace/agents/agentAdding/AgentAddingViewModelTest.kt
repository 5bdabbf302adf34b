package com.evtera.application.android.cabinet.workspace.agents.agentAdding

import androidx.navigation.NavHostController
import androidx.room.Room
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedAgentRepository
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.agents.AddAgentInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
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
class AgentAddingViewModelTest {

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
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @Test
    fun addedAgentReachesTheServerAndAFailedOneIsHandled() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()

        val events = mutableListOf<Any>()
        val messages = Proxy.newProxyInstance(MessageService::class.java.classLoader, arrayOf(MessageService::class.java)) { _, method, args ->
            events += method.name to args?.firstOrNull(); null
        } as MessageService
        val viewModel = AgentAddingViewModel(
            AddAgentInteractor(AndroidFeedAgentRepository(api<FeedApi>(client), db.feedAgentDao(), CabinetContracts.Server.PROD, api<OrganizationApi>(client))),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { events += "error" }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            },
            messages,
            NavHostController(RuntimeEnvironment.getApplication())
        )

        viewModel.addAgent.onNext(OrganizationId("org-1"))
        viewModel.nameState.value = "Сидоров Пётр"
        viewModel.phoneState.value = "+79001234567"
        viewModel.emailState.value = "sidorov@example.ru"
        viewModel.addAgent.onNext(OrganizationId("org-1"))

        assertEquals(listOf("error", "showInfoMessage" to R.string.agent_add_notification), events)
        val added = server.state.table("agents").map { it.asJsonObject }.last()
        assertEquals("Сидоров Пётр" to "sidorov@example.ru", added.get("name").asString to added.get("email").asString)
    }
}
