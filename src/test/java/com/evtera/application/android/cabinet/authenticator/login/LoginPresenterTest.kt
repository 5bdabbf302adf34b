package com.evtera.application.android.cabinet.authenticator.login

import android.accounts.AccountManager
import android.app.Activity
import android.widget.FrameLayout
import com.evtera.application.android.cabinet.authenticator.StubApis
import com.evtera.application.android.cabinet.authenticator.awaitMain
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import com.evtera.application.android.cabinet.core.repository.AndroidDeviceRepository
import com.evtera.application.android.cabinet.core.repository.AndroidUserRepository
import com.evtera.application.android.cabinet.core.services.credential.AndroidCredentialService
import com.evtera.application.android.cabinet.core.services.message.ActivityMessageService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.service.device.DeviceIdService
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetMyUserInteractor
import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import com.evtera.application.cabinet.domain.useCase.SubscribeInteractor
import com.evtera.library.commons.errorHandler.BaseErrorHandler
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {

    private val server = StubServer.start()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val accountManager = AccountManager.get(activity)
    private val type = "com.evtera.cabinet1c"
    private val shown = mutableListOf<String>()
    private val logins = mutableListOf<Account>()
    private val clicks = PublishSubject.create<LoginParams>()

    private val screen = object : LoginScreen {
        override fun displaySuccessLogin(account: Account) { logins += account }
        override fun displayLoading() {}
        override fun hideLoading() {}
        override fun displayLoginError(message: String) { shown += "login: $message" }
        override fun displayPasswordError(message: String) { shown += "password: $message" }
        override fun displayAccountExistsError() { shown += "exists" }
        override val loginClicks: Observable<LoginParams> = clicks
        override val checkAccountExists: Observable<Unit> = Observable.never()
        override val restorePasswordClicks: Observable<Unit> = Observable.never()
        override val successfulLogin: Observable<Account> = Observable.never()
        override val accountExists: Observable<Unit> = Observable.never()
    }

    init {
        activity.setContentView(FrameLayout(activity))
        WorkManagerTestInitHelper.initializeTestWorkManager(activity)
        val apis = StubApis(activity, server.apiUrl)
        val authApi = apis.create(AuthenticationNewApi::class.java)
        val userApi = apis.create(UserApi::class.java)
        val accounts = AndroidAccountRepository(activity, accountManager, type)
        val device = object : DeviceIdService {
            override val deviceId: Single<String> = Single.just("device-1")
            override fun invalidate() {}
        }
        LoginPresenter(
            screen,
            WorkManager.getInstance(activity),
            LoginInteractor(
                accounts,
                AndroidCredentialService(userApi, authApi),
                SubscribeInteractor(device, AndroidDeviceRepository(authApi)),
                type,
                GetMyUserInteractor(AndroidUserRepository(userApi))
            ),
            GetAccountInteractor(accounts),
            ActivityMessageService(activity),
            object : BaseErrorHandler() {
                override fun canHandle(error: Throwable) = true
                override fun doHandle(error: Throwable) { shown += "error: $error" }
            }
        ).subscribe()
    }

    @After
    fun stop() = server.stop()

    private fun login(login: String, password: String) {
        val before = shown.size + logins.size
        clicks.onNext(LoginParams(login, password))
        awaitMain { shown.size + logins.size > before }
    }

    @Test
    fun blankFieldWrongPasswordThenSuccess() {
        login(" ", "client123")
        assertEquals(listOf("login: Введите логин"), shown)

        shown.clear()
        login("client", "wrong")
        assertEquals(listOf("login: Неверный логин", "password: Неверный пароль"), shown)

        shown.clear()
        login("client", "client123")
        assertEquals(emptyList<String>(), shown)
        assertEquals(UserType.CLIENT, logins.single().userType)
        assertEquals("client", accountManager.getAccountsByType(type).single().name)
    }
}
