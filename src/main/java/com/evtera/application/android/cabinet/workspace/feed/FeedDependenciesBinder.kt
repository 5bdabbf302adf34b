/*
 * Registers a per-screen presenter binding: whenever a ScreenObserver is requested within a
 * FeedScreen context, Kodein calls FeedPresenterFactory to build a new one.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.provider

internal class FeedDependenciesBinder : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        with(builder) {
            bind<ScreenObserver>() with contexted<FeedScreen>().provider(FeedPresenterFactory())
        }
    }
}
