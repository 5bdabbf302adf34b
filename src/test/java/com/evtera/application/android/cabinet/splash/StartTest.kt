/*
 * Checks where the launcher intent leads in each account state: no account goes to sign-in, an
 * account with a PIN goes to PIN entry, and a full sign-in leads through PIN creation to the
 * workspace's Home page. The companion starts the test server once per class and sets the
 * cabinet.api.url property to its URL. launch builds and sets up the launcher activity, then
 * nextScreen polls for the intent it starts. FirebaseInitProviderFirst shadows the application's
 * onCreate so Firebase is initialised before the application's own code runs.
 */
package com.evtera.application.android.cabinet.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Name
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowApplication
import com.evtera.application.android.cabinet.CabinetApplication
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.pinCode.EnterPINCodeActivity
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.main.WorkspaceMainFragment
import com.google.firebase.FirebaseApp

/** The launcher intent, as the OS sends it, routed by the account state. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class StartTest {

    @Test
    fun noAccountOpensSignIn() {
        // A fresh application has no account, so the launcher leads to sign-in.
        assertEquals(AuthenticatorActivity::class.java.name, launch())
    }

    @Test
    fun accountWithPinOpensPinEntry() {
        val app = RuntimeEnvironment.getApplication()
        // The account and PIN are stored through the app's own repositories, skipping the sign-in
        // screens.
        val di = (app as DIAware).di.direct
        di.instance<AccountRepository>().put(Account().apply {
            identity = Name("client")
            // The type comes from account_type, the same type the app looks accounts up by in
            // AccountManager.
            type = app.getString(R.string.account_type)
            userType = UserType.CLIENT
        }).blockingAwait()
        // The PIN is stored as the String.hashCode of its digits, as the app checks it.
        di.instance<AuthRepository>().createPinCode("1234".hashCode()).blockingAwait()
        assertEquals(EnterPINCodeActivity::class.java.name, launch())
    }

    @Test
    fun signInLeadsThroughPinCreationToHome() {
        // Runs between the two PIN entries: 4321 differs from the first entry, 1234, so the
        // mismatch is shown and no PIN is stored. signIn then enters 1234 again.
        val workspace = Screens.signIn { createPin ->
            // A repeat that differs is told and stores nothing; the repeat is then entered again.
            "4321".forEach { Screens.click(createPin, it.toString()) }
            Screens.awaitText(createPin, "PIN-коды не совпадают")
            assertFalse((createPin.application as DIAware).direct.instance<AuthRepository>().hasPinCode().blockingGet())
        }
        assertEquals(WorkspaceActivity::class.java, workspace.javaClass)
        // Home counts as reached once a WorkspaceMainFragment is resumed.
        Screens.await("the Home page") {
            (workspace as WorkspaceActivity).supportFragmentManager.fragments.firstOrNull { it is WorkspaceMainFragment && it.isResumed }
        }
    }

    /**
     * The OS runs the manifest's FirebaseInitProvider before Application.onCreate; Robolectric
     * creates providers after it, so this runs the provider's work first.
     */
    @Implements(CabinetApplication::class)
    class FirebaseInitProviderFirst : ShadowApplication() {
        /**
         * The application instance being created, which Firebase and the real onCreate are given.
         */
        @RealObject lateinit var app: CabinetApplication

        @Implementation
        protected fun onCreate() {
            // Crashlytics hands a crash on to the default handler, or ends the JVM when there is none.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            // Firebase is initialised before the real onCreate, in the order the OS gives the
            // provider.
            FirebaseApp.initializeApp(app)
            // Calls the real CabinetApplication.onCreate, bypassing this shadow, so the
            // application's own setup still runs after Firebase.
            Shadow.directlyOn<Unit, CabinetApplication>(app, CabinetApplication::class.java, "onCreate")
        }
    }

    companion object {
        /**
         * A compile-time constant, because the annotations above need one; it lists the
         * application class in instrumentedPackages.
         */
        const val APPLICATION = "com.evtera.application.android.cabinet.CabinetApplication"
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The server must be running before its apiUrl is read into the property.
            server = StubServer.start()
            System.setProperty("cabinet.api.url", server.apiUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()

        /** Starts the launcher activity and returns the class name of the screen it starts. */
        fun launch(intent: Intent = launcherIntent()): String = nextScreen(
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
        )!!.component!!.className

        fun launcherIntent(): Intent {
            val app = RuntimeEnvironment.getApplication()
            // The launcher intent comes from the manifest's launcher entry; the !! fails the test
            // if there is none.
            return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }

        /** The intent the activity starts, waiting for its background work; null if it starts none. */
        fun nextScreen(activity: Activity): Intent? {
            // Up to 100 tries, 50 ms apart: each try runs the queued main-looper work and then
            // gives background threads time. The first started intent is returned.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(activity).nextStartedActivity?.let { return it }
                Thread.sleep(50)
            }
            return null
        }
    }
}
