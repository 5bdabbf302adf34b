/*
 * Builds a DebitDetailPresenter for one DebitDetailScreen. The screen comes from the binding's
 * context, and every other dependency is fetched by type from the direct DI. The provider bound in
 * DebitDetailDependenciesLambda calls this on each retrieval, so every request gets a new
 * presenter.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.ChangeCommentDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClientsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsBatchSyncInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsDetailChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsWithContractsChangesInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UpdateSuspensionDebitInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.UploadFilesDebitInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

internal class DebitDetailPresenterFactory : (NoArgBindingDI<DebitDetailScreen>) -> DebitDetailPresenter {
   override fun invoke(di: NoArgBindingDI<DebitDetailScreen>): DebitDetailPresenter {
      // Arguments are passed by position, so their order must match the presenter's constructor.
      // The interactors are fetched untagged, while Syncable uses the DOCS_CLOSING_DEBIT_DETAIL
      // tag and ErrorHandler uses ALL. If any type or tag has no binding, the presenter cannot be
      // built when it is requested.
      return DebitDetailPresenter(
         di.context,
         di.directDI.Instance(generic<GetAccountInteractor>(), null),
         di.directDI.Instance(generic<UpdateSuspensionDebitInteractor>(), null),
         di.directDI.Instance(generic<UploadFilesDebitInteractor>(), null),
         di.directDI.Instance(generic<ChangeCommentDebitInteractor>(), null),
         di.directDI.Instance(generic<GetClientsChangesInteractor>(), null),
         di.directDI.Instance(generic<GetContractsChangesInteractor>(), null),
         di.directDI.Instance(generic<GetDebitsWithContractsChangesInteractor>(), null),
         di.directDI.Instance(generic<GetDebitsBatchChangesInteractor>(), null),
         di.directDI.Instance(generic<GetDebitsBatchSyncInteractor>(), null),
         di.directDI.Instance(generic<GetDebitsDetailChangesInteractor>(), null),
         di.directDI.Instance(generic<Syncable<ClosingDocumentDebitId>>(), RepositoriesModule.SyncableType.DOCS_CLOSING_DEBIT_DETAIL),
         di.directDI.Instance(generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL)
      )
   }
}
