package com.evtera.application.android.cabinet.core.views

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * A list row built by an Anko component; the component stays reachable to bind its views.
 */
class AnkoComponentViewHolder<T : AnkoComponent<Context>>(val ankoComponent: T, context: Context) :
    RecyclerView.ViewHolder(ankoComponent.createView(AnkoContext.create(context, context)))
