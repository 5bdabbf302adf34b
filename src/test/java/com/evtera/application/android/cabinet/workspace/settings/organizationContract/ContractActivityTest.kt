/*
 * Robolectric tests for the organization contract screen and its documents screen, reached from
 * the settings hub or started by the workspace itself. The first test follows a signed-in client
 * through the history, the document list, the all-documents archive and the unfolding status card.
 * It checks downloaded bytes against the stub server's files. The second sets org-2's contract to
 * concluding and walks the offer steps: reading the offer, downloading the deposit invoice,
 * attaching a payment order and sending it. Its finally block restores every field it touched.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.ServerTest
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.Downloads
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.awaitShown
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.clickIn
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.hub
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.openedFile
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.started
import com.evtera.application.android.cabinet.workspace.WorkspaceScreens.workspace
import com.evtera.application.android.cabinet.workspace.settings.contractDocuments.ContractDocumentsActivity
import com.evtera.stubs.server.byId
import com.evtera.stubs.server.str
import com.google.gson.JsonNull
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipInputStream

/** The contract screen, opened from the settings hub, and the contract's documents. */
@RunWith(RobolectricTestRunner::class)
class ContractActivityTest : ServerTest() {

    /**
     * The Robolectric application, used for permissions, the cache directory and the shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** What the app's cache file behind the content URI [uri] holds (res/xml's cache_files path). */
    private fun read(uri: Uri): ByteArray {
        // This fails when the URI is not under the cache_files path, so read only accepts files
        // the app exposes from its cache.
        assertEquals("cache_files", uri.pathSegments.first())
        // Drops the first path segment and resolves the rest under cacheDir/cache-files; for
        // example cache_files/a/b.pdf is read from cacheDir/cache-files/a/b.pdf.
        return File(app.cacheDir, "cache-files/" + uri.pathSegments.drop(1).joinToString("/")).readBytes()
    }

    @Test
    fun theContractItsHistoryAndItsDocumentsAreShownAndDownloaded() {
        // Granted, so the downloads ask no permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Created before any download starts; its await is later given a file name to wait for.
        val downloads = Downloads()
        val hub = hub(workspace("client2", "client234"))
        Screens.click(hub, "Договор")
        val contract = Screens.start(started(hub))
        listOf("ОБСЛУЖИВАНИЕ", "Тариф изменён на «Комплексный сервис»", "Заключён договор на бухгалтерское обслуживание")
            .forEach { awaitShown(contract, it) }

        // A history entry downloads its document and opens it.
        Screens.click(contract, "Тариф изменён на «Комплексный сервис»")
        // The downloaded file must hold exactly the bytes the stub server stores for f-history-1.
        assertArrayEquals(server.state.fileBytes("f-history-1"), downloads.await("Тариф изменён на «Комплексный сервис»_"))
        // openedFile gives the Intent used to open the downloaded document, which must be a view
        // action.
        assertEquals(Intent.ACTION_VIEW, openedFile(contract).action)

        Screens.click(contract, "Документы договора")
        val intent = started(contract)
        assertEquals(ContractDocumentsActivity::class.java.name, intent.component!!.className)
        val documents = Screens.start(intent)
        awaitShown(documents, "Договор на бухгалтерское обслуживание")
        awaitShown(documents, "Регламент взаимодействия")
        // A document without nested editions shows its own edition and its date under its name.
        val texts = Screens.texts(documents)
        // The text right after the document's name must be its edition line with a dd.MM.yyyy
        // date. If the name is missing, indexOf gives -1 and the check reads texts[0] instead, so
        // the assertion fails.
        assertTrue(texts[texts.indexOf("Регламент взаимодействия") + 1].matches(Regex("Текущая редакция от \\d\\d\\.\\d\\d\\.\\d{4}")))
        // "Скачать все": the main document's files in one archive.
        Screens.click(documents, "Скачать все")
        val archive = ZipInputStream(downloads.await("documents.zip").inputStream())
        // Entries are read until nextEntry returns null, then sorted, so the check does not depend
        // on the archive's entry order.
        assertEquals(listOf("Договор.txt", "Приложение 1.txt"), generateSequence { archive.nextEntry?.name }.toList().sorted())

        // The status card unfolds on a tap into the contract's terms.
        Screens.click(contract, "ОБСЛУЖИВАНИЕ")
        listOf("УСН доходы", "Общество с ограниченной ответственностью", "ООО «Бухгалтерия Плюс»").forEach { awaitShown(contract, it) }
    }

