/*
 * Assembles the main presenter from the Kodein binding context: the context object becomes the
 * screen, and the remaining dependencies are fetched from the container.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetGeneralInfoInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class WorkspaceMainPresenterProvider : (NoArgBindingDI<*>) -> WorkspaceMainPresenter {

	/**
	 * The context is the WorkspaceMainFragment from the contexted binding and must implement
	 * WorkspaceMainScreen; the error handler is the one tagged ALL.
	 */
	override fun invoke(di: NoArgBindingDI<*>) = WorkspaceMainPresenter(
		di.context as WorkspaceMainScreen,
		di.instance<GetGeneralInfoInteractor>(),
		di.instance<GetOrganizationInfoInteractor>(),
		di.instance<SwitchOrganizationInteractor>(),
		di.instance<MessageService>(),
		di.instance<OrganizationRepository>(),
		di.instance<ErrorHandler>(ErrorHandlerModule.ErrorHandlerType.ALL),
	)

}
