package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.AnnotatedLink
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Every invocation fetches the bound CabinetDatabase and asks it for this DAO.
 */
val notificationSuspensionDaoProvider = fun NoArgBindingDI<Any>.() =
    instance<CabinetDatabase>().notificationSuspensionDao()

// Smaller for longer links, so longer ranges come first when sorted ascending.
val linkLengthKey : (AnnotatedLink) -> Int = {
    val range = it.range
    range.first - range.last
}
