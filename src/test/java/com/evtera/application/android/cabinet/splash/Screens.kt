package com.evtera.application.android.cabinet.splash

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtera.application.android.cabinet.authenticator.login.LoginFragment
import com.evtera.cabinet1c.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.FileProvider

/**
 * Drives the app's real screens as a user would: starts them from the intents they send each
 * other, reads their texts (views and Compose) and clicks or types into them. Background work
 * runs on real threads, so each wait idles the main looper until its condition holds.
 */
object Screens {

    /**
     * Runs the main looper, Compose frames included, for a moment. A frame requested on every frame
     * (a spinner whose load never ends) keeps the looper busy, as Robolectric's clock moves with
     * each frame: such an idle is stopped after 5 s (see [bounded]).
     */
    fun idle() {
        bounded { repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
    }

    /**
     * Runs [looperWork], which idles the main looper, and stops it after 5 s by a message put at the
     * head of the queue. Returns false if it was stopped.
     */
    private fun bounded(looperWork: () -> Unit): Boolean {
        val idle = ++idles
        val stop = stopper.schedule({
            Handler.createAsync(Looper.getMainLooper()).postAtFrontOfQueue { if (idles == idle) throw StillBusy() }
        }, 5, TimeUnit.SECONDS)
        try {
            looperWork()
            return true
        } catch (busy: StillBusy) {
            val queue = StringBuilder().also { out -> runCatching { Looper.getMainLooper().dump({ out.appendLine(it) }, "") } }
            val screen = started.lastOrNull()?.get()?.javaClass?.simpleName
            System.err.println("Screens.idle on $screen: the main looper was still busy after 5 s; its queue:\n" + queue.lines().take(12).joinToString("\n"))
            return false
        } finally {
            stop.cancel(false)
            idles++
        }
    }

    /** The count of idles begun and ended, so a stop posted for one that ended does nothing. */
    @Volatile private var idles = 0
    private val stopper = Executors.newSingleThreadScheduledExecutor { Thread(it, "Screens.idle stopper").apply { isDaemon = true } }
    private class StillBusy : RuntimeException()

    /**
     * Waits until [condition] gives a value, idling between tries; fails after about 10 s, or after
     * 60 s if idles are stopped as still busy.
     */
    fun <T : Any> await(what: String, condition: () -> T?): T {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        repeat(200) {
            idle()
            condition()?.let { return it }
            if (System.nanoTime() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** The screens started since the last sign-in, to close as the next one begins. */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Starts the activity the intent names, as the OS would. Robolectric's setup idles the main
     * looper, once the window is shown, with no end of its own: if that is stopped as still busy,
     * the step it skipped (the activity made the top resumed one) is taken here.
     */
    fun start(intent: Intent): Activity {
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .also { started += it }
        if (!bounded { screen.setup() }) screen.topActivityResumed(true)
        return screen.get().also { idle() }
    }

    /** Destroys an earlier test's screens, whose compositions would otherwise go on running on the shared dispatcher. */
    private fun closeStarted() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** The next screen [activity] starts, started; intents for other apps (choosers, settings) are passed over. */
    fun next(activity: Activity): Activity = start(await("a screen after ${activity.javaClass.simpleName}") {
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
    })

    /** The merged semantics nodes of every Compose root in the activity's window. */
    fun nodes(activity: Activity): List<SemanticsNode> =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Every visible text of the screen: views' and Compose's. */
    fun texts(activity: Activity): List<String> =
        viewTexts(activity.window.decorView) + nodes(activity).flatMap { it.texts() }

    /** The views of type [T] under [view], in layout order. */
    inline fun <reified T : View> views(view: View): List<T> = views(view, T::class.java)

    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits for a Compose node showing [text] (the whole text) and clicks it. */
    fun click(activity: Activity, text: String) {
        val node = await("\"$text\" on ${activity.javaClass.simpleName}") {
            nodes(activity).firstOrNull { text in it.texts() && SemanticsActions.OnClick in it.config }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the Compose text field at [index] among the screen's fields. */
    fun type(activity: Activity, text: String, index: Int = 0) {
        val field = await("text field $index on ${activity.javaClass.simpleName}") {
            nodes(activity).filter { SemanticsActions.SetText in it.config }.getOrNull(index)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Waits until the screen shows [text] somewhere. */
    fun awaitText(activity: Activity, text: String) =
        await("\"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}") { texts(activity).firstOrNull { text in it } }

    /**
     * Compose's main dispatcher and its choreographer live once per JVM. A test that ends with a
     * dispatch or a frame posted to the main looper, which Robolectric then resets, leaves them
     * waiting for that post forever, and no later Compose screen recomposes: this runs what they
     * wait for, which clears their flags.
     */
    fun releaseComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(dispatcher.choreographer, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, true)
        runCatching { (field("dispatchCallback").get(dispatcher) as Choreographer.FrameCallback).doFrame(TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis())) }
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
    }

    /** Material's snackbar queue lives once per JVM and may still hold an earlier test's snackbar: forgets it. */
    fun forgetSnackbars() =
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)

    /** FileProvider keeps each authority's roots once per JVM, under the first test's app folders: forgets them. */
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * From the launcher: the sign-in screen with [login] and [password], then the PIN created as
     * [pin] twice, [beforeRepeat] run on the PIN screen between the two. Returns the screen the PIN
     * screen opens (the workspace for a client).
     */
    fun signIn(login: String = "client", password: String = "client123", pin: String = "1234", beforeRepeat: (Activity) -> Unit = {}): Activity {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        closeStarted()
        releaseComposeDispatcher()
        forgetFileProviderRoots()
        forgetSnackbars()
        val splash = start(StartTest.launcherIntent())
        val auth = next(splash) as FragmentActivity
        val form = await("the sign-in form") {
            auth.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull()?.view
        }
        val (loginField, passwordField) = views<EditText>(form)
        loginField.setText(login)
        passwordField.setText(password)
        form.findViewById<Button>(R.id.authorizationLoginLoginButton)!!.performClick()
        val createPin = next(next(auth))
        pin.forEach { click(createPin, it.toString()) }
        beforeRepeat(createPin)
        pin.forEach { click(createPin, it.toString()) }
        return next(createPin)
    }
}
