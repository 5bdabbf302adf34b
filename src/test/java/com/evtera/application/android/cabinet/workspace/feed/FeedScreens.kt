package com.evtera.application.android.cabinet.workspace.feed

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import com.evtera.application.android.cabinet.splash.Screens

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
    fun <T : Any> await(activity: Activity, what: () -> String, condition: () -> T?): T {
        repeat(200) {
            idle()
            layout(activity)
            condition()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for ${what()}")
    }

    fun layout(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    fun awaitText(activity: Activity, text: String): String =
        await(activity, { "\"$text\" on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}" }) {
            Screens.texts(activity).firstOrNull { text in it }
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

    /**
     * Clicks the send button of the message panel: the last clickable icon on the row of the
     * lowest text field.
     */
    fun clickSend(activity: Activity) {
        layout(activity)
        val (nodes, field) = roots(activity.window.decorView).map { it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { nodes -> nodes.filter { SemanticsActions.SetText in it.config }.map { nodes to it } }
            .maxBy { it.second.boundsInRoot.bottom }
        val row = field.boundsInRoot
        val send = nodes.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= row.right }
            .filter { it.boundsInRoot.center.y in row.top..row.bottom }
            .maxBy { it.boundsInRoot.left }
        send.config[SemanticsActions.OnClick].action!!.invoke()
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

    /** Types [text] into the lowest text field of the screen. */
    fun type(activity: Activity, text: String) {
        val field = await(activity, { "a text field on ${activity.javaClass.simpleName}" }) {
            Screens.nodes(activity).filter { SemanticsActions.SetText in it.config }.maxByOrNull { it.boundsInRoot.bottom }
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
