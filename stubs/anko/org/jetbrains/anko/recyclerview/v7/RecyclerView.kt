// Stands in for Anko's recyclerview layouts (org.jetbrains.anko:anko-recyclerview-v7): recyclerView.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoViewDslMarker
import org.jetbrains.anko.ankoView

/**
 * Builds a plain RecyclerView, so init gets no lparams, unlike Anko's _RecyclerView.
 */
inline fun ViewManager.recyclerView(theme: Int = 0, init: (@AnkoViewDslMarker RecyclerView).() -> Unit = {}): RecyclerView =
    ankoView({ ctx: Context -> RecyclerView(ctx) }, theme, init)
