/*
 * Supplies chatDao from the resolved CabinetDatabase and phoneLink, which turns a regex match into
 * a PHONE link.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AnnotatedLink
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.LinkType
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import kotlin.text.MatchResult

val chatDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().chatDao()

/**
 * The label is the raw matched text, with no change to spacing or punctuation, and the range
 * covers the whole match, end inclusive.
 */
val phoneLink : (MatchResult) -> AnnotatedLink = {
    AnnotatedLink(it.value, LinkType.PHONE, it.range)
}
