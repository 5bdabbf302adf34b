/*
 * Walks the app from the launcher intent for up to five screens. Each screen is built with
 * Robolectric's setup, drawn to a PNG under target/start and its visible texts are printed. The
 * native graphics mode lets draw produce real pixels. The shadow from StartTest initialises
 * Firebase before the application's own onCreate.
 */
package com.evtera.application.android.cabinet.splash

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app from the launcher intent against the stand-in server (see README, "Start"): each
 * screen it reaches is saved as target/start/N-Screen.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StartTest.FirebaseInitProviderFirst::class], instrumentedPackages = [StartTest.APPLICATION])
class StartRun {

    @Test
    fun run() {
        // StartTest's @BeforeClass runs only for that class, so the server and its URL property
        // are set up here.
        StartTest.startServer()
        // A device's startup provider initialises WorkManager; Robolectric runs no provider before the first screen.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        var intent = StartTest.launcherIntent()
        // The loop stops early once a screen starts no next screen.
        for (step in 1..5) {
            val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // nextScreen idles the main looper up to 100 times, so the window is drawn after that
            // work has run.
            val next = StartTest.nextScreen(activity)
            val root = activity.window.decorView
            // Step 1 on a screen class X gives target/start/1-X.png; the folder is created if
            // missing.
            val png = File("target/start/$step-${screen.simpleName}.png").apply { parentFile.mkdirs() }
            // A window not yet laid out has zero size, and createBitmap rejects a zero width or
            // height.
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("== ${screen.name} -> $png")
            texts(root).forEach { println("   $it") }
            intent = next ?: break
        }
        StartTest.stopServer()
    }

    /**
     * A hidden view hides all of its children. Compose roots give their merged nodes' texts, and
     * TextViews whose text is blank are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
