@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.evtera.application.android.cabinet.workspace.docs

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import com.evtera.stubs.server.StubState
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

/**
 * Drives the documents page and the screens it opens, over every window (dialogs included),
 * topmost first. Robolectric draws no frames, so each wait also lays the Compose roots out: a
 * Scaffold composed after the first layout gets its content only then.
 */
object Docs {

    /** The root views of every window, topmost first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().filter { it.isShown }.reversed()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Compose nodes of one view, e.g. the documents page alone, laid out. */
    fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap {
        it.measureAndLayoutForTest()
        it.semanticsOwner.getAllSemanticsNodes(true)
    }

    /** The node's texts, with the no-break spaces of amounts as plain spaces. */
    fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)).map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }

    /** The nodes of the topmost window that has one matching [match]. */
    fun nodes(what: String, match: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        Screens.await("$what: ${windows().map { w -> nodes(w).flatMap { it.texts() } }}") {
            windows().map { w -> nodes(w).filter(match) }.firstOrNull { it.isNotEmpty() }
        }

    /** The node showing [text] (the whole text of one of its lines) in the topmost window. */
    fun node(text: String): SemanticsNode = nodes("\"$text\"") { text in it.texts() }.first()

    fun click(text: String) = click(nodes("\"$text\" to click") { text in it.texts() && SemanticsActions.OnClick in it.config }.first())

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    /** Types into the text field at [index] of the topmost window with text fields. */
    fun type(text: String, index: Int = 0) {
        nodes("text field $index") { SemanticsActions.SetText in it.config }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Screens.idle()
    }

    fun isEnabled(node: SemanticsNode) = SemanticsProperties.Disabled !in node.config

    /** The texts of one view's Compose content, e.g. the documents page alone. */
    fun texts(view: View): List<String> = nodes(view).flatMap { it.texts() }

    fun awaitText(view: View, text: String): String =
        Screens.await("\"$text\" in ${texts(view)}") { texts(view).firstOrNull { text in it } }

    /** Waits until [condition] holds, for [seconds] at most (Rx timers run in real time). */
    fun awaitTrue(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Screens.idle()
            Thread.sleep(50)
        }
    }

    /** Puts the server's statements, suspensions and closing documents back as seeded. */
    fun reset(server: StubServer) {
        val seed = StubState(StubState.loadSeed()).db
        listOf("statements", "suspensions", "closing_contracts", "closing_debits").forEach { server.state.db.add(it, seed.get(it)) }
    }

    /** The documents page of the workspace. */
    fun page(workspace: WorkspaceActivity): View =
        workspace.supportFragmentManager.fragments.filterIsInstance<DocumentsFragment>().first().requireView()

    /**
     * From the launcher: signs in as the client, picks ООО «Ромашка» on the organization screen and
     * opens the documents page from the bottom bar.
     */
    fun open(): WorkspaceActivity {
        val workspace = Screens.signIn() as WorkspaceActivity
        workspace.workspaceLayout.buttonChangeOrganization.performClick()
        val organizations = Screens.next(workspace)
        Screens.click(organizations, "ООО «Ромашка»")
        workspace.findViewById<View>(R.id.menuDocuments)!!.performClick()
        awaitText(page(workspace), "ПАО Сбербанк")
        return workspace
    }

    /** Answers the file picker that [activity] opened with a new file named [name]. */
    fun pickFile(activity: Activity, name: String) {
        val picker = Screens.await("the file picker") { shadowOf(activity).nextStartedActivityForResult }
        val file = File(activity.filesDir, name).apply { writeText("1CClientBankExchange") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Screens.idle()
    }

    /** Answers the file picker with several files picked at once, each of the given name and size. */
    fun pickFiles(activity: Activity, files: Map<String, Long>) {
        val picker = Screens.await("the file picker") { shadowOf(activity).nextStartedActivityForResult }
        val uris = files.map { (name, size) ->
            Uri.fromFile(File(activity.filesDir, name).apply { RandomAccessFile(this, "rw").use { it.setLength(size) } })
        }
        val clip = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        Screens.idle()
    }

    fun startServer(): StubServer = StubServer.start().also { System.setProperty("cabinet.api.url", it.apiUrl) }
}
