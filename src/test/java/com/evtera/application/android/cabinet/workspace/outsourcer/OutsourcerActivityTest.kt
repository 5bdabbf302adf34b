/*
 * Robolectric tests for the outsourcer details screen, opened either from the hub or directly with
 * an organizationId extra. They wait for contact texts, scroll a Compose list to reach rows
 * further down, and tap the email while unresolved Intents are refused. They also change the stub
 * server's phone numbers per organization to show that the screen loads the organization named in
 * its extra.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.stubs.server.byId
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The outsourcer's details, opened by the hub's outsourcer card. */
@RunWith(RobolectricTestRunner::class)
class OutsourcerActivityTest : ServerTest() {

    @Test
    fun theOutsourcersContactsAndResponsiblesAreShown() {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "ООО «Бухгалтерия Плюс»")
        val outsourcer = Screens.start(started(hub))
        listOf("г. Москва, ул. Новая, д. 1", "Москва", "+74950000000", "info@buhplus.example.ru").forEach { Screens.awaitText(outsourcer, it) }
        // The responsibles follow the card, further down the list.
        val list = Screens.nodes(outsourcer).first { SemanticsActions.ScrollToIndex in it.config }
        // Scrolls the list to index 2, so that the rows further down are composed and their texts
        // can be found.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        listOf("Ольга Кузнецова", "Сергей Волков").forEach { Screens.awaitText(outsourcer, it) }
    }

    @Test
    fun theOutsourcersEmailTappedWithNoEmailAppLeavesTheDetailsOpen() {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "ООО «Бухгалтерия Плюс»")
        val outsourcer = Screens.start(started(hub))
        // No app on this device takes a mailto address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Tapping the email with no activity to take it must not close the screen.
        Screens.click(outsourcer, "info@buhplus.example.ru")
        // The phone number still showing proves the details stayed open.
        Screens.awaitText(outsourcer, "+74950000000")
    }

    @Test
    fun theDetailsShowTheOrganizationTheyAreOpenedFor() {
        val workspace = workspace()
        // Maps each id to its server-side adinfo object, so the same objects can be edited and
        // then restored.
        val infos = listOf("org-1", "org-2").associateWith { server.state.organizations.byId(it)!!.getAsJsonObject("adinfo") }
        try {
            // Gives each organization its own phone from the last character of its id, for example
            // "org-2" gives "+74950000002".
            infos.forEach { (id, info) -> info.addProperty("phone", "+7495000000${id.last()}") }
            infos.keys.forEach { id ->
                val outsourcer = Screens.start(Intent(workspace, OutsourcerActivity::class.java).putExtra("organizationId", id))
                Screens.awaitText(outsourcer, "+7495000000${id.last()}")
            }
        } finally {
            // Puts both phones back to the shared value the other tests expect.
            infos.values.forEach { it.addProperty("phone", "+74950000000") }
        }
    }
}
