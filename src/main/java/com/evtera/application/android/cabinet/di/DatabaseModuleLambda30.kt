/*
 * Supplies fileJoinDao from the resolved CabinetDatabase and emailLink, which turns a regex match
 * into an EMAIL link.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AnnotatedLink
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.LinkType
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import kotlin.text.MatchResult

val fileJoinDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().fileJoinDao()

/**
 * Both the label and the inclusive range come from the whole match, so anything the pattern
 * matched becomes part of the link.
 */
val emailLink : (MatchResult) -> AnnotatedLink = {
    AnnotatedLink(it.value, LinkType.EMAIL, it.range)
}
