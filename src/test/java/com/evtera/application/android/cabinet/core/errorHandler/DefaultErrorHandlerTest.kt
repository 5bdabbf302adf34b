/*
 * Checks DefaultErrorHandler's answer to HTTP 401. It removes the account from AccountManager
 * through AndroidAccountRepository and starts AuthenticatorActivity, and it shows no message
 * through the renderer. A second 401, after the account is gone, must still open sign-in. The io
 * scheduler is swapped for trampoline so that the repository's Rx work runs inline, and the main
 * looper is idled so work queued there runs before the assertions.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import androidx.core.os.bundleOf
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.core.repository.AndroidAccountRepository
import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.google.firebase.FirebaseApp
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class DefaultErrorHandlerTest {

    /**
     * Undoes the scheduler swap, so later tests get the real io scheduler.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun unauthorizedRemovesTheAccountAndOpensSignIn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the app's Firebase provider does at start, from the settings in the resources.
        FirebaseApp.initializeApp(activity.application)
        // Rx work scheduled on io runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val accountManager = AccountManager.get(activity)
        val type = "com.evtera.cabinet1c"
        // The account type is the same one given to the repository, so its removal shows in
        // getAccountsByType below.
        accountManager.addAccountExplicitly(Account("client", type), null, bundleOf("version" to "2"))
        val messages = mutableListOf<String>()
        // Messages go to a list so the test can check that a 401 shows none, and
        // ActivityErrorAction starts screens from this activity, where the shadow can read them.
        val handler = DefaultErrorHandler(
            activity,
            AndroidAccountRepository(activity, accountManager, type),
            object : ErrorRenderer {
                override fun displayMessage(message: String) {
                    messages += message
                }
            },
            ActivityErrorAction(activity)
        )

        // A 401 response with an empty body, wrapped the way Retrofit reports HTTP errors.
        handler.handleError(HttpException(Response.error<Unit>(401, "".toResponseBody())))

        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AuthenticatorActivity::class.java.name, started?.component?.className)
        assertEquals(0, accountManager.getAccountsByType(type).size)
        // The renderer recorded nothing.
        assertEquals(emptyList<String>(), messages)

        // A second 401, with the account already gone, opens sign-in again.
        handler.handleError(HttpException(Response.error<Unit>(401, "".toResponseBody())))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AuthenticatorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
