package com.evtera.application.android.cabinet.pinCode

import android.accounts.Account
import android.accounts.AccountManager
import androidx.core.os.bundleOf
import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import com.evtera.application.android.cabinet.core.repository.AndroidAuthRepository
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinCodeViewModelTest {

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun wrongPinCountsDownRightOneUnlocksLogoutRemovesTheAccount() = runBlocking {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        val accountManager = AccountManager.get(app)
        val type = "com.evtera.cabinet1c"
        accountManager.addAccountExplicitly(Account("client", type), null, bundleOf("version" to "2"))
        val auth = AndroidAuthRepository(app)
        auth.createPinCode("1234".hashCode()).blockingAwait()
        val model = PinCodeViewModel(auth, LogoutInteractor(AndroidAccountRepository(app, accountManager, type)))
        val full = auth.getCounter().blockingGet()

        assertFalse(model.checkPinCode("1111".hashCode()))
        assertEquals(full - 1, model.counterAttempt)
        assertTrue(model.checkPinCode("1234".hashCode()))

        model.logout()
        assertEquals(0, accountManager.getAccountsByType(type).size)
    }
}
