package com.evtera.application.android.cabinet.workspace.feedback

import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.repository.AndroidUserRepository
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.cabinet.domain.useCase.SendFeedbackInteractor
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

@RunWith(RobolectricTestRunner::class)
class FeedbackPresenterTest {

    private val server = StubServer.start()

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

    @Test
    fun sentTextReachesTheServerAndClosesTheScreenAFailedOneKeepsItOpen() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        api<AuthenticationNewApi>(client).login(LoginRequest("client", "client123")).blockingAwait()

        val events = mutableListOf<String>()
        val texts = PublishSubject.create<String>()
        val screen = object : FeedbackScreen {
            override val loadingView = LoadingStatableView { }
            override val sendFeedback = texts.hide()
            override fun close() { events += "closed" }
        }
        val presenter = FeedbackPresenter(
            screen,
            SendFeedbackInteractor(AndroidUserRepository(api<UserApi>(client))),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { events += "error" }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            }
        )
        presenter.subscribe()

        texts.onNext(" ")
        texts.onNext("Спасибо за работу")

        assertEquals(listOf("error", "closed"), events)
        val stored = server.state.table("feedback").map { it.asJsonObject.get("text").asString }
        assertEquals(listOf("Спасибо за работу"), stored)
        presenter.unsubscribe()
    }
}
