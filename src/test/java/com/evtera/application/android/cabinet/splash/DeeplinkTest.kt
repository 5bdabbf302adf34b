/*
 * Resolves browser links through the package manager as the OS would, checks that DeeplinkActivity
 * handles them, starts it, and reads the screen it forwards to. A restore link opens password
 * restore, whether it is given directly or URL-encoded in a short link's link parameter. A
 * change-password link opens account creation with its code and login as extras. Any other route
 * opens the splash.
 */
package com.evtera.application.android.cabinet.splash

import android.content.Intent
import android.net.Uri
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.authenticator.restorePassword.RestorePasswordActivity
import com.evtera.application.android.cabinet.createAccount.CreateAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DeeplinkTest : ServerTest() {

    /** The screen a link opened from the browser or the mail leads to, with its extras. */
    private fun open(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolution uses the manifest's intent filters, with the BROWSABLE category a browser
        // adds.
        val handler = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(DeeplinkActivity::class.java.name, handler.name)
        // The class is set so that Screens.start can read the intent's component.
        val deeplink = Screens.start(view.setClassName(app, handler.name))
        return Screens.await("the screen after $link") { shadowOf(deeplink).nextStartedActivity }
    }

    @Test
    fun linksOpenTheirScreensAndAnythingElseTheSplash() {
        val restore = "https://app-prod.example/#/login/password-restore"
        assertEquals(RestorePasswordActivity::class.java.name, open(restore).component!!.className)
        assertEquals(RestorePasswordActivity::class.java.name, open("https://applinks.example/?link=" + Uri.encode(restore)).component!!.className)

        val change = open("https://app-dev.example/#/login/change-password?login=client&restore-code=654321")
        assertEquals(CreateAccountActivity::class.java.name, change.component!!.className)
        // The restore-code and login query values arrive under code_key and login_key.
        assertEquals(listOf("654321", "client"), listOf(change.getStringExtra("code_key"), change.getStringExtra("login_key")))

        assertEquals(SplashActivity::class.java.name, open("https://app-prod.example/#/login/new-password?login=client").component!!.className)
        assertEquals(SplashActivity::class.java.name, open("https://app-prod.example/#/feed").component!!.className)
    }

    @Test
    fun aShortLinkToARouteWithoutItsHostOpensTheSplash() {
        // Unlike the full restore link, a route with no host inside the short link leads to the
        // splash.
        val link = "https://applinks.example/?link=" + Uri.encode("/#/login/password-restore")
        assertEquals(SplashActivity::class.java.name, open(link).component!!.className)
    }
}
