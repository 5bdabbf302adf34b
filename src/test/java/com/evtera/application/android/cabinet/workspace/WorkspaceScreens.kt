package com.evtera.application.android.cabinet.workspace

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import android.widget.ImageButton
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.Button
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.testing.WorkManagerTestInitHelper
import com.evtera.application.android.cabinet.authenticator.login.LoginFragment
import com.evtera.application.android.cabinet.splash.StartTest
import com.evtera.cabinet1c.R
import org.robolectric.RuntimeEnvironment
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.main.WorkspaceMainFragment
import com.evtera.stubs.server.StubServer
import com.evtera.stubs.server.objects
import com.evtera.stubs.server.str
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf

/** The stand-in server, started before the application as StartTest does, with its Pusher port. */
abstract class ServerTest {

    /** A test may end with Compose waiting on a reset main looper: see [Screens.releaseComposeDispatcher]. */
    @Before
    fun releaseComposeDispatcher() = Screens.releaseComposeDispatcher()

    companion object {
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start()
            System.setProperty("cabinet.api.url", server.apiUrl)
            System.setProperty("cabinet.pusher.port", server.pusherPort.toString())
        }

        /** The server's record of the user signing in as [login]. */
        fun user(login: String): JsonObject = server.state.users.objects.first { it.str("login") == login }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("cabinet.pusher.port")
            server.stop()
        }
    }
}

/** The workspace's screens as a user reaches them. */
object WorkspaceScreens {

    /** Signed in from the launcher: the workspace. */
    fun workspace(login: String = "client", password: String = "client123") = Screens.signIn(login, password) as WorkspaceActivity

    /**
     * Signed in from the launcher as an outsourcer, who has no PIN: the workspace and the
     * organization picker it opens at first.
     */
    fun outsourcerWorkspace(login: String = "accountant", password: String = "accountant123"): Pair<WorkspaceActivity, Activity> {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        val splash = Screens.start(StartTest.launcherIntent())
        val auth = Screens.next(splash) as FragmentActivity
        val form = Screens.await("the sign-in form") {
            auth.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().firstOrNull()?.view
        }
        val (loginField, passwordField) = Screens.views<EditText>(form)
        loginField.setText(login)
        passwordField.setText(password)
        form.findViewById<Button>(R.id.authorizationLoginLoginButton)!!.performClick()
        val workspace = Screens.next(Screens.next(auth)) as WorkspaceActivity
        val picker = Screens.await("the organization picker") { shadowOf(workspace).nextStartedActivityForResult?.intent }
        shadowOf(workspace).nextStartedActivity
        return workspace to Screens.start(picker)
    }

    /** Pulls [this] down, as a user's swipe does. */
    fun SwipeRefreshLayout.pull() {
        isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Screens.idle()
    }

    /** The Home page once its summary is shown. */
    fun home(workspace: WorkspaceActivity): WorkspaceMainFragment = Screens.await("the Home summary") {
        workspace.adapter.workspaceMainFragment.takeIf { it.isResumed && it.adapter.itemCount > 0 }
    }

    /** The settings hub, opened by the Home toolbar's icon. */
    fun hub(workspace: WorkspaceActivity): Activity {
        val toolbar = home(workspace).workspaceMainLayout!!.toolbar
        Screens.views<ImageButton>(toolbar).first().performClick()
        return Screens.start(started(workspace))
    }

    /** The Home card view holder of the given type. */
    fun <T : RecyclerView.ViewHolder> card(workspace: WorkspaceActivity, type: Class<T>, index: Int = 0): T {
        val list = home(workspace).workspaceMainLayout!!.recyclerView
        return Screens.await("a ${type.simpleName} card") {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance(type).getOrNull(index)
        }
    }

    /** Clicks the Compose node described as [description]. */
    fun clickDescribed(activity: Activity, description: String) {
        val node = Screens.await("\"$description\" on ${activity.javaClass.simpleName}") {
            Screens.nodes(activity).firstOrNull {
                description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    /** Clicks the [index]th clickable Compose image of [activity]: a node with no text, field, description or role. */
    fun clickIcon(activity: Activity, index: Int = 0) {
        val node = Screens.await("icon $index on ${activity.javaClass.simpleName}") {
            Screens.nodes(activity).filter {
                SemanticsActions.OnClick in it.config && listOf(SemanticsProperties.Text, SemanticsProperties.EditableText, SemanticsProperties.ContentDescription, SemanticsProperties.Role)
                    .all { key -> key !in it.config }
            }.getOrNull(index)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    /** The file [activity]'s app opened last (the viewer chooser's target), once it is opened. */
    fun openedFile(activity: Activity): Intent = Screens.await("a file opened from ${activity.javaClass.simpleName}") {
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
    }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /**
     * Stands in for the device's shared Downloads, which Robolectric lacks: what the app saves
     * there, by the start of the name it gives, once saved.
     */
    class Downloads {
        private val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // Each save inserts its row, then writes the row's stream.
        private val written = mutableListOf<ByteArrayOutputStream>()

        init {
            (1..10).forEach { id ->
                resolver.registerOutputStreamSupplier(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/$id")) {
                    ByteArrayOutputStream().also { written += it }
                }
            }
        }

        fun await(name: String): ByteArray = Screens.await("$name in Downloads") {
            val rows = resolver.insertStatements.filter { it.uri == MediaStore.Downloads.EXTERNAL_CONTENT_URI }
            val row = rows.indexOfLast { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith(name) }
            written.getOrNull(row)?.toByteArray()?.takeIf { row >= 0 && it.isNotEmpty() }
        }
    }

    /** Gives [caller] the result [finished] set as it closed, as the OS does. */
    fun returnResult(caller: Activity, finished: Activity, request: Intent = finished.intent) {
        val shadow = shadowOf(finished)
        shadowOf(caller).receiveResult(request, shadow.resultCode, shadow.resultIntent)
        Screens.idle()
    }

    /**
     * Waits until [activity] shows [text], laying its window out between tries as every frame
     * does on a device: Robolectric draws no frames, so a lazy list filled after the first layout
     * (a page of a pager, say) is measured, and its rows made, only then.
     */
    fun awaitShown(activity: Activity, text: String): String =
        Screens.await("\"$text\" on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}") {
            layOut(activity.window.decorView)
            Screens.texts(activity).firstOrNull { text in it }
        }

    private fun layOut(root: View) {
        fun force(view: View) {
            view.forceLayout()
            if (view is ViewGroup) (0 until view.childCount).forEach { force(view.getChildAt(it)) }
        }
        force(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    /** The next screen [activity] starts (permission requests passed over). */
    fun started(activity: Activity): Intent = Screens.await("a screen after ${activity.javaClass.simpleName}") {
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }
    }

    /** Clicks the Compose node showing [text] under [root] (a dialog's window, say). */
    fun clickIn(root: View, text: String) {
        val node = Screens.await("\"$text\" in a window") {
            composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull {
                text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } && SemanticsActions.OnClick in it.config
            }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog shown last. */
    fun dialogTexts(): List<String> = Screens.views<TextView>(ShadowDialog.getLatestDialog().window!!.decorView)
        .filter { it.isShown }.map { it.text.toString() }

    fun View.clickNow() { performClick(); Screens.idle() }
}
