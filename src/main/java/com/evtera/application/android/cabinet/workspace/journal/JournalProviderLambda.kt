/*
 * Serves two jobs picked by the constructor id: id 0 takes a Kodein no-arg binding context for a
 * JournalScreen and returns a new JournalPresenter built from container lookups, while other ids
 * disable an AutoCompleteTextView and return Unit. Each branch casts its argument, so the wrong
 * type throws ClassCastException.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.widget.AutoCompleteTextView
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor
import com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor
import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class JournalProviderLambda(private val classId: Int) : (Any) -> Any {
	// Id 0 builds the journal presenter, any other id disables the given autocomplete field.
	override fun invoke(value: Any): Any = when (classId) {
		0 -> {
			// The generic argument is not checked at run time by this cast.
			val di = value as NoArgBindingDI<JournalScreen>
			// Arguments are positional, so their order must match the JournalPresenter
			// constructor; the error handler is looked up by the ALL tag.
			JournalPresenter(
				di.context,
				di.instance<MessageService>(),
				di.instance<OrganizationRepository>(),
				di.instance<SwitchOrganizationInteractor>(),
				di.instance<GetJournalInteractor>(),
				di.instance<GetAccountInteractor>(),
				di.instance<GetJournalHistoryInteractor>(),
				di.instance<CreateApprovalJournalInteractor>(),
				di.instance<AddJournalCommentInteractor>(),
				di.instance<FeedTopicRepository>(),
				di.instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
			)
		}
		else -> {
			(value as AutoCompleteTextView).isEnabled = false
			// Unit is returned because the function type requires a value.
			Unit
		}
	}
}
