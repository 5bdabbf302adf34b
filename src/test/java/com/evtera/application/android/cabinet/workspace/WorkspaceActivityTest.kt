/*
 * Exercises WorkspaceActivity under Robolectric against the stub server from ServerTest. Each test
 * signs in through the launcher using WorkspaceScreens, then drives one part of the shell: the
 * bottom bar and pager, the organization picker, logout, pushes, share intents, contract changes,
 * the update offer or the notification permission. Screen changes are read from Robolectric's
 * record of started activities and created with Screens.start or answered with returnResult.
 * Screens.await polls until asynchronous work shows its result. The server's JSON state lives for
 * the whole class, so tests that change it restore it in finally blocks.
 */
package com.evtera.application.android.cabinet.workspace

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.update.UpdateBottomSheet
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickNow
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.dialogTexts
import com.evtera.application.android.cabinet.workspace.feed.FeedFragment.OpenScreenArgument.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.home
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.outsourcerWorkspace
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.pull
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.returnResult
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.application.android.cabinet.workspace.settings.organizationContract.ContractActivity
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.organizationJson
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.JsonArray
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** The workspace shell: its sections, organization, logout, pushes, shares, badge and prompts. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceActivityTest : ServerTest() {

    @Test
    fun theBottomBarAndThePagerMoveTogetherThroughTheFiveSections() {
        val workspace = workspace()
        val bar = workspace.workspaceLayout.bottomNavigationView
        val pager = workspace.workspaceLayout.viewPager
        // Each item's page is taken as its index in the bar's menu, so the check holds in any menu
        // order. The pager must move to that page and its fragment must resume.
        listOf(R.id.menuTasks, R.id.menuChat, R.id.menuJournal, R.id.menuDocuments, R.id.menuHome).forEach { item ->
            bar.findViewById<View>(item)!!.clickNow()
            val page = (0 until bar.menu.size()).first { bar.menu.getItem(it).itemId == item }
            assertEquals(page, pager.currentItem)
            // takeIf turns false into null, so await keeps polling until the page's fragment is
            // resumed.
            Screens.await<Boolean>("page $page shown") { workspace.adapter.getFragmentByPosition(page).isResumed.takeIf { it } }
        }
        // A swipe to the journal checks its item in the bar.
        pager.currentItem = 3
        Screens.idle()
        assertTrue(bar.menu.findItem(R.id.menuJournal).isChecked)
    }

    @Test
    fun aRecreatedWorkspaceWorksWithItsRestoredPages() {
        val workspace = workspace()
        // FragmentStateAdapter tags its fragments "f" plus the item id. Waiting for "f4" therefore
        // means all five pages exist before the state is saved.
        Screens.await("the five pages") { workspace.supportFragmentManager.findFragmentByTag("f4") }
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(workspace, it) }
        // Creating from the saved bundle restores the pages by tag. The adapter must hand out
        // those restored instances rather than new ones, which assertSame checks for the journal
        // and documents pages.
        val recreated = Robolectric.buildActivity(WorkspaceActivity::class.java, workspace.intent).create(state)
        val pages = recreated.get().supportFragmentManager
        assertSame(pages.findFragmentByTag("f3"), recreated.get().adapter.journalFragment)
        assertSame(pages.findFragmentByTag("f4"), recreated.get().adapter.documentsFragment)
        // Destroying the recreated activity releases it once the checks are done.
        recreated.destroy()
    }

    @Test
    fun anOutsourcerPicksAnOrganizationAtFirstAndSwitchesItFromTheBar() {
        // The outsourcer has no PIN and is first sent to the organization picker. The choice
        // reaches the workspace only when returnResult hands the picker's result back.
        val (workspace, picker) = outsourcerWorkspace()
        Screens.click(picker, "ООО «Ромашка»")
        returnResult(workspace, picker)
        // A dialog confirms the chosen organization, and its data then loads on the home page.
        assertTrue("Вы работаете с организацией ООО «Ромашка»." in dialogTexts())
        Screens.awaitText(workspace, "1\u00a0250\u00a0000 ₽")

        workspace.workspaceLayout.buttonChangeOrganization.clickNow()
        // The bar's button opens the same picker for a result. The second answer is delivered
        // against that request's intent, not the picker's own.
        val request = Screens.await("the organization picker") { shadowOf(workspace).nextStartedActivityForResult }
        val second = Screens.start(request.intent)
        Screens.click(second, "ИП Петров Иван Сергеевич")
        returnResult(workspace, second, request.intent)
        assertTrue("Вы работаете с организацией ИП Петров Иван Сергеевич." in dialogTexts())
        // The organization without a contract is locked.
        Screens.awaitText(workspace, "Договор расторгнут.")
    }

    @Test
    fun anOutsourcerLogsOutFromTheBar() {
        val (workspace, picker) = outsourcerWorkspace()
        Screens.click(picker, "ООО «Ромашка»")
        returnResult(workspace, picker)
        // The user buttons, exit among them, are visible once an organization is chosen.
        assertTrue(workspace.workspaceLayout.userButtons.visibility == View.VISIBLE)

        workspace.workspaceLayout.buttonExit.clickNow()
        val next = started(workspace)
        assertEquals(AuthenticatorActivity::class.java.name, next.component!!.className)
        // Logging out both starts the sign-in screen and finishes the workspace.
        assertTrue(workspace.isFinishing)
    }

    @Test
    fun aClientLeftWithoutOrganizationsIsLoggedOut() {
        val workspace = workspace("client2", "client234")
        home(workspace)
        // The first settled list is only watched; losing the last organization logs out.
        Thread.sleep(4500)
        // Replacing the user's organizations with an empty array makes the next refresh find none.
        // A pull then has to lead to the sign-in screen.
        user("client2").add("orgs", JsonArray())
        home(workspace).workspaceMainLayout!!.swipeRefreshLayout.pull()
        val next = started(workspace)
        assertEquals(AuthenticatorActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aPushOpensItsSection() {
        val workspace = workspace("client2", "client234")
        val context = workspace.applicationContext
        var opened: Any? = null
        // The notification's intent reaches the workspace on top; the chat's target is read as it is handed over.
        fun push(key: String, vararg extras: String?) {
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
                workspace,
                WorkspaceActivity.getIntent(context, key, extras.getOrNull(0), feedActId = extras.getOrNull(1), topicId = extras.getOrNull(2)),
            )
            opened = workspace.adapter.chatFragment.feedNavigationState.navigationInitState
            Screens.idle()
        }
        val bar = workspace.workspaceLayout.bottomNavigationView

        push("message", "org-1", "a-1", "t1-general")
        // A message push selects page 2, the chat, and hands it a FeedAct built from the three
        // ids.
        assertEquals(2, workspace.workspaceLayout.viewPager.currentItem)
        assertEquals(FeedAct(FeedActId("a-1"), FeedTopicId("t1-general"), OrganizationId("org-1")), opened)

        push("journal")
        // A journal push checks its bar item, a closing-documents push selects page 4 and a
        // main-screen push selects page 0.
        assertTrue(bar.menu.findItem(R.id.menuJournal).isChecked)
        push("closing_documents")
        assertEquals(4, workspace.workspaceLayout.viewPager.currentItem)
        push("main_screen")
        assertEquals(0, workspace.workspaceLayout.viewPager.currentItem)

        push("documents")
        // A documents push opens the contract screen rather than a page.
        assertEquals(ContractActivity::class.java.name, started(workspace).component!!.className)
    }

    @Test
    fun filesSharedIntoTheAppGoToTheChatTopics() {
        val workspace = workspace("client2", "client234")
        val file = Uri.parse("content://com.example.files/scan.pdf")
        // An ACTION_SEND with a stream opens the workspace on the chat page, with the shared URI
        // queued as its only share.
        val shared = Screens.start(
            Intent(Intent.ACTION_SEND).setClass(workspace, WorkspaceActivity::class.java).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, file),
        ) as WorkspaceActivity
        assertEquals(2, shared.workspaceLayout.viewPager.currentItem)
        assertEquals(listOf(file), shared.feedNavigationState.shareUris)

        // Plain text carries no file and changes nothing.
        val text = Screens.start(
            Intent(Intent.ACTION_SEND).setClass(workspace, WorkspaceActivity::class.java).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "привет"),
        ) as WorkspaceActivity
        // A text share leaves the pager on page 0 with no share URIs.
        assertEquals(0, text.workspaceLayout.viewPager.currentItem)
        assertTrue(text.feedNavigationState.shareUris.isEmpty())
    }

    @Test
    fun anOrganizationConcludingItsContractByOfferOpensTheContract() {
        // The contract status is set before sign-in so the workspace sees it on its first load.
        // The finally block puts back NONE for the other tests.
        server.state.organizations.byId("org-2")!!.getAsJsonObject("contract").addProperty("status", "CONCLUDING")
        try {
            val workspace = workspace()
            val next = started(workspace)
            assertEquals(ContractActivity::class.java.name, next.component!!.className)
            // The contract screen opens by itself, with FLAG_ACTIVITY_SINGLE_TOP set on its
            // intent.
            assertTrue(next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        } finally {
            server.state.organizations.byId("org-2")!!.getAsJsonObject("contract").addProperty("status", "NONE")
        }
    }

    @Test
    fun aContractStatusSentOverPusherUnlocksTheHomePage() {
        val workspace = workspace()
        // With org-2's status NONE, the home page first shows the terminated-contract text.
        Screens.awaitText(workspace, "Договор расторгнут.")
        val org = server.state.organizations.byId("org-2")!!
        org.getAsJsonObject("contract").addProperty("status", "SERVICE")
        try {
            val user = user("client")
            // The test waits until the app has subscribed to the organization's private channel,
            // so that the triggered event has somewhere to go.
            Screens.await("the pusher subscription") { server.pusher.subscribers("private-organizations.org-2").takeIf { it > 0 } }
            // The Home page follows changes once its first load has ended.
            Thread.sleep(2000)
            Screens.idle()
            // The event carries the organization as the server now renders it, with status
            // SERVICE. The home page then has to show the amount instead of the lock.
            server.pusher.trigger("private-organizations.org-2", "App\\Events\\ContractStatusUpdated", server.state.organizationJson(user, org))
            Screens.awaitText(workspace, "84\u00a0000 ₽")
        } finally {
            org.getAsJsonObject("contract").addProperty("status", "NONE")
        }
    }

    @Test
    @Config(shadows = [UpdateAvailable::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun anUpdateOnGooglePlayIsOffered() {
        val workspace = workspace("client2", "client234")
        Screens.await("the update offer") { workspace.supportFragmentManager.findFragmentByTag("UpdateBottomSheet") as? UpdateBottomSheet }
    }

    @Test
    fun aDeniedNotificationPermissionIsExplained() {
        val workspace = workspace("client2", "client234")
        // The workspace asks for POST_NOTIFICATIONS as it starts. The request is read from the
        // shadow and answered by hand with a denial.
        val request = shadowOf(workspace).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        workspace.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idle()
        // A denial shows the explanation string as a toast.
        assertEquals(workspace.getString(R.string.permission_notifications_error), ShadowToast.getTextOfLatestToast())
    }

    /** Google Play with a newer version of the app. */
    @Implements(AppUpdateManagerFactory::class)
    class UpdateAvailable {
        companion object {
            /**
             * Each factory call gets a new fake that already offers version code 1000.
             */
            @Implementation @JvmStatic
            fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).apply { setUpdateAvailable(1000) }
        }
    }
}
