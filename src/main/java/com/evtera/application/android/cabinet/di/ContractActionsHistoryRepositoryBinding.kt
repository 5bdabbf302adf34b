/*
 * Creates an AndroidContractActionsHistoryRepository when called as a Kodein binding factory.
 * invoke resolves an OrganizationApi, an OrganizationOfferDao, the CabinetContracts.Server and a
 * FileRepository, each untagged, and hands them to the constructor in that order. Nothing is
 * cached here, so each call builds a new repository.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.repository.AndroidContractActionsHistoryRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationOfferDao
import com.evtera.application.cabinet.domain.repository.FileRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * It holds no state and takes no constructor arguments, so one object can serve any number of
 * lookups.
 */
class ContractActionsHistoryRepositoryBinding() : (Any) -> Any {

    /**
     * di must be a NoArgBindingDI, or the first cast throws. The smart cast from that cast covers
     * the other di.directDI calls.
     */
    override fun invoke(di: Any): Any {
        return AndroidContractActionsHistoryRepository(
            (di as NoArgBindingDI<*>).directDI.Instance(
                generic<OrganizationApi>(), null
            ),
            di.directDI.Instance(
                generic<OrganizationOfferDao>(), null
            ),
            di.directDI.Instance(
                generic<CabinetContracts.Server>(), null
            ),
            di.directDI.Instance(
                generic<FileRepository>(), null
            ),
        )
    }
}
