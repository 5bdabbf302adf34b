package com.evtera.application.android.cabinet.authenticator

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtera.application.android.cabinet.authenticator.login.LoginFragment
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Tests that run the app against the stand-in server, started before the application. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    val app get() = RuntimeEnvironment.getApplication()

    /** A device's startup provider initialises WorkManager; here its test driver does. */
    @Before
    fun initWorkManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        Screens.releaseComposeDispatcher()
    }

    /** Runs what is due on the main looper before Robolectric drops its queue. */
    @After
    fun idleMain() = shadowOf(Looper.getMainLooper()).idle()


    /** From the launcher with no account: the sign-in screen and its form. */
    fun signInForm(): Pair<FragmentActivity, View> {
        val auth = Screens.next(Screens.start(StartTest.launcherIntent())) as FragmentActivity
        return auth to Screens.await("the sign-in form") {
            auth.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull()?.view
        }
    }

    /** Types [login] and [password] into the sign-in form and presses the button. */
    fun submit(form: View, login: String, password: String) {
        val (loginField, passwordField) = Screens.views<EditText>(form)
        loginField.setText(login)
        passwordField.setText(password)
        form.findViewById<Button>(R.id.authorizationLoginLoginButton)!!.performClick()
    }

    /**
     * Google Play services, absent here, would hand Firebase Messaging its token; this gives a
     * fixed one, so the app's push subscription reaches the stand-in server.
     */
    @Implements(FirebaseMessaging::class)
    class FcmToken {
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult(TOKEN)

        @Implementation
        fun deleteToken(): Task<Void> = Tasks.forResult(null)
    }

    companion object {
        const val TOKEN = "fcm-token-1"

        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty("cabinet.api.url", server.apiUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
