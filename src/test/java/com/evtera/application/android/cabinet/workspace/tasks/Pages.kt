package com.evtera.application.android.cabinet.workspace.tasks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.stubs.server.StubServer
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.BeforeClass
import org.kodein.di.direct
import org.kodein.di.instance
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The workspace pages as a user meets them. Compose measures and places lazy lists and pagers
 * as a window draws, so every wait here draws the windows first.
 */
object Pages {

    /** A screen tall enough to show a month's tasks without scrolling. */
    const val TALL = "w360dp-h1600dp"

    /** Signs in and brings the workspace to [organizationId] through the intent a push for it gives. */
    fun workspace(organizationId: String = "org-1"): WorkspaceActivity {
        val workspace = Screens.signIn() as WorkspaceActivity
        val organizations = workspace.direct.instance<OrganizationRepository>()
        fun selected() = organizations.getFromCache().subscribeOn(Schedulers.io()).blockingGet()
        // The push comes once the workspace has loaded the organizations.
        Screens.await("the organizations") { selected().takeIf { list -> list.any { it.identity.value == organizationId } } }
        val push = WorkspaceActivity.getIntent(workspace, "main_screen", organizationId)
        ReflectionHelpers.callInstanceMethod<Unit>(workspace, "onNewIntent", ClassParameter.from(Intent::class.java, push))
        Screens.await("$organizationId selected") { selected().firstOrNull { it.isSelected && it.identity.value == organizationId } }
        return workspace
    }

    /**
     * Runs [block] with the windows it opens composing under a policy that holds infinite
     * animations: under Robolectric their frames come at one clock time, so the main looper would
     * never idle while one runs.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    fun <T> holdingInfiniteAnimations(block: () -> T): T {
        val hold = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        return WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(hold) }, block)
    }

    /** Selects the bottom menu item [menuId] and returns the view of the page it shows. */
    fun page(workspace: WorkspaceActivity, menuId: Int): View {
        workspace.findViewById<View>(menuId)!!.performClick()
        Screens.idle()
        return workspace.adapter.getFragmentByPosition(workspace.workspaceLayout.viewPager.currentItem).requireView()
    }

    /** Every window's root view, the top one last: activities, dialogs and popups. */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (ReflectionHelpers.getField<Any>(global, "mViews") as List<View>).filter { it.isAttachedToWindow }
    }

    /** Draws every window, as a frame does (the tests run in Robolectric's native graphics mode). */
    fun draw() {
        // Native bitmaps are freed at once: the heap does not see them, so the collector would not.
        windows().filter { it.width > 0 && it.height > 0 }.forEach { window ->
            Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }.recycle()
        }
        Screens.idle()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The merged semantics nodes under [root], walked from each Compose root (lazy items included). */
    fun nodes(root: View): List<SemanticsNode> = composeRoots(root).flatMap { tree(it.semanticsOwner.rootSemanticsNode) }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::tree)

    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun texts(root: View): List<String> = nodes(root).flatMap { it.texts() }

    /**
     * Waits until [condition] gives a value, drawing the windows between tries; fails after
     * [seconds] of wall time, with [what] as it stands then.
     */
    fun <T : Any> await(what: () -> String, seconds: Long = 30, condition: () -> T?): T {
        val deadline = System.nanoTime() + seconds * 1_000_000_000
        while (System.nanoTime() < deadline) {
            draw()
            condition()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for ${what()}")
    }

    /** Waits until [root] (by default, every window) shows a text holding [text]; returns its node. */
    fun awaitText(text: String, root: () -> List<View> = ::windows): SemanticsNode = await({ "\"$text\" in ${root().flatMap(::texts)}" }) {
        root().flatMap(::nodes).firstOrNull { node -> node.texts().any { text in it } }
    }

    /** Waits until no window shows a text holding [text]. */
    fun awaitGone(text: String, root: () -> List<View> = ::windows) = await({ "no \"$text\" in ${root().flatMap(::texts)}" }) {
        Unit.takeIf { root().flatMap(::texts).none { text in it } }
    }

    /** Clicks the clickable node that shows [text] (the whole text). */
    fun click(text: String, root: () -> List<View> = ::windows) {
        val node = await({ "clickable \"$text\" in ${root().flatMap(::texts)}" }) {
            root().flatMap(::nodes).lastOrNull { text in it.texts() && SemanticsActions.OnClick in it.config }
        }
        click(node)
    }

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        draw()
    }

    /** Types [text] into the text field at [index] among those of [root]. */
    fun type(text: String, index: Int = 0, root: () -> List<View> = ::windows) {
        val field = await({ "text field $index" }) {
            root().flatMap(::nodes).filter { SemanticsActions.SetText in it.config }.getOrNull(index)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        draw()
    }

    /** Gives [caller] the result [started] finished with, as the OS does when it closes. */
    fun returnResult(caller: Activity, started: Activity) {
        await({ "${started.javaClass.simpleName} to finish: ${Screens.texts(started)}" }) { Unit.takeIf { started.isFinishing } }
        shadowOf(caller).receiveResult(started.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        draw()
    }

    private val serverDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

    fun JsonObject.date(key: String): Date = serverDate.parse(this[key].asString)!!

    fun JsonObject.str(key: String): String = this[key].asString

    /** The server's rows of [table]. */
    fun StubServer.rows(table: String): List<JsonObject> = state.table(table).map { it.asJsonObject }

    fun sameMonth(first: Date, second: Date): Boolean {
        val a = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = first }
        val b = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = second }
        return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.MONTH] == b[Calendar.MONTH]
    }
}

/** The tasks and journal pages' tests: the stand-in server, started before the application. */
abstract class PagesTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty("cabinet.api.url", server.apiUrl)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
        }
    }
}
