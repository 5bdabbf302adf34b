package com.evtera.application.android.cabinet.workspace.accountingDocuments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evtera.application.android.cabinet.splash.Screens
import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.android.cabinet.workspace.main.WorkspaceMainFragment
import com.evtera.application.android.cabinet.workspace.main.collapsingList.ListCollapsingAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.addDialog.AddProductDialogFragment
import com.evtera.cabinet1c.R
import com.evtera.stubs.server.StubServer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The accounting screens as a user reaches them: from Home, by taps and typing on their views. */
object AccountingScreens {

    /** The stand-in server, started before the application reads its address. */
    fun startServer(): StubServer = StubServer.start().also { System.setProperty("cabinet.api.url", it.apiUrl) }

    /** Signs in as org-1's bookkeeper and taps the list button of Home's documents card: the client list. */
    fun openClients(): Activity {
        val workspace = Screens.signIn("client2", "client234") as WorkspaceActivity
        val home = Screens.await("the Home page") {
            workspace.supportFragmentManager.fragments.filterIsInstance<WorkspaceMainFragment>().firstOrNull { it.isResumed }?.view
        }
        val card = Screens.await("the documents card: ${Screens.texts(workspace)}") {
            Screens.views<RecyclerView>(home).flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
                .filterIsInstance<ListCollapsingAdapter.DocumentsViewHolder>().firstOrNull()
        }
        card.arrowView.performClick()
        return Screens.next(workspace)
    }

    /** From the client list: the card of [name], found by searching for it. */
    fun openClient(name: String): Activity {
        val clients = openClients()
        Screens.awaitText(clients, "АО «Горизонт»")
        // The search box drops what is typed within its first 200 ms window; a user types later.
        Thread.sleep(300)
        typeInto(clients, name, clients.getString(R.string.accounting_search_hint))
        Screens.await("$name alone in the list: ${Screens.texts(clients)}") {
            withText(clients.window.decorView, name).firstOrNull()?.takeIf { withText(clients.window.decorView, "АО «Горизонт»").isEmpty() }
        }
        tap(clients, name)
        return opened(clients).second
    }

    /** Taps the tab at [index] of the screen's tab bar. */
    fun selectTab(activity: Activity, index: Int) {
        Screens.views<TabLayout>(activity.window.decorView).single().getTabAt(index)!!.select()
        Screens.idle()
    }

    /** Every shown view under [root], text fields aside, whose text is [text] (or contains it, when [whole] is false). */
    fun withText(root: View, text: String, whole: Boolean = true): List<TextView> = Screens.views<TextView>(root)
        .filter { it.isShown && it !is EditText && (if (whole) it.text?.toString() == text else it.text?.toString()?.contains(text) == true) }

    /** Waits for a shown view with [text] in the activity and clicks it, or its nearest clickable parent. */
    fun tap(activity: Activity, text: String, whole: Boolean = true) = tapIn({ activity.window.decorView }, text, whole)

    /** As [tap], within the view [root] gives. */
    fun tapIn(root: () -> View, text: String, whole: Boolean = true) {
        val view = Screens.await("\"$text\" in ${root().javaClass.simpleName}") { withText(root(), text, whole).firstOrNull() }
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        Screens.idle()
    }

    /** Taps the button of the alert dialog shown last. */
    fun answerAlert(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        Screens.idle()
    }

    /** Waits until the shown view with [text] is enabled, then clicks it. */
    fun tapEnabled(activity: Activity, text: String) {
        Screens.await("\"$text\" enabled on ${activity.javaClass.simpleName}: ${Screens.texts(activity)}") {
            withText(activity.window.decorView, text).firstOrNull { it.isEnabled }
        }.performClick()
        Screens.idle()
    }

