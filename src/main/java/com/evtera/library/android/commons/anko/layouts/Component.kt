/*
 * Builds an AnkoComponent's view with a context taken from this ViewGroup, runs the caller's init
 * block on it, then adds it to the group and returns it.
 */
package com.evtera.library.android.commons.anko.layouts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.internals.AnkoInternals

public fun ViewGroup.component(component: AnkoComponent<Context>, init: View.() -> Unit = {}): View {
    return AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0).let { ctx ->
        component.createView(AnkoContextImpl(ctx, ctx, false)).apply {
            this.init()
            AnkoInternals.addView(this@component, this)
        }
    }
}
