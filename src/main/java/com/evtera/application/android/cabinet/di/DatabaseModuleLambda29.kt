/*
 * Supplies fileDao from the resolved CabinetDatabase, an empty TextInputEditText setup block, and
 * mentionLink, which turns one regex match into a MENTION AnnotatedLink whose range is taken from
 * whichever group matched.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AnnotatedLink
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.LinkType
import com.google.android.material.textfield.TextInputEditText
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import kotlin.text.MatchResult

val fileDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().fileDao()

// Leaves the field unchanged.
val noOpEditTextConfig : TextInputEditText.() -> Unit = {}

// Group 1 matches "here", group 2 "everyone", otherwise group 3 spans a named mention whose name is group 4.
val mentionLink : (MatchResult) -> AnnotatedLink = { result ->
    val (name, range) = when {
        // Groups are tested in order, so group 1 wins if several are set, and the label is the
        // fixed word rather than the text the group actually matched.
        result.groups[1] != null -> "here" to result.groups[1]!!.range
        // In the fallback branch, a missing group 3 makes !! throw, while an unmatched group 4
        // gives an empty name through groupValues.
        result.groups[2] != null -> "everyone" to result.groups[2]!!.range
        else -> result.groupValues[4] to result.groups[3]!!.range
    }
    AnnotatedLink(name, LinkType.MENTION, range)
}