    @Test
    fun anOrganizationConcludingByOfferGoesThroughTheOfferSteps() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The offer flow is driven by org-2's contract status and margin, set just below.
        val organization = server.state.organizations.byId("org-2")!!
        val contract = organization.getAsJsonObject("contract")
        contract.addProperty("status", "CONCLUDING")
        // A margin of 9900.0 is what appears as 9 900,00 ₽ in the step-two text checked below.
        contract.addProperty("margin", 9900.0)
        try {
            // The workspace opens the contract screen of such an organization by itself.
            val screen = Screens.start(started(workspace()))
            awaitShown(screen, "Шаг 1. Ознакомьтесь с офертой")
            awaitShown(screen, "Шаг 2. Оплатите счёт")
            Screens.click(screen, "ОТКРЫТЬ ОФЕРТУ")
            // Polls until the first WebView on the screen has loaded data containing the offer
            // heading; the shadow records the last loadDataWithBaseURL call.
            Screens.await("the offer's text") {
                Screens.views<WebView>(screen.window.decorView).firstOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
                    ?.takeIf { "Публичная оферта" in it }
            }
            Screens.click(screen, "Принять оферту")

            // The accepted offer opens the second step: the invoice for the contract's deposit.
            val description = awaitShown(screen, "Скачайте счёт на обеспечительный платёж")
            // The formatter may use a non-breaking or narrow non-breaking space between thousands,
            // so both are turned into plain spaces before comparing.
            assertEquals("Скачайте счёт на обеспечительный платёж 9 900,00 ₽ и оплатите его.", description.replace('\u00a0', ' ').replace('\u202f', ' '))
            Screens.click(screen, "СКАЧАТЬ СЧЁТ")
            // The invoice opened from the cache must match the stub server's f-offer-invoice
            // bytes.
            assertArrayEquals(server.state.fileBytes("f-offer-invoice"), read(openedFile(screen).data!!))

            // The third step: a payment order picked from the files and sent.
            Screens.click(screen, "ПРИКРЕПИТЬ ПЛАТЁЖНОЕ ПОРУЧЕНИЕ")
            // The attachment choice is a dialog; the test taps its file entry.
            clickIn(Screens.await("the attachment dialog") { ShadowDialog.getLatestDialog()?.window?.decorView }, "Файл")
            // Waits until the screen has started the picker for a result, so that result can be
            // fed back.
            val picker = Screens.await("the file picker") { shadowOf(screen).nextStartedActivityForResult }
            val payment = File(screen.filesDir, "платёжка.pdf").apply { writeText("Платёжное поручение № 7") }
            // Returns the written file as the picked document, as a file picker would.
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(payment)))
            Screens.click(screen, "ОТПРАВИТЬ")
            awaitShown(screen, "Ожидаем подтверждения оплаты")
            // contract.str("payment") is the id under which the server stored the upload; its
            // bytes must equal the local file.
            assertArrayEquals(payment.readBytes(), server.state.fileBytes(contract.str("payment")!!))
        } finally {
            // Resets status, margin and payment, and marks the payment step not done. first throws
            // if no step has the key payment.
            contract.addProperty("status", "NONE")
            contract.add("margin", JsonNull.INSTANCE)
            contract.add("payment", JsonNull.INSTANCE)
            organization.getAsJsonObject("offer").getAsJsonArray("steps").map { it.asJsonObject }
                .first { it.str("key") == "payment" }.addProperty("done", false)
        }
    }
}
