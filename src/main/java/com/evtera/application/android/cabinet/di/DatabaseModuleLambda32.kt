/*
 * Supplies chatStateDao from the resolved CabinetDatabase and linkStart, a key giving a link's
 * start offset.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AnnotatedLink
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val chatStateDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().chatStateDao()

/**
 * Sorting by this key orders links by where they begin.
 */
val linkStart : (AnnotatedLink) -> Int = {
    it.range.first
}
