/*
 * Supplies feedMovedDao from the resolved CabinetDatabase, an empty TextView setup block, and
 * topicLink, which builds a TOPIC AnnotatedLink labelled by the inner group's text yet spanning
 * the outer group's range; a match missing either group throws NullPointerException.
 */
package com.evtera.application.android.cabinet.di

import android.widget.TextView
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AnnotatedLink
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.LinkType
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import kotlin.text.MatchResult

val feedMovedDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().feedMovedDao()

// Leaves the view unchanged.
val noOpTextViewSetup : TextView.() -> Unit = {}

// Group 1 spans the whole topic link, group 2 holds its value.
val topicLink : (MatchResult) -> AnnotatedLink = {
    val whole = it.groups[1]!!
    val topic = it.groups[2]!!
    AnnotatedLink(topic.value, LinkType.TOPIC, whole.range)
}