    /** Runs the toolbar menu item titled [title], as a tap on it does. */
    fun tapMenu(activity: Activity, title: String) {
        val (toolbar, item) = Screens.await("menu \"$title\" on ${activity.javaClass.simpleName}") {
            Screens.views<Toolbar>(activity.window.decorView).firstNotNullOfOrNull { bar ->
                (0 until bar.menu.size()).map(bar.menu::getItem).firstOrNull { it.title == title && it.isVisible }?.let { bar to it }
            }
        }
        toolbar.menu.performIdentifierAction(item.itemId, 0)
        Screens.idle()
    }

    /**
     * From a document editor: the products picker opened by [addText], [product] added with the
     * dialog's values or those [typed] (amount, price), the chosen positions saved into the document.
     */
    fun pickProduct(editor: Activity, product: String, addText: String, vararg typed: String) {
        tap(editor, addText)
        val (started, picker) = opened(editor)
        tap(picker, product)
        typed.forEachIndexed { index, text -> typeInDialog<AddProductDialogFragment>(picker as FragmentActivity, text, index) }
        tapInDialog<AddProductDialogFragment>(picker as FragmentActivity, picker.getString(R.string.products_add))
        tapMenu(picker, picker.getString(R.string.products_menu))
        tap(picker, "Добавить в ", whole = false)
        returnResult(editor, started, picker)
    }

    /** Waits for a shown image drawn from [drawable] and clicks it. */
    fun tapImage(activity: Activity, drawable: Int) {
        Screens.await("image $drawable on ${activity.javaClass.simpleName}") {
            Screens.views<ImageView>(activity.window.decorView).firstOrNull { it.isShown && it.drawable?.let { d -> shadowOf(d).createdFromResId } == drawable }
        }.performClick()
        Screens.idle()
    }

    /** Types into the view text field whose hint is [hint] (the first one when null). */
    fun typeInto(activity: Activity, text: String, hint: String? = null) {
        val field = Screens.await("a field \"$hint\" on ${activity.javaClass.simpleName}") {
            Screens.views<EditText>(activity.window.decorView).firstOrNull { field ->
                val layout = generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()
                field.isShown && (hint == null || field.hint?.toString() == hint || layout?.hint?.toString() == hint)
            }
        }
        field.setText(text)
        Screens.idle()
    }

    /** The screen [activity] starts next, with the intent that started it. */
    fun opened(activity: Activity): Pair<Intent, Activity> {
        val intent = Screens.await("a screen after ${activity.javaClass.simpleName}") { shadowOf(activity).nextStartedActivity }
        return intent to Screens.start(intent)
    }

    /** Hands the result [child] finished with back to [caller], as the OS does. */
    fun returnResult(caller: Activity, started: Intent, child: Activity) {
        Screens.await("${child.javaClass.simpleName} to finish") { child.isFinishing.takeIf { it } }
        shadowOf(caller).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        Screens.idle()
    }

    /** The Compose nodes of a dialog fragment's window. */
    fun dialogNodes(dialog: DialogFragment): List<SemanticsNode> {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return dialog.dialog?.window?.decorView?.let(::roots).orEmpty().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /** The shown dialog of type [T] among the activity's fragments and theirs. */
    inline fun <reified T : DialogFragment> shownDialog(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }

    /** Types [text] into the text field at [index] of the shown dialog of type [T]. */
    inline fun <reified T : DialogFragment> typeInDialog(activity: FragmentActivity, text: String, index: Int = 0) {
        val field = Screens.await("field $index in ${T::class.java.simpleName}") {
            shownDialog<T>(activity)?.let(::dialogNodes)?.filter { SemanticsActions.SetText in it.config }?.getOrNull(index)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        Screens.idle()
    }

    /** Clicks the node showing [text] in the shown dialog of type [T]. */
    inline fun <reified T : DialogFragment> tapInDialog(activity: FragmentActivity, text: String) {
        val node = Screens.await("\"$text\" in ${T::class.java.simpleName}") {
            shownDialog<T>(activity)?.let(::dialogNodes)?.firstOrNull { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config
                }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Screens.idle()
    }
}
