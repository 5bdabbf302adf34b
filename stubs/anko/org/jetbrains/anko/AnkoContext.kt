// Stands in for Anko (org.jetbrains.anko:anko-commons): AnkoComponent, AnkoContext and the marker of its view builders' blocks.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/**
 * Marks the receiver of a view builder's block. It restricts nothing: a block may reach the
 * layout around it, e.g. to call that layout's lparams on its own view.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.CLASS)
annotation class AnkoViewDslMarker

/** A view tree built in code for an owner of type [T]. */
interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/**
 * Where a component's root view goes: it keeps the one view added to it, and puts it into the
 * activity when built for setContentView. Only [ctx] is open: the screens' own properties named
 * like the root view stay in reach inside `with(ui)`.
 */
interface AnkoContext<out T> : ViewManager {
    val ctx: Context

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) =
        throw UnsupportedOperationException()

    override fun removeView(view: View) = throw UnsupportedOperationException()

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContextImpl(ctx, owner, setContentView)

        /** For views built again and again on one owner, e.g. the rows of an adapter. */
        fun createReusable(ctx: Context, owner: ViewGroup, setContentView: Boolean = false): ReusableAnkoContext =
            RootHolder(ctx, owner, setContentView, reusable = true)
    }
}

/** The context a component's views are built in, for an owner view group. */
typealias AnkoContextImpl = AnkoContext<ViewGroup>

/** A context that takes a new root view each time the component builds. */
typealias ReusableAnkoContext = AnkoContext<ViewGroup>

fun <T> AnkoContextImpl(ctx: Context, owner: T, setContentView: Boolean): AnkoContext<T> =
    RootHolder(ctx, owner, setContentView, reusable = false)

internal class RootHolder<T>(
    override val ctx: Context,
    val owner: T,
    private val setContentView: Boolean,
    private val reusable: Boolean,
) : AnkoContext<T> {

    private var root: View? = null

    val view: View
        get() = root ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (root != null && !reusable) throw IllegalStateException("View is already set: $root")
        root = view
        if (setContentView) {
            val activity = ctx as? Activity ?: throw IllegalStateException("$ctx is not an Activity")
            activity.setContentView(view)
        }
    }
}

/** Builds the component's view and makes it the activity's content. */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContextImpl(activity, activity, true))
