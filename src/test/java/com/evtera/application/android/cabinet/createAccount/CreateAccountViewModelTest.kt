package com.evtera.application.android.cabinet.createAccount

import android.accounts.AccountManager
import com.evtera.application.android.cabinet.authenticator.StubApis
import com.evtera.application.android.cabinet.authenticator.awaitMain
import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import com.evtera.application.android.cabinet.core.services.credential.AndroidCredentialService
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.library.commons.errorHandler.BaseErrorHandler
import com.evtera.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreateAccountViewModelTest {

    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun blankAndUnequalFieldsShowErrorsEqualOnesSetThePassword() {
        val app = RuntimeEnvironment.getApplication()
        val apis = StubApis(app, server.apiUrl)
        val accounts = AndroidAccountRepository(app, AccountManager.get(app), "com.evtera.cabinet1c")
        val errors = mutableListOf<Throwable>()
        val model = CreateAccountViewModel(
            GetAccountInteractor(accounts),
            LogoutInteractor(accounts),
            AndroidCredentialService(apis.create(UserApi::class.java), apis.create(AuthenticationNewApi::class.java)),
            object : BaseErrorHandler() {
                override fun canHandle(error: Throwable) = true
                override fun doHandle(error: Throwable) { errors += error }
            }
        )
        val client = server.state.users.map { it.asJsonObject }.first { it.get("login").asString == "client" }
        server.state.restoreCodes[client.get("id").asString] = "123456"

        model.updateUser(app, "123456", "client")
        assertEquals("Введите пароль", model.state.passwordFirstError)
        assertEquals("Введите пароль", model.state.passwordSecondError)

        model.onFirstPasswordChanged("secret1")
        model.onSecondPasswordChanged("secret2")
        model.updateUser(app, "123456", "client")
        assertEquals("Пароли не совпадают", model.state.passwordSecondError)

        model.onSecondPasswordChanged("secret1")
        model.updateUser(app, "123456", "client")
        awaitMain { model.state.passwordCreated || errors.isNotEmpty() }

        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(model.state.passwordCreated)
        assertEquals("secret1", client.get("password").asString)
    }
}
