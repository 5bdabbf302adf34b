/*
 * Robolectric tests for the settings hub that hub() opens from a signed-in workspace. One test
 * waits for the hub's texts, then taps each menu item and checks which activity it starts and with
 * which organization id. The other taps an agent's phone number while Robolectric refuses every
 * unresolved Intent, and checks that the agent screen stays on.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.application.android.cabinet.workspace.account.AccountActivity
import com.evtera.application.android.cabinet.workspace.agents.AgentsActivity
import com.evtera.application.android.cabinet.workspace.feedback.FeedbackActivity
import com.evtera.application.android.cabinet.workspace.outsourcer.OutsourcerActivity
import com.evtera.application.android.cabinet.workspace.settings.organizationContract.ContractActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings hub, opened by the Home toolbar's icon, and the screens its menu opens. */
@RunWith(RobolectricTestRunner::class)
class OrganizationsActivityTest : ServerTest() {

    @Test
    fun theHubShowsTheOrganizationItsOutsourcerAndResponsiblesAndItsMenuOpensEachScreen() {
        val hub = hub(workspace("client2", "client234"))
        // These texts are awaited one at a time; the last one is the version line shown on the
        // hub.
        listOf("ООО «Ромашка»", "ООО «Бухгалтерия Плюс»", "Ольга Кузнецова", "Версия 2.4.6").forEach { Screens.awaitText(hub, it) }

        // Taps item and asserts the started component. It returns the organizationId extra, or
        // null when the Intent carries none, so the caller can check which organization the screen
        // is for.
        fun opens(item: String, screen: Class<*>): String? {
            Screens.click(hub, item)
            val intent = started(hub)
            assertEquals(screen.name, intent.component!!.className)
            return intent.getStringExtra("organizationId")
        }
        // Only the agents and outsourcer screens have their organization id checked; the other
        // three items are checked for their target activity alone.
        assertEquals("org-1", opens("Представители", AgentsActivity::class.java))
        opens("Договор", ContractActivity::class.java)
        opens("Настройки", AccountActivity::class.java)
        opens("Обратная связь", FeedbackActivity::class.java)
        assertEquals("org-1", opens("ООО «Бухгалтерия Плюс»", OutsourcerActivity::class.java))
    }

    @Test
    fun anAgentsPhoneTappedWithNoDialerLeavesHisScreenOpen() {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "Представители")
        val agents = Screens.start(started(hub))
        Screens.click(agents, "Алексей Соколов")
        // As on a tablet with no dialer: an intent that no installed app handles is refused.
        shadowOf(agents.application).checkActivities(true)
        // With unresolved Intents refused, the dial Intent fails to start; the screen must cope
        // with that.
        Screens.click(agents, "+79000000021")
        // The agent's email still being found proves the agent screen stayed open after the failed
        // dial.
        Screens.awaitText(agents, "sokolov@romashka.example.ru")
    }
}
