/*
 * Walks the password-restore screen, reached from the sign-in form's forgot-password button,
 * through three addresses: an incomplete one, one the server does not know, and the client's own.
 * The Compose screen is driven through the Screens helpers by its visible texts, and sendEnabled
 * reads the send button's semantics.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.Screens
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test

class RestorePasswordTest : ServerTest() {

    /**
     * Takes the first semantics node whose text list contains the send label and counts it enabled
     * when Disabled is absent from its config. Nodes without text count as an empty list.
     */
    private fun sendEnabled(screen: Activity) =
        SemanticsProperties.Disabled !in Screens.nodes(screen).first { "Отправить" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }.config

    @Test
    fun anInvalidAddressKeepsSendingOffAnUnknownOneShowsTheServersMessageAKnownOneSendsTheMail() {
        val (auth, form) = signInForm()
        Screens.views<MaterialButton>(form).first { it.text == "Забыли пароль?" }.performClick()
        val screen = Screens.next(auth)
        assertEquals(RestorePasswordActivity::class.java, screen.javaClass)

        Screens.type(screen, "client@")
        // An address that ends at the at-sign keeps the send button disabled.
        assertEquals(false, sendEnabled(screen))

        Screens.type(screen, "nobody@example.ru")
        assertEquals(true, sendEnabled(screen))
        Screens.click(screen, "Отправить")
        // The server's own message for an unknown address is shown on the screen.
        Screens.awaitText(screen, "Пользователь с таким e-mail не найден")

        // The address is typed with spaces around it and is still accepted.
        Screens.type(screen, " client@example.ru ")
        Screens.click(screen, "Отправить")
        Screens.awaitText(screen, "Проверьте почту")
        // After one accepted address the server holds exactly one restore code.
        assertEquals(1, server.state.restoreCodes.size)
    }
}
