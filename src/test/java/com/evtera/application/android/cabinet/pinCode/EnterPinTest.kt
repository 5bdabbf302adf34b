/*
 * Checks the PIN entry screen shown when the app is launched again after signing in with PIN 1234,
 * in the Russian locale. enter taps one digit node per character. One test counts wrong tries down
 * and then opens the workspace with the right PIN. The other uses up every try and expects the
 * sign-in screen, with the account removed.
 */
package com.evtera.application.android.cabinet.pinCode

import android.accounts.AccountManager
import android.app.Activity
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.cabinet1c.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "ru")
class EnterPinTest : ServerTest() {

    /** Signed in with PIN 1234, the app started again from the launcher. */
    private fun pinScreen(): Activity {
        Screens.signIn()
        // With an account and a PIN stored, a fresh launch must route to PIN entry.
        return Screens.next(Screens.start(StartTest.launcherIntent())).also {
            assertEquals(EnterPINCodeActivity::class.java, it.javaClass)
        }
    }

    private fun enter(screen: Activity, pin: String) = pin.forEach { Screens.click(screen, it.toString()) }

    @Test
    fun aWrongPinCountsDownTheRightOneOpensTheWorkspace() {
        val screen = pinScreen()
        enter(screen, "1111")
        Screens.awaitText(screen, "Неверный PIN-код")
        enter(screen, "1111")
        enter(screen, "1111")
        // Three wrong tries leave 5, so the messages imply 8 tries in all.
        Screens.awaitText(screen, "Неверный PIN-код, осталось 5 попыток")

        enter(screen, "1234")
        assertEquals(WorkspaceActivity::class.java, Screens.next(screen).javaClass)
    }

    @Test
    fun withNoTriesLeftTheAccountIsLoggedOut() {
        val screen = pinScreen()
        // 7 wrong tries leave 1; the eighth below uses it up.
        repeat(7) { enter(screen, "1111") }
        Screens.awaitText(screen, "Неверный PIN-код, осталась 1 попытка")
        enter(screen, "1111")

        assertEquals(AuthenticatorActivity::class.java, Screens.next(screen).javaClass)
        // No account of the app's account type remains in AccountManager.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).size)
    }
}
