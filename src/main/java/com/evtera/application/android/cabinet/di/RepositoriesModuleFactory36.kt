package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedThreadRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail.ContractDetailScreen
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateContractInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UploadContractFilesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Factory for two bindings, chosen by classId. The id is fixed at construction, so one instance
 * always builds the same kind of object. The result is typed Any, so the caller has to cast it
 * back to the type bound for that id.
 */
class RepositoriesModuleFactory36(private val classId: Int) : (Any) -> Any {

    /**
     * di must be the NoArgBindingDI of the binding being resolved; any other argument throws
     * ClassCastException at the first cast. Every lookup except the ErrorHandler one passes a null
     * tag, so only untagged bindings match. In the else branch the screen is taken from the
     * binding context, so that binding must be requested with a ContractDetailScreen context. The
     * ErrorHandler is looked up under the ErrorHandlerType.ALL tag, so an untagged ErrorHandler
     * binding does not satisfy it.
     */
    override fun invoke(di: Any): Any {
        // 0 builds the feed thread repository, any other id the contract detail presenter
        return when (classId) {
            // Arguments are positional and must match the AndroidFeedThreadRepository constructor
            // order: API, thread DAO, database, server contracts, chat state repository. Only the
            // first argument casts di. The later di.directDI calls compile because that cast
            // smart-casts di for the rest of the expression, and the else branch relies on its own
            // cast in the same way.
            0 -> AndroidFeedThreadRepository(
                (di as NoArgBindingDI<*>).directDI.Instance(
                    generic<FeedApi>(), null
                ),
                di.directDI.Instance(
                    generic<FeedThreadDao>(), null
                ),
                di.directDI.Instance(
                    generic<CabinetDatabase>(), null
                ),
                di.directDI.Instance(
                    generic<CabinetContracts.Server>(), null
                ),
                di.directDI.Instance(
                    generic<ChatStateRepository>(), null
                )
            )

            else -> ContractDetailPresenter(
                (di as NoArgBindingDI<*>).context as ContractDetailScreen,
                di.directDI.Instance(
                    generic<GetContractInteractor>(), null
                ),
                di.directDI.Instance(
                    generic<GetClientDetailInteractor>(), null
                ),
                di.directDI.Instance(
                    generic<UploadContractFilesInteractor>(), null
                ),
                di.directDI.Instance(
                    generic<UpdateContractInteractor>(), null
                ),
                di.directDI.Instance(
                    generic<GetOrganizationInfoInteractor>(), null
                ),
                di.directDI.Instance(
                    generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL
                ),
            )
        }
    }
}
