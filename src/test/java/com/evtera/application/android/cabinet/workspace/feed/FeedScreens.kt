package com.evtera.application.android.cabinet.workspace.feed

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.Call
import com.evtera.stubs.server.Session
import com.evtera.stubs.server.StubServer
import com.evtera.stubs.server.addAct
import com.evtera.stubs.server.obj
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Screens' waits for the chat: lazy lists compose their rows only when measured, and the
 * workspace's window is not drawn under Robolectric, so each try measures the Compose roots first.
 * The topic screen keeps requesting frames while it shows, and each frame moves Robolectric's clock,
 * so an idle that runs until nothing is due never ends there: these run a bounded number of tasks.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object FeedScreens {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper's next tasks, at most a frame's worth. */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(40) { if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() }
    }

    /** As Screens.await, with the bounded idle and the Compose roots measured each try. */
    fun <T : Any> await(activity: Activity, what: () -> String, tries: Int = 200, condition: () -> T?): T {
        repeat(tries) {
            idle()
            layout(activity)
            condition()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for ${what()}")
    }

    fun layout(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    /**
     * Waits for a text containing [text]. A list composes only the rows in its view, so a message
     * past either end of the chat is never shown by waiting: after a second without it, each try
     * scrolls the screen's lists a step, turning back at the end they reach.
     */
    fun awaitText(activity: Activity, text: String): String {
        var tries = 0
        var step = 200f
        return await(activity, { "\"$text\" on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}" }) {
            Screens.texts(activity).firstOrNull { text in it } ?: null.also { if (++tries > 20) step = scrollLists(activity, step) }
        }
    }

    /** Scrolls each laid-out list of the screen by [step] (negative: toward the newest messages). */
    fun scrollBy(activity: Activity, step: Float) = Screens.nodes(activity).filter { it.boundsInRoot.height > 0f }
        .forEach { it.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, step) }.also { idle() }

    /** Scrolls each laid-out list of the screen by [step], turned back at the end it reaches; gives the step taken. */
    private fun scrollLists(activity: Activity, step: Float): Float =
        Screens.nodes(activity).filter { it.boundsInRoot.height > 0f && (it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.maxValue() ?: 0f) > 0f }
            .fold(step) { taken, list -> scroll(list, taken) }

    /** Scrolls [list] by [step], turned back at the end it reaches; gives the step taken. */
    private fun scroll(list: SemanticsNode, step: Float): Float {
        val range = list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
        val taken = if (range == null) step else if (range.value() >= range.maxValue()) -200f else if (range.value() <= 0f) 200f else step
        list.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, taken)
        return taken
    }

    /** The texts of each clickable row (merged node) of the screen, in layout order. */
    fun rows(activity: Activity): List<List<String>> =
        Screens.nodes(activity).filter { SemanticsActions.OnClick in it.config }.map { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }.filter { it.isNotEmpty() }

    /** Waits until a row of the screen satisfies [condition]. */
    fun <T : Any> await(activity: Activity, what: String, condition: (List<String>) -> T?): T =
        await(activity, { "$what on ${activity.javaClass.simpleName}: ${rows(activity)}" }) {
            rows(activity).firstNotNullOfOrNull(condition)
        }

    /** The root views of every window (activities, dialogs, menus' popups), newest last. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>).filterIsInstance<View>()
    }

    private fun SemanticsNode.shows(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /**
     * Waits for a node of the newest window above [activity] (a dialog, a menu) that satisfies
     * [condition]; each try measures that window's Compose roots.
     */
    fun <T : Any> awaitOver(activity: Activity, what: String, condition: (List<SemanticsNode>) -> T?): T =
        await(activity, {
            "$what over ${activity.javaClass.simpleName}: ${windows().size} windows, newest " +
                windows().lastOrNull()?.let { w -> roots(w).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.map { it.config.getOrNull(SemanticsProperties.Text) } }
        }) {
            windows().lastOrNull { it != activity.window.decorView }?.let { window ->
                roots(window).forEach { it.measureAndLayoutForTest() }
                condition(roots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) })
            }
        }

    /** Clicks the node showing [text] in the newest window above [activity]. */
    fun clickOver(activity: Activity, text: String) {
        val node = awaitOver(activity, "\"$text\"") { nodes -> nodes.firstOrNull { it.shows(text) && SemanticsActions.OnClick in it.config } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the text field of the newest window above [activity]. */
    fun typeOver(activity: Activity, text: String) {
        val field = awaitOver(activity, "a text field") { nodes -> nodes.firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Whether the node showing [text] in the newest window above [activity] can be clicked. */
    fun enabledOver(activity: Activity, text: String): Boolean =
        awaitOver(activity, "\"$text\"") { nodes -> nodes.firstOrNull { it.shows(text) && SemanticsActions.OnClick in it.config } }
            .let { SemanticsProperties.Disabled !in it.config }

    /**
     * Clicks the button showing [button] of the message whose text contains [anchor]. The chat's
     * messages lie flat in the list, each ending with its time, so the button is the one after that
     * text and before the next time; it is clicked once it is on screen, enabled and has kept its
     * place for two tries. A message still past the list's edge is scrolled into view first, and
     * one not composed at all is looked for by scrolling the lists after a second.
     */
    fun clickBelow(activity: Activity, anchor: String, button: String) {
        val time = Regex("\\d{1,2}:\\d{2}")
        var last: Any? = null
        var step = 200f
        var tries = 0
        val node = await(activity, { "\"$button\" of \"$anchor\": ${Screens.texts(activity)}" }) {
            val (list, found) = Screens.nodes(activity)
                .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { anchor in it.text } }
                .firstNotNullOfOrNull { text ->
                    val list = text.parent ?: return@firstNotNullOfOrNull null
                    list.children.dropWhile { it.id != text.id }.drop(1)
                        .takeWhile { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().none { time.matches(it.text) } }
                        .firstOrNull { it.shows(button) && SemanticsActions.OnClick in it.config }?.let { list to it }
                } ?: return@await null.also { if (++tries > 20) step = scrollLists(activity, step) }
            if (found.boundsInRoot.height <= 0f) {
                // A message can lie past either end of the view: at the end the list scrolls to,
                // it turns back.
                step = scroll(list, step)
            }
            val place = found.id to found.boundsInRoot
            found.takeIf { place == last && it.boundsInRoot.height > 0f && SemanticsProperties.Disabled !in it.config }.also { last = place }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Clicks the send button of the message panel: the last clickable icon on the row of the
     * lowest text field; [fromRight] 1 is the icon before it (the assignment request).
     */
    fun clickSend(activity: Activity, fromRight: Int = 0) =
        clickOnPanel(activity) { row, buttons -> buttons.filter { it.boundsInRoot.left >= row.right }.sortedByDescending { it.boundsInRoot.left }[fromRight] }

    /** Clicks the attach button of the message panel: the clickable icon before the lowest text field. */
    fun clickAttach(activity: Activity) = clickOnPanel(activity) { row, buttons -> buttons.last { it.boundsInRoot.right <= row.left } }

    /** Clicks the button [pick] chooses among the clickable nodes on the row of the lowest text field. */
    private fun clickOnPanel(activity: Activity, pick: (Rect, List<SemanticsNode>) -> SemanticsNode) {
        layout(activity)
        val (nodes, field) = roots(activity.window.decorView).map { it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { nodes -> nodes.filter { SemanticsActions.SetText in it.config }.map { nodes to it } }
            .maxBy { it.second.boundsInRoot.bottom }
        val row = field.boundsInRoot
        pick(row, nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in row.top..row.bottom })
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Waits for a node showing [text] (the whole text) laid out, then clicks it. */
    fun click(activity: Activity, text: String) {
        val node = await(activity, { "\"$text\" on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}" }) {
            Screens.nodes(activity).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Types [text] into the lowest text field of the screen, or, when [top], into the one in the top
     * bar (its first 56 dp): a search bar, waited for until it is shown (it opens off the main thread).
     */
    fun type(activity: Activity, text: String, top: Boolean = false) {
        val bar = 56 * activity.resources.displayMetrics.density
        val field = await(activity, { "a text field${if (top) " in the top bar" else ""} on ${activity.javaClass.simpleName}" }) {
            Screens.nodes(activity).filter { SemanticsActions.SetText in it.config }
                .let { fields -> if (top) fields.firstOrNull { it.boundsInRoot.center.y < bar } else fields.maxByOrNull { it.boundsInRoot.bottom } }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Clicks a button of the screen's top bar (its first 56 dp) by its place from the left, or from
     * the right when negative (-1 the last): the topic's bar ends with search, filter, more.
     */
    fun clickTopBar(activity: Activity, index: Int) {
        val bar = 56 * activity.resources.displayMetrics.density
        val buttons = await(activity, { "the top bar on ${activity.javaClass.simpleName}" }) {
            Screens.nodes(activity).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y < bar }
                .sortedBy { it.boundsInRoot.left }.takeIf { it.size > index && it.size >= -index }
        }
        buttons[if (index < 0) buttons.size + index else index].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Opens the menu of the message whose text contains [anchor] by a long press and clicks its
     * [item], once the menu shows [alongside] as well. A message whose id or state the list has not
     * shown yet loses the press or shows its menu without these items, so the message is pressed
     * again while no menu is open.
     */
    fun clickInMenu(activity: Activity, anchor: String, item: String, alongside: String? = null) {
        val menu = { windows().last().takeIf { it != activity.window.decorView } }
        repeat(20) {
            if (menu() == null) press(activity, anchor, millis = 1000)
            repeat(10) {
                idle()
                menu()?.let { window ->
                    roots(window).forEach { it.measureAndLayoutForTest() }
                    val nodes = roots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                    nodes.firstOrNull { it.shows(item) && SemanticsActions.OnClick in it.config }
                        ?.takeIf { alongside == null || nodes.any { node -> node.shows(alongside) } }
                }?.let { node ->
                    node.config[SemanticsActions.OnClick].action!!.invoke()
                    idle()
                    return
                }
                Thread.sleep(50)
            }
        }
        throw AssertionError("Timed out waiting for \"$item\" in the menu of \"$anchor\": ${Screens.texts(activity)}")
    }

    /**
     * Touches the text containing [text] as a finger would, for [millis] (a tap at 0, a long press
     * from about half a second): for rows that take gestures rather than clicks. The touch comes
     * once no menu is left over the screen and the text has kept its place for two tries, on its
     * centre or, given [at], on the first character of [at] as laid out.
     */
    fun press(activity: Activity, text: String, millis: Long = 0, at: String? = null) {
        var last: Any? = null
        val (root, node) = await(activity, { "\"$text\" settled on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}" }) {
            val over = windows().let { it.drop(it.indexOf(activity.window.decorView) + 1) }
            val found = roots(activity.window.decorView).firstNotNullOfOrNull { root ->
                root.semanticsOwner.getAllSemanticsNodes(true)
                    .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
                    ?.let { root to it }
            } ?: return@await null
            val place = found.second.id to found.second.boundsInRoot
            found.takeIf { over.isEmpty() && it.second.boundsInRoot.height > 0f && place == last }.also { last = place }
        }
        val view = root as View
        val center = at?.let { part ->
            val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
            node.boundsInRoot.topLeft + layout.getBoundingBox(layout.layoutInput.text.indexOf(part)).center
        } ?: node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        // Compose times the press on the looper's clock and on real time (its timeout runs on the
        // coroutines' own thread): both move.
        repeat((millis / 50).toInt()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
            idle()
            Thread.sleep(50)
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))
        idle()
    }

    /** Waits for the next activity the app starts that satisfies [condition], passing over the others. */
    fun started(activity: Activity, what: String, condition: (Intent) -> Boolean): Intent =
        await(activity, { what }) { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(condition) }
}

/** The chat tests: the stand-in server, its Pusher port given as well, so the chat's live updates arrive. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION], qualifiers = "w360dp-h1400dp")
abstract class FeedServerTest {

    /** Signs in and opens the chat tab, on the organization it opens on (ИП Петров Иван Сергеевич). */
    protected fun openChat(login: String = "client", password: String = "client123"): Activity = Screens.signIn(login, password).also {
        it.findViewById<View>(R.id.menuChat)!!.performClick()
    }

    /**
     * Opens the chat and switches it to ООО «Ромашка» (org-1). The tap goes back to the previous
     * organization's topics at once, before the switch is stored, and both have a topic Общая: so
     * this waits for the chat to show ООО «Ромашка» over its topics.
     */
    protected fun openChatOnRomashka(): Activity = openChat().also {
        FeedScreens.click(it, "ИП Петров Иван Сергеевич")
        FeedScreens.click(it, "ООО «Ромашка»")
        FeedScreens.await<List<String>>(it, { "the chat on ООО «Ромашка»: ${FeedScreens.rows(it)}" }) {
            FeedScreens.rows(it).flatten().takeIf { texts -> "ООО «Ромашка»" in texts && "ИП Петров Иван Сергеевич" !in texts }
        }
    }

    /** The accountant writes in a topic of [orgId], as the server does for a message from the back office. */
    protected fun postAsAccountant(topicId: String, text: String, orgId: String = "org-2"): JsonObject =
        addAsAccountant(orgId, topicId, null, "message", mapOf("content" to text, "message" to obj("type" to "CABINET", "to" to null, "cabinet" to null)))

    /** The accountant adds an act of [type] with [fields] to a topic of [orgId], in [threadId] when given. */
    protected fun addAsAccountant(orgId: String, topicId: String, threadId: String?, type: String, fields: Map<String, Any?>): JsonObject = synchronized(server.state) {
        Call(server, "POST", "", emptyMap(), emptyMap(), emptyMap(), ByteArray(0), Session("back-office", "", "u-acc-1"))
            .addAct(orgId, topicId, threadId, type, fields)
    }

    /** The server's message with [content]. */
    protected fun act(content: String): JsonObject? =
        server.state.acts.map { it.asJsonObject }.firstOrNull { it.get("content")?.asString == content }

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() {
            server = StubServer.start()
            System.setProperty("cabinet.api.url", server.apiUrl)
            System.setProperty("cabinet.pusher.port", server.pusherPort.toString())
        }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }
}
