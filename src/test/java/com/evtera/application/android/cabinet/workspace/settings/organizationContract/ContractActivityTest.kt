package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.awaitShown
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.ContractDocumentsActivity
import com.evtera.stubs.server.byId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contract screen, opened from the settings hub, and the contract's documents. */
@RunWith(RobolectricTestRunner::class)
class ContractActivityTest : ServerTest() {

    @Test
    fun theContractItsHistoryAndItsDocumentsAreShown() {
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "Договор")
        val contract = Screens.start(started(hub))
        listOf("ОБСЛУЖИВАНИЕ", "Тариф изменён на «Комплексный сервис»", "Заключён договор на бухгалтерское обслуживание")
            .forEach { awaitShown(contract, it) }

        Screens.click(contract, "Документы договора")
        val intent = started(contract)
        assertEquals(ContractDocumentsActivity::class.java.name, intent.component!!.className)
        val documents = Screens.start(intent)
        awaitShown(documents, "Договор на бухгалтерское обслуживание")
        awaitShown(documents, "Регламент взаимодействия")

        // The status card unfolds on a tap into the contract's terms.
        Screens.click(contract, "ОБСЛУЖИВАНИЕ")
        listOf("УСН доходы", "Общество с ограниченной ответственностью", "ООО «Бухгалтерия Плюс»").forEach { awaitShown(contract, it) }
    }

    @Test
    fun anOrganizationConcludingByOfferGoesThroughTheOfferStep() {
        val contract = server.state.organizations.byId("org-2")!!.getAsJsonObject("contract")
        contract.addProperty("status", "CONCLUDING")
        try {
            // The workspace opens the contract screen of such an organization by itself.
            val screen = Screens.start(started(workspace()))
            awaitShown(screen, "Шаг 1. Ознакомьтесь с офертой")
            awaitShown(screen, "Шаг 2. Оплатите счёт")
            Screens.click(screen, "ОТКРЫТЬ ОФЕРТУ")
            Screens.click(screen, "Принять оферту")
            // The accepted offer opens the second step, the deposit invoice.
            awaitShown(screen, "СКАЧАТЬ СЧЁТ")
        } finally {
            contract.addProperty("status", "NONE")
        }
    }
}
