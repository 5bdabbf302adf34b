package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.workspace.organizations.OrganizationsActivity
import com.evtera.application.android.cabinet.workspace.organizations.OrganizationsPresenter
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.stubs.server.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instanceOrNull
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens' own DI gives each its presenter, which BaseActivity subscribes as it is created. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceActivityTest {

    @Test
    fun theWorkspaceGetsItsPresenter() {
        // Attached, not created: the presenter is only looked up, not subscribed.
        val activity = Robolectric.buildActivity(WorkspaceActivity::class.java).get()
        assertTrue(activity.direct.instanceOrNull<ScreenObserver>() is WorkspacePresenter<*>)
    }

    @Test
    fun theSettingsHubGetsItsPresenter() {
        val activity = Robolectric.buildActivity(OrganizationsActivity::class.java).get()
        assertTrue(activity.direct.instanceOrNull<ScreenObserver>() is OrganizationsPresenter)
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty("cabinet.api.url", server.apiUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }
}
