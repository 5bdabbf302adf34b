/*
 * Binds ScreenObserver, in a JournalScreen context, to a provider that builds a new
 * JournalPresenter per lookup, passing the screen as context and resolving the other dependencies
 * from the container.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class JournalDiModule : (DI.MainBuilder) -> Unit {

	override fun invoke(builder: DI.MainBuilder) = builder.run {
		bind<ScreenObserver>() with contexted<JournalScreen>().provider {
			// The error handler is looked up by the ALL tag, so a binding with that tag must exist
			// in the container.
			JournalPresenter(
				screen = context,
				messageService = instance(),
				organizationRepository = instance(),
				switchOrganizationInteractor = instance(),
				getJournalInteractor = instance(),
				getAccountInteractor = instance(),
				getJournalHistoryInteractor = instance(),
				createApprovalJournalInteractor = instance(),
				addJournalCommentInteractor = instance(),
				feedTopicRepository = instance(),
				errorHandler = instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
			)
		}
	}
}
