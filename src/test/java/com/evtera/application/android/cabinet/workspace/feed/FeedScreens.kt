package com.evtera.application.android.cabinet.workspace.feed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtera.application.android.cabinet.splash.Screens

/**
 * Screens' waits for the chat: lazy lists compose their rows only when measured, and the
 * workspace's window is not drawn under Robolectric, so each try measures the Compose roots first.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal object FeedScreens {

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun layout(activity: Activity) = roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }

    fun awaitText(activity: Activity, text: String): String =
        Screens.await("\"$text\" on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}") {
            layout(activity)
            Screens.texts(activity).firstOrNull { text in it }
        }

    /** The texts of each clickable row (merged node) of the screen, in layout order. */
    fun rows(activity: Activity): List<List<String>> =
        Screens.nodes(activity).filter { SemanticsActions.OnClick in it.config }.map { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }.filter { it.isNotEmpty() }

    /** Waits until a row of the screen satisfies [condition]. */
    fun <T : Any> await(activity: Activity, what: String, condition: (List<String>) -> T?): T =
        Screens.await("$what on ${activity.javaClass.simpleName}: ${rows(activity)}") {
            layout(activity)
            rows(activity).firstNotNullOfOrNull(condition)
        }

    /** Waits for [text] laid out, then clicks it as Screens does. */
    fun click(activity: Activity, text: String) {
        awaitText(activity, text)
        Screens.click(activity, text)
        layout(activity)
    }
}
