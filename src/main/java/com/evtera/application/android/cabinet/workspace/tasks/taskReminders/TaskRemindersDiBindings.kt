/*
 * Body of the Kodein module. It binds ScreenObserver, in the context of a TaskRemindersScreen, to
 * a provider, so every lookup builds a fresh presenter through TaskRemindersPresenterProvider.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.provider

class TaskRemindersDiBindings : (DI.MainBuilder) -> Unit {

    override fun invoke(builder: DI.MainBuilder) {
        with(builder) {
            bind<ScreenObserver>() with contexted<TaskRemindersScreen>().provider(
                TaskRemindersPresenterProvider()
            )
        }
    }

}
