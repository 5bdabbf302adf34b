/*
 * Registers how Kodein builds the screen observer for the main fragment; the binding is a
 * provider, so each lookup in that fragment's context yields a new presenter.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.provider

class WorkspaceMainBindings : (DI.Builder) -> Unit {

    override fun invoke(mainBuilder: DI.Builder) {
        mainBuilder.bind<ScreenObserver>() with mainBuilder.contexted<WorkspaceMainFragment>().provider { WorkspaceMainPresenterProvider()(this) }
    }

}

val workspaceMainModule = DI.Module("workspaceMainModule") { WorkspaceMainBindings()(this) }
