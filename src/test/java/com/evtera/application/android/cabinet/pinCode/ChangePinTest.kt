/*
 * Walks the PIN change from the account screen in the Russian locale: the current PIN is checked,
 * a new one is entered twice, and a dialog confirms it. Screens only searches the activity's own
 * window, so roots and clickInDialog search the latest dialog's window for a clickable Compose
 * node. The AuthRepository from the app's Kodein container shows which PIN hash is stored before
 * and after the confirmation.
 */
package com.evtera.application.android.cabinet.pinCode

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.account.AccountActivity
import com.evtera.application.cabinet.domain.repository.AuthRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = "ru")
class ChangePinTest : ServerTest() {

    /**
     * Collects Compose roots depth first; a RootForTest is not searched below itself.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the Compose node showing [text] in the dialog the screen shows. */
    private fun clickInDialog(text: String) {
        // Gives null while there is no dialog or window yet, so await keeps idling and retrying. A
        // node matches only on its whole text and only if it has a click action.
        val node = Screens.await("\"$text\" in a dialog") {
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            roots(dialog?.window?.decorView ?: return@await null)
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text } && SemanticsActions.OnClick in node.config }
        }
        // The click action is invoked directly; idling afterwards lets the dialog's result be
        // handled.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    @Test
    fun theCurrentPinIsCheckedThenTheNewOneIsStored() {
        val workspace = Screens.signIn()
        val account = Screens.start(Intent(workspace, AccountActivity::class.java))
        Screens.click(account, "ПИН-код")
        val screen = Screens.next(account)
        // Changing the PIN reuses the creation screen.
        assertEquals(CreatePINCodeActivity::class.java, screen.javaClass)
        Screens.awaitText(screen, "Введите текущий PIN-код")

        "1111".forEach { Screens.click(screen, it.toString()) }
        // 1111 is not the current PIN, which signIn set to 1234.
        Screens.awaitText(screen, "Неверный PIN-код")
        "1234".forEach { Screens.click(screen, it.toString()) }
        Screens.awaitText(screen, "Придумайте PIN-код")
        "5678".forEach { Screens.click(screen, it.toString()) }
        Screens.awaitText(screen, "Повторите PIN-код")
        // A repeat that differs is told and changes nothing; the repeat is then entered again.
        "5687".forEach { Screens.click(screen, it.toString()) }
        Screens.awaitText(screen, "PIN-коды не совпадают")
        val auth = (app as DIAware).direct.instance<AuthRepository>()
        // After the mismatch the stored PIN is still 1234. PINs are checked by the String.hashCode
        // of their digits.
        assertTrue(auth.checkPinCode("1234".hashCode()).blockingGet())
        "5678".forEach { Screens.click(screen, it.toString()) }
        // The dialog's OK text comes from android.R.string.ok, so it follows the ru locale.
        clickInDialog(app.getString(android.R.string.ok))

        // takeIf turns false into null, so await keeps waiting until the screen is finishing.
        Screens.await("the screen to close") { screen.isFinishing.takeIf { it } }
        assertTrue(auth.checkPinCode("5678".hashCode()).blockingGet())
    }
}
