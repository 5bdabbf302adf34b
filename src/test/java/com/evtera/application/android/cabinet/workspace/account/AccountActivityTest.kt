/*
 * Covers the account screen reached from the workspace through the settings hub, and the screens
 * it opens. These are the push switches, profile editing with an avatar, biometric sign-in, the
 * exit question raised by a new-password link, the password change, and the PIN and logout items.
 * Each test signs in as client2 through account(), whose device hook runs before the hub opens.
 * The stub server lives for the whole class, so tests that change client2's record or make a call
 * fail restore it in finally blocks.
 */
package com.evtera.application.android.cabinet.workspace.account

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.widget.CompoundButton
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickIcon
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.returnResult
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The account screen, opened from the settings hub, and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest : ServerTest() {

    /** Signed in as client2: the account screen, reached by the hub's "Настройки" once [device] has run. */
    private fun account(device: () -> Unit = {}): Activity {
        // The device hook runs after sign-in but before the hub and the account screen are made.
        // Fingerprint hardware set up inside it is therefore in place when the screen first
        // checks.
        val workspace = workspace("client2", "client234")
        device()
        val hub = hub(workspace)
        Screens.click(hub, "Настройки")
        // Waiting for the profile name shows the screen has loaded the user before the test goes
        // on.
        return Screens.start(started(hub)).also { Screens.awaitText(it, "Мария Смирнова") }
    }

    /** The screen [activity] opens on a click on [item], started. */
    private fun open(activity: Activity, item: String): Activity {
        // The click only records a start. started fetches that intent and Screens.start creates
        // the screen.
        Screens.click(activity, item)
        return Screens.start(started(activity))
    }

    @Test
    fun theProfileIsShownAndAPushSwitchIsSavedOnTheServer() {
        val account = account()
        Screens.awaitText(account, "Главный бухгалтер")

        val settings = open(account, "Уведомления")
        // The switches are polled for until all three exist, since they appear only after the
        // settings load.
        val switches = Screens.await("the three push switches") {
            Screens.views<CompoundButton>(settings.window.decorView).takeIf { it.size == 3 }
        }
        assertTrue(switches.all { it.isChecked })
        // The first switch controls message pushes. The await turns the server flag false into a
        // value and keeps polling while it is still true.
        switches[0].clickNow()
        Screens.await("the message pushes off on the server") {
            user("client2").o("push")!!.get("message").asBoolean.takeIf { !it }
        }

        // A change the server refuses puts the switch back.
        server.state.failing += "PUT user/push/{pushType}"
        try {
            // Off at once; the server's refusal comes back on the main thread after it.
            switches[1].performClick()
            // The switch turns off at once, before any answer arrives.
            assertFalse(switches[1].isChecked)
            Screens.await("the journal switch back on") {
                Screens.views<CompoundButton>(settings.window.decorView)[1].takeIf { it.isChecked }
            }
            // The server's journal flag stays true, since the refused call changed nothing.
            assertTrue(user("client2").o("push")!!.get("journal").asBoolean)
        } finally {
            // Clearing the failures and turning message pushes back on leaves client2 as the other
            // tests expect.
            server.state.failing.clear()
            user("client2").o("push")!!.addProperty("message", true)
        }
    }

    @Test
    fun theEditedNameAndPositionAndAPickedAvatarAreSavedAndShown() {
        val account = account()
        // Icons are found by position among clickable image nodes with no text, so the indexes
        // depend on the mode: in edit mode the avatar is first and done is second.
        clickIcon(account) // edit
        Screens.type(account, "Мария Иванова", 0)
        Screens.type(account, "Финансовый директор", 1)
        clickIcon(account, 0) // the avatar
        // The picker must ask for JPEG images with ACTION_GET_CONTENT.
        val picker = Screens.await("the image picker") { shadowOf(account).nextStartedActivityForResult }
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/jpeg"), listOf(picker.intent.action, picker.intent.type))
        val photo = File(account.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3)) }
        // The file's URI is delivered as the picker's OK result, as if the user had chosen it.
        shadowOf(account).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        clickIcon(account, 1) // done
        try {
            // An avatar id on the server shows the save has finished. The bytes the server stored
            // must equal the file's bytes.
            Screens.await("the saved profile") { user("client2").str("avatar") }
            Screens.awaitText(account, "Мария Иванова")
            Screens.awaitText(account, "Финансовый директор")
            assertEquals(listOf("Мария Иванова", "Финансовый директор"), listOf(user("client2").str("name"), user("client2").str("position")))
            assertArrayEquals(photo.readBytes(), server.state.fileBytes(user("client2").str("avatar")!!))
        } finally {
            // Restores the name and position and drops the avatar, so later tests find the profile
            // as it began.
            user("client2").apply { addProperty("name", "Мария Смирнова"); addProperty("position", "Главный бухгалтер"); remove("avatar") }
        }
    }

    @Test
    fun biometricsAreTurnedOnByTheFingerprintPromptAndOffByTheSwitch() {
        val account = account {
            // A device with a fingerprint enrolled.
            val app = RuntimeEnvironment.getApplication()
            // The hook gives the device the fingerprint feature and a BiometricManager that
            // reports it can authenticate.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
            Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        }
        // Reads the first toggleable state among the screen's Compose nodes and compares it with
        // On.
        fun switchOn() = Screens.await("the biometrics switch") {
            Screens.nodes(account).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        } == ToggleableState.On

        assertFalse(switchOn())
        Screens.click(account, "Вход по биометрии")
        // Tapping the item only opens the prompt. The switch stays off until the prompt succeeds.
        assertFalse(switchOn())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.await("biometrics on") { switchOn().takeIf { it } }
        // Kept: the screen opened again shows it on.
        assertTrue(Screens.start(account.intent).let { again -> Screens.await("the stored switch") {
            Screens.nodes(again).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        } } == ToggleableState.On)

        Screens.click(account, "Вход по биометрии")
        // Turning biometrics off takes only the tap, with no prompt.
        assertFalse(switchOn())
    }

    @Test
    fun aNewPasswordLinkOpenedWhileSignedInAsksToLeaveTheAccountFirst() {
        // The restore code is seeded under client2's id so the link's login and code are accepted.
        server.state.restoreCodes[user("client2").str("id")!!] = "123456"
        workspace("client2", "client234")
        val link = Uri.parse("https://app-prod.example/#/login/new-password?login=client2&code=123456")
        // The link goes through the launcher and two more screens to the new-password screen.
        // Because client2 is still signed in, that screen asks AccountActivity in exit mode for an
        // answer.
        val create = Screens.next(Screens.next(Screens.start(StartTest.launcherIntent().setData(link))))
        // Robolectric keeps one list of screens started for a result for the whole app: the question's is the one for AccountActivity.
        val exit = Screens.await("the exit question") {
            // generateSequence drains the shared list until the AccountActivity request turns up.
            generateSequence { shadowOf(create).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == AccountActivity::class.java.name }
        }.intent
        assertTrue(exit.getBooleanExtra("exit_mode", false))

        // "Нет" keeps the account: the answer is false.
        val kept = Screens.start(exit)
        val asked = Screens.await("the exit dialog") { ShadowDialog.getLatestDialog() }
        clickIn(asked.window!!.decorView, "Нет")
        // The default of true means the false read here must come from an extra that was actually
        // set.
        assertEquals(false, shadowOf(kept).resultIntent.getBooleanExtra("exit_result", true))

        // "Да" leaves it, and the new password form shows.
        val left = Screens.start(exit)
        // takeIf skips the first dialog, so the click goes to the one shown by the second screen.
        clickIn(Screens.await("the exit dialog again") { ShadowDialog.getLatestDialog().takeIf { it !== asked } }.window!!.decorView, "Да")
        assertTrue(left.isFinishing)
        // Handing the leave answer back to the new-password screen lets it remove the account and
        // show its form. AccountManager then holds no accounts.
        returnResult(create, left, exit)
        Screens.awaitText(create, "Сохранить пароль")
        assertEquals(0, AccountManager.get(create).accounts.size)
    }

    @Test
    fun aPasswordChangeShowsTheFieldErrorsAndTheServersThenChangesIt() {
        val change = open(account(), "Сменить пароль")
        // The three fields are, in order, the current password, the new one and its repeat.
        val (old, new, retry) = Screens.views<TextInputEditText>(change.window.decorView)
        val layouts = Screens.views<TextInputLayout>(change.window.decorView)
        val button = Screens.views<MaterialButton>(change.window.decorView).first()
        // submit fills the fields in order, clicks, and waits for either an error on some layout
        // or, on success, a cleared current-password field. The check on values[0] keeps an empty
        // current field from passing as success.
        fun submit(vararg values: String): List<String?> {
            listOf(old, new, retry).zip(values).forEach { (field, value) -> field.setText(value) }
            button.clickNow()
            return Screens.await("the form's answer") {
                // Field errors, or the fields cleared on success.
                layouts.map { it.error?.toString() }.takeIf { errors -> errors.any { it != null } || (values[0].isNotEmpty() && old.text.isNullOrEmpty()) }
            }
        }

        // An empty current field and a mismatched repeat are both reported in the same submit.
        assertEquals(listOf("Заполните поле", null, "Пароли не совпадают"), submit("", "abcdef", "abcdeg"))
        // A wrong current password comes back as the server's error on the first field.
        assertEquals(listOf("Неверный текущий пароль", null, null), submit("wrong12", "newpass1", "newpass1"))
        // A new password of three characters is refused on the second field.
        assertEquals(listOf(null, "Пароль должен быть не короче 6 символов", null), submit("client234", "abc", "abc"))
        try {
            // A valid change shows no errors, and the server stores the new password.
            assertEquals(listOf<String?>(null, null, null), submit("client234", "newpass1", "newpass1"))
            assertEquals("newpass1", user("client2").str("password"))
        } finally {
            // Puts the old password back so other tests can still sign in as client2.
            user("client2").addProperty("password", "client234")
        }
    }

    @Test
    fun thePinItemAsksForTheCurrentPinAndLogOutLeavesForTheSignIn() {
        val account = account()
        Screens.click(account, "ПИН-код")
        // Only the start of the PIN screen is checked; the test carries on from the account
        // screen.
        assertEquals(CreatePINCodeActivity::class.java.name, started(account).component!!.className)

        Screens.click(account, "ВЫЙТИ")
        // The dialog's confirm button carries the same label as the item, so the click is aimed at
        // the dialog's own window.
        clickIn(Screens.await("the logout dialog") { ShadowDialog.getLatestDialog()?.window?.decorView }, "ВЫЙТИ")
        assertEquals(AuthenticatorActivity::class.java.name, started(account).component!!.className)
        // Confirming logout both starts the sign-in screen and finishes the account screen.
        assertTrue(account.isFinishing)
    }
}
