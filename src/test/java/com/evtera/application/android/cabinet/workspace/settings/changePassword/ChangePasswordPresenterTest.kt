package com.evtera.application.android.cabinet.workspace.settings.changePassword

import android.app.Activity
import android.widget.FrameLayout
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.core.services.credential.AndroidCredentialService
import com.evtera.application.android.cabinet.core.services.message.ActivityMessageService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.cabinet.domain.useCase.ChangePasswordInteractor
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class ChangePasswordPresenterTest {

    private val server = StubServer.start()
    private val json = Json { ignoreUnknownKeys = true }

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
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(T::class.java)

    @Test
    fun wrongCurrentPasswordAndUnequalRepeatShowOnTheirFields() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication())).build()
        val client = plain.newBuilder().addInterceptor(CSRFInterceptor(api(plain))).build()
        val auth = api<AuthenticationNewApi>(client)
        auth.login(LoginRequest("client", "client123")).blockingAwait()

        val errors = mutableListOf<String>()
        val clicks = PublishSubject.create<ChangePasswordArgs>()
        val screen = object : ChangePasswordScreen {
            override fun displayLoading() = Unit
            override fun hideLoading() = Unit
            override fun displayOldPasswordError(errorMessage: String) { errors += "old: $errorMessage" }
            override fun displayNewPasswordError(errorMessage: String) { errors += "new: $errorMessage" }
            override fun displayRetryPasswordError(errorMessage: String) { errors += "retry: $errorMessage" }
            override fun displaySuccessChanged() { errors += "success" }
            override val changePasswordClicks = clicks.hide()
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        val presenter = ChangePasswordPresenter(
            screen,
            ChangePasswordInteractor(AndroidCredentialService(api<UserApi>(client), auth)),
            ActivityMessageService(activity),
            object : ErrorHandler {
                override fun handleError(error: Throwable) { errors += "handler: $error" }
                override fun orElse(handler: ErrorHandler) = throw UnsupportedOperationException()
            },
            json
        )
        presenter.subscribe()

        clicks.onNext(ChangePasswordArgs("client123", "newpass1", "newpass2"))
        clicks.onNext(ChangePasswordArgs("wrong-password", "newpass1", "newpass1"))
        clicks.onNext(ChangePasswordArgs("client123", "newpass1", "newpass1"))

        assertEquals(
            listOf("retry: " + activity.getString(com.evtera.cabinet1c.R.string.change_password_error_passwords_not_match),
                "old: Неверный текущий пароль", "success"),
            errors
        )
        presenter.unsubscribe()
    }
}
