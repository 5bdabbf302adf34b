package com.evtera.application.android.cabinet.workspace.agents

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.obj
import com.evtera.stubs.server.objects
import com.evtera.stubs.server.str
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The organization's agents, opened from the settings hub: the list, an agent, a new agent. */
@RunWith(RobolectricTestRunner::class)
class AgentsActivityTest : ServerTest() {

    private fun agents(): Activity {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "Представители")
        return Screens.start(started(hub))
    }

    /** Whether the node showing [text] can be clicked now. */
    private fun enabled(activity: Activity, text: String): Boolean =
        Screens.nodes(activity).first { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * The texts of the snackbars [activity] shows from now on, each taken as it is drawn visible. A
     * short snackbar can come and go within one idle of the driver (the clock moves with each frame
     * while the screen animates), so a look at the screen after the idle may miss it.
     */
    private fun snackbars(activity: Activity): Set<String> {
        val shown = mutableSetOf<String>()
        val screen = activity.window.decorView
        screen.viewTreeObserver.addOnPreDrawListener {
            Screens.views<Snackbar.SnackbarLayout>(screen).filter { it.isShown }
                .flatMap { Screens.views<TextView>(it) }.mapTo(shown) { it.text.toString() }
            true
        }
        return shown
    }

    @Test
    fun theListShowsTheAgentsAndAnAgentOpensWithHisRights() {
        // His organization holds a second agent.
        server.state.table("agents").add(obj("id" to "ag-3", "org_id" to "org-1", "name" to "Ольга Кравец"))
        val agents = agents()
        Screens.click(agents, "Алексей Соколов")
        listOf("Кладовщик", "+79000000021", "sokolov@romashka.example.ru").forEach { Screens.awaitText(agents, it) }
        // His rights stand under their groups, which open closed and show them when tapped.
        Screens.awaitText(agents, "Полномочия")
        assertFalse("Получение ТМЦ по доверенности" in Screens.texts(agents))
        listOf("Полномочия" to "Получение ТМЦ по доверенности", "Бухгалтерия: основное" to "Первичные документы", "Управление нашей фирмой" to "Склад")
            .forEach { (group, right) -> Screens.click(agents, group); Screens.awaitText(agents, right) }
    }

    @Test
    fun anAgentIsAddedOnlyWithAValidPhoneAndEmailAndAFailedAdditionIsTold() {
        val org = server.state.organizations.byId("org-1")!!
        org.addProperty("approve_contract", true)
        try {
            val agents = agents()
            Screens.click(agents, "Добавить")
            Screens.awaitText(agents, "Новый представитель")
            listOf("Ирина Белова", "Кассир", "12345", "irina@").forEachIndexed { i, value -> Screens.type(agents, value, i) }
            Screens.awaitText(agents, "Введите номер телефона")
            Screens.awaitText(agents, "Введите корректный адрес эл. почты")
            assertFalse(enabled(agents, "Добавить"))

            Screens.type(agents, "+79001234567", 2)
            Screens.type(agents, "irina@romashka.example.ru", 3)
            assertTrue(enabled(agents, "Добавить"))
            // An addition the server fails is told, and the form stays for another try.
            server.state.failing += "POST organization/{organizationId}/agents"
            try {
                Screens.click(agents, "Добавить")
                Screens.awaitText(agents, "Сервер временно недоступен. Попробуйте позже")
                Screens.awaitText(agents, "Новый представитель")
            } finally {
                server.state.failing.clear()
            }
            val shown = snackbars(agents)
            Screens.click(agents, "Добавить")
            val added = Screens.await("the new agent on the server") {
                server.state.table("agents").objects.firstOrNull { it.str("name") == "Ирина Белова" }
            }
            assertEquals("+79001234567", added.str("phone"))
            val message = "Заявка на добавление представителя отправлена"
            Screens.await("\"$message\" shown on ${agents.javaClass.simpleName}") { message.takeIf { it in shown } }
        } finally {
            org.addProperty("approve_contract", false)
        }
    }
}
