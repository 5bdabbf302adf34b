/*
 * Drives the password recovery form against the test server and reads its errors and success from
 * the screen texts. In the first test, a recovery link in the launcher intent passes through
 * DeeplinkActivity to CreateAccountActivity and then to the sign-in screen. The second test starts
 * the form directly with code and login extras and recreates it before submitting.
 */
package com.evtera.application.android.cabinet.createAccount

import android.content.Intent
import android.net.Uri
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.DeeplinkActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class NewPasswordTest : ServerTest() {

    @Test
    fun theMailLinkOpensTheFormBlankOrUnequalFieldsShowErrorsEqualOnesSetThePassword() {
        val client = server.state.users.map { it.asJsonObject }.first { it.get("login").asString == "client" }
        // The server keeps recovery codes by user id, so the link's login and code only match once
        // this entry exists.
        server.state.restoreCodes[client.get("id").asString] = "123456"
        val link = Uri.parse("https://app-prod.example/#/login/new-password?login=client&code=123456")

        val deeplink = Screens.next(Screens.start(StartTest.launcherIntent().setData(link)))
        assertEquals(DeeplinkActivity::class.java, deeplink.javaClass)
        val screen = Screens.next(deeplink)
        assertEquals(CreateAccountActivity::class.java, screen.javaClass)

        Screens.click(screen, "Сохранить пароль")
        // With both fields empty, each field shows its own "Введите пароль" error, so the text
        // appears twice.
        assertEquals(2, Screens.texts(screen).count { it == "Введите пароль" })

        // The last argument picks the field: 0 is the new password and 1 is its confirmation.
        Screens.type(screen, "secret1", 0)
        Screens.type(screen, "secret2", 1)
        Screens.click(screen, "Сохранить пароль")
        Screens.awaitText(screen, "Пароли не совпадают")

        Screens.type(screen, "secret1", 1)
        Screens.click(screen, "Сохранить пароль")
        Screens.awaitText(screen, "Пароль изменён")
        // This reads the same JSON object taken before the flow, so it only passes if the server
        // changes the stored user in place.
        assertEquals("secret1", client.get("password").asString)
        assertEquals(AuthenticatorActivity::class.java, Screens.next(screen).javaClass)
    }

    @Test
    fun afterTheScreenIsRecreatedAWrongCodeStillShowsItsError() {
        // This test stores no recovery code, so the server can only reject 000000.
        val intent = Intent(app, CreateAccountActivity::class.java).putExtra("code_key", "000000").putExtra("login_key", "client")
        // recreate() rebuilds the activity as a configuration change would, and the error below
        // must still reach the new instance.
        val screen = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).setup().recreate().get()
        Screens.idle()

        Screens.type(screen, "secret1", 0)
        Screens.type(screen, "secret1", 1)
        Screens.click(screen, "Сохранить пароль")
        Screens.awaitText(screen, "Неверный код восстановления")
    }
}
