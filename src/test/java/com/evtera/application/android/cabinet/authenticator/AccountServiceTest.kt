/*
 * Drives AccountService's authenticator as the account framework would, checking that adding an
 * account and removing it both reach the app and the test server. Each test binds the service
 * through authenticator() and collects every callback in the shared results list, which is read in
 * arrival order. For addAccount, the first result carries the sign-in intent and the one after it
 * carries the new account. For removal, the client's push tokens, its server session and the
 * stored cookies must all be gone once the reply arrives.
 */
package com.evtera.application.android.cabinet.authenticator

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.SplashActivity
import com.evtera.cabinet1c.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The system's account settings reach the app through AccountService's authenticator. */
@Config(shadows = [ServerTest.FcmToken::class], instrumentedPackages = ["com.google.firebase.messaging"])
class AccountServiceTest : ServerTest() {

    private val results = mutableListOf<Bundle>()
    /**
     * Every authenticator call reports through this one response. Errors are also stored as
     * Bundles, under "error" and "message", so a failed call appears as an unexpected entry and
     * breaks the single() checks below.
     */
    private val response = object : IAccountAuthenticatorResponse.Stub() {
        override fun onResult(value: Bundle) { results += value }
        override fun onRequestContinued() {}
        override fun onError(code: Int, message: String) { results += Bundle().apply { putInt("error", code); putString("message", message) } }
    }

    /** The authenticator as the system binds it. */
    private fun authenticator(): IAccountAuthenticator {
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val service = Robolectric.buildService(AccountService::class.java).create().get()
        // onBind gets the same action the system uses to bind an authenticator, and the returned
        // binder is wrapped as IAccountAuthenticator so the tests call it like the framework does.
        return IAccountAuthenticator.Stub.asInterface(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
    }

    @Test
    fun addingAnAccountSignsInAndReportsIt() {
        val type = app.getString(R.string.account_type)
        // The reply to addAccount is a Bundle holding the sign-in screen's intent under
        // KEY_INTENT. removeAt(0) takes it out, so results afterwards holds only what the sign-in
        // reports.
        authenticator().addAccount(response, type, null, null, Bundle())
        val intent = results.removeAt(0).getParcelable<Intent>(AccountManager.KEY_INTENT)!!

        val auth = Screens.start(intent)
        val form = Screens.await("the sign-in form") { auth.findViewById<android.view.View>(R.id.authorizationLoginLoginButton)?.rootView }
        // Signing in as the client answers the pending response with the account and starts the
        // splash screen.
        submit(form, "client", "client123")
        assertEquals(SplashActivity::class.java.name, Screens.await("the splash") { shadowOf(auth).nextStartedActivity }.component!!.className)

        // single() reads the account reply and also requires that exactly one callback followed
        // the intent.
        val result = results.single()
        assertEquals("client", result.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertEquals(type, result.getString(AccountManager.KEY_ACCOUNT_TYPE))
        // The account exists in AccountManager itself, not only in the reply.
        assertEquals("client", AccountManager.get(app).getAccountsByType(type).single().name)
    }

    @Test
    fun removingTheAccountUnsubscribesLogsOutAndClearsCookies() {
        Screens.signIn()
        val client = server.state.users.map { it.asJsonObject }.first { it.get("login").asString == "client" }
        val cookies = app.getSharedPreferences("cookiejar", 0)
        // The session is matched by looking for its id anywhere in the string form of the stored
        // cookie values. single() requires exactly one server session to match.
        val session = server.sessions.values.single { it.id in cookies.all.values.toString() }
        // Sign-in subscribed the device for push, so the client's token list holds the TOKEN that
        // the FcmToken shadow returns.
        assertEquals(listOf(TOKEN), client.getAsJsonArray("fcm_tokens").map { it.asString })
        val account = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).single()

        // The system asks on a binder thread.
        val authenticator = authenticator()
        // join() makes the call complete before results and the server state are read.
        Thread { authenticator.getAccountRemovalAllowed(response, account) }.apply { start(); join() }

        // Removal is allowed, and by the time of this reply the token, the session and the cookies
        // are already cleared.
        assertEquals(true, results.single().getBoolean(AccountManager.KEY_BOOLEAN_RESULT))
        assertEquals(emptyList<String>(), client.getAsJsonArray("fcm_tokens").map { it.asString })
        assertEquals(null, server.sessions[session.id])
        assertEquals(emptyMap<String, Any>(), cookies.all)
    }
}
