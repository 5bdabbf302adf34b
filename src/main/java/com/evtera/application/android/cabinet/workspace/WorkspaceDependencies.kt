/*
 * Registers the workspace module into a Kodein main builder: a presenter per WorkspaceActivity
 * context as ScreenObserver, and one shared FeedNavigationState.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.contexted
import org.kodein.di.provider
import org.kodein.di.singleton

class WorkspaceDependencies : (DI.MainBuilder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: DI.MainBuilder) {
        with(builder) {

            // provider builds a fresh presenter on every lookup. The cast works because a function
            // with a receiver and a one-argument function share a runtime type.
            bind<ScreenObserver>() with contexted<WorkspaceActivity>().provider(
                    WorkspaceBindings(0) as NoArgBindingDI<WorkspaceActivity>.() -> WorkspacePresenter<WorkspaceActivity>
            )

            bind<FeedNavigationState>() with singleton(
                    creator = WorkspaceFactories(0) as NoArgBindingDI<Any>.() -> FeedNavigationState
            )
        }
    }
}
