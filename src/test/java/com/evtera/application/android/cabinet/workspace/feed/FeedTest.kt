package com.evtera.application.android.cabinet.workspace.feed

import android.view.View
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.cabinet1c.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat tab of the workspace, from sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class FeedTest {

    /**
     * The chat tab lists the selected organization's active topics by name, each with its unread
     * count and last message; an inactive topic stays out.
     */
    @Test
    fun chatTabListsTopicsWithUnreadCounts() {
        val workspace = Screens.signIn()
        workspace.findViewById<View>(R.id.menuChat)!!.performClick()
        val row = FeedScreens.await(workspace, "the topic Заключение договора") { row ->
            row.takeIf { "Заключение договора" in it }
        }
        assertEquals(listOf("Заключение договора", "Выставлен счёт по оферте. Оплатите его и загрузите платёжное поручение.", "1"), row)
        val names = FeedScreens.rows(workspace).map { it.first() }
        assertEquals(names.sorted(), names)
        assertFalse("Отчётность" in names)
    }

    companion object {
        @BeforeClass @JvmStatic fun start() = StartTest.startServer()
        @AfterClass @JvmStatic fun stop() = StartTest.stopServer()
    }
}
