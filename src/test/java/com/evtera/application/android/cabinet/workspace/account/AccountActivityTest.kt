package com.evtera.application.android.cabinet.workspace.account

import android.app.Activity
import android.widget.CompoundButton
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.pinCode.CreatePINCodeActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickIn
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickNow
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.stubs.server.o
import com.evtera.stubs.server.str
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The account screen, opened from the settings hub, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest : ServerTest() {

    /** Signed in as client2: the account screen, reached by the hub's "Настройки". */
    private fun account(): Activity {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "Настройки")
        return Screens.start(started(hub)).also { Screens.awaitText(it, "Мария Смирнова") }
    }

    /** The screen [activity] opens on a click on [item], started. */
    private fun open(activity: Activity, item: String): Activity {
        Screens.click(activity, item)
        return Screens.start(started(activity))
    }

    @Test
    fun theProfileIsShownAndAPushSwitchIsSavedOnTheServer() {
        val account = account()
        Screens.awaitText(account, "Главный бухгалтер")

        val settings = open(account, "Уведомления")
        val switches = Screens.await("the three push switches") {
            Screens.views<CompoundButton>(settings.window.decorView).takeIf { it.size == 3 }
        }
        assertTrue(switches.all { it.isChecked })
        switches[0].clickNow()
        Screens.await("the message pushes off on the server") {
            user("client2").o("push")!!.get("message").asBoolean.takeIf { !it }
        }
    }

    @Test
    fun aPasswordChangeShowsTheFieldErrorsAndTheServersThenChangesIt() {
        val change = open(account(), "Сменить пароль")
        val (old, new, retry) = Screens.views<TextInputEditText>(change.window.decorView)
        val layouts = Screens.views<TextInputLayout>(change.window.decorView)
        val button = Screens.views<MaterialButton>(change.window.decorView).first()
        fun submit(vararg values: String): List<String?> {
            listOf(old, new, retry).zip(values).forEach { (field, value) -> field.setText(value) }
            button.clickNow()
            return Screens.await("the form's answer") {
                // Field errors, or the fields cleared on success.
                layouts.map { it.error?.toString() }.takeIf { errors -> errors.any { it != null } || (values[0].isNotEmpty() && old.text.isNullOrEmpty()) }
            }
        }

        assertEquals(listOf("Заполните поле", null, "Пароли не совпадают"), submit("", "abcdef", "abcdeg"))
        assertEquals(listOf("Неверный текущий пароль", null, null), submit("wrong12", "newpass1", "newpass1"))
        assertEquals(listOf(null, "Пароль должен быть не короче 6 символов", null), submit("client234", "abc", "abc"))
        try {
            assertEquals(listOf<String?>(null, null, null), submit("client234", "newpass1", "newpass1"))
            assertEquals("newpass1", user("client2").str("password"))
        } finally {
            user("client2").addProperty("password", "client234")
        }
    }

    @Test
    fun thePinItemAsksForTheCurrentPinAndLogOutLeavesForTheSignIn() {
        val account = account()
        Screens.click(account, "ПИН-код")
        assertEquals(CreatePINCodeActivity::class.java.name, started(account).component!!.className)

        Screens.click(account, "ВЫЙТИ")
        clickIn(Screens.await("the logout dialog") { ShadowDialog.getLatestDialog()?.window?.decorView }, "ВЫЙТИ")
        assertEquals(AuthenticatorActivity::class.java.name, started(account).component!!.className)
        assertTrue(account.isFinishing)
    }
}
