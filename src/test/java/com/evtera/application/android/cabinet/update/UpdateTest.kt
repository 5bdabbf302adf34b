/*
 * Drives the in-app update prompt from launch to install against Play Core's FakeAppUpdateManager.
 * A Robolectric shadow replaces AppUpdateManagerFactory.create, so the app receives whatever fake
 * the companion holds at that moment, and newPlayStore replaces that fake before each test. Each
 * test first sets what the fake offers, then walks from the launcher to a screen and polls for the
 * UpdateBottomSheet by its tag. It clicks the sheet's button and plays the fake's side of the user
 * and the download. Because the app reads the fake when it asks the factory, setUpdateAvailable
 * has to come before the launch.
 */
package com.evtera.application.android.cabinet.update

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evtera.application.android.cabinet.authenticator.ServerTest
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The Play Core update package is listed as instrumented so that the PlayStore shadow can take
 * effect on its factory.
 */
@Config(shadows = [UpdateTest.PlayStore::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class UpdateTest : ServerTest() {

    /** Google Play, absent here, answers through its fake: the app's DI gets it from the factory. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayStore {
        companion object {
            /**
             * Marked JvmStatic so Robolectric matches it to the factory's static create. It
             * returns the fake current at the time of the call, so a later newPlayStore affects
             * every manager made after it.
             */
            @Implementation @JvmStatic
            fun create(context: Context): AppUpdateManager = fake
        }
    }

    @Before
    fun newPlayStore() {
        // A fresh fake for each test, so no offered update, open flow or download state carries
        // over from an earlier test.
        fake = FakeAppUpdateManager(app)
    }

    private fun sheet(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentByTag("UpdateBottomSheet") as UpdateBottomSheet?

    /** The sign-in screen, from the launcher with no account, with its update sheet shown. */
    private fun promptedSignIn(): Pair<FragmentActivity, UpdateBottomSheet> {
        // With no account, the launcher's next screen is the sign-in screen. The sheet is polled
        // for because it appears only after the fake has answered.
        val auth = Screens.next(Screens.start(StartTest.launcherIntent())) as FragmentActivity
        return auth to Screens.await("the update sheet") { sheet(auth) }
    }

    /**
     * single fails if no TextView, or more than one, carries exactly this text. Idle lets the
     * click's effects settle before the caller asserts.
     */
    private fun UpdateBottomSheet.click(text: String) =
        Screens.views<TextView>(requireView()).single { it.text.toString() == text }.performClick().also { Screens.idle() }

    @Test
    fun noUpdateShowsNothingAnUpdateIsOfferedDownloadedAndInstalled() {
        // After a plain first sign-in the fake offers nothing, so no sheet may appear.
        val workspace = Screens.signIn() as FragmentActivity
        assertNull(sheet(workspace))

        // The next start, through the PIN, finds a newer version on the workspace.
        fake.setUpdateAvailable(2)
        val pin = Screens.next(Screens.start(StartTest.launcherIntent()))
        "1234".forEach { Screens.click(pin, it.toString()) }
        val next = Screens.next(pin) as FragmentActivity
        val sheet = Screens.await("the update sheet") { sheet(next) }
        // With no update type given, the sheet can be dismissed.
        assertTrue(sheet.isCancelable)
        Screens.views<TextView>(sheet.requireView()).single { it.text.toString() == "Доступна новая версия" }
        sheet.click("Обновить")
        assertNull(sheet(next))
        // The click closes the sheet and starts Play's flow, which the fake reports as its
        // confirmation dialog.
        assertTrue(fake.isConfirmationDialogVisible)

        // The fake plays the user's acceptance and the whole download. Idle lets the app react to
        // the completed download, and the fake shows its install splash only once the update is
        // completed.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        Screens.idle()
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun anUpdateAllowedOnlyAtOnceCannotBeDismissedAndAFailedDownloadIsTold() {
        // An offer allowing only IMMEDIATE makes the sheet non-cancelable, and its button opens
        // the immediate flow instead.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        val sheet = promptedSignIn().second
        assertFalse(sheet.isCancelable)
        sheet.click("Обновить")
        assertTrue(fake.isImmediateFlowVisible)

        // Swapping in a new fake mid-test gives the second half a clean Play state. The offer
        // without a type brings back the dismissable case.
        newPlayStore()
        fake.setUpdateAvailable(2)
        val (auth, flexible) = promptedSignIn()
        flexible.click("Обновить")
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadFails()
        Screens.awaitText(auth, "Не удалось обновить приложение")
        // After a failed download the error text shows on the sign-in screen and no install is
        // offered.
        assertFalse(fake.isInstallSplashScreenVisible)
    }

    companion object {
        /**
         * Kept in the companion because the shadow's static create has no test instance to read
         * from.
         */
        lateinit var fake: FakeAppUpdateManager
    }
}
