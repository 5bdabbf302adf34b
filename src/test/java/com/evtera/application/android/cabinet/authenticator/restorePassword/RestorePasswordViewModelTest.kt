package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.accounts.AccountManager
import com.evtera.application.android.cabinet.authenticator.StubApis
import com.evtera.application.android.cabinet.authenticator.awaitMain
import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import com.evtera.application.android.cabinet.core.services.AndroidRestorePasswordService
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor
import com.evtera.library.commons.errorHandler.BaseErrorHandler
import com.evtera.stubs.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RestorePasswordViewModelTest {

    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun invalidAddressKeepsSendingOffValidOneSendsTheMail() {
        val app = RuntimeEnvironment.getApplication()
        val accounts = AndroidAccountRepository(app, AccountManager.get(app), "com.evtera.cabinet1c")
        val errors = mutableListOf<Throwable>()
        val model = RestorePasswordViewModel(
            GetAccountInteractor(accounts),
            LogoutInteractor(accounts),
            RestorePasswordInteractor(AndroidRestorePasswordService(StubApis(app, server.apiUrl).create(UserApi::class.java))),
            object : BaseErrorHandler() {
                override fun canHandle(error: Throwable) = true
                override fun doHandle(error: Throwable) { errors += error }
            }
        )
        awaitMain { model.state.isReady }

        model.onEmailChange("client@")
        assertFalse(model.isEmailValid())

        model.onEmailChange(" client@example.ru ")
        assertTrue(model.isEmailValid())
        model.restorePassword()
        awaitMain { model.state.hasBeenSent }

        assertTrue(model.state.hasBeenSent)
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(1, server.state.restoreCodes.size)
    }
}
