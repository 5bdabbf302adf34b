package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.repository.AndroidResponsibleRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.ResponsibleDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds AndroidResponsibleRepository from the organization API, the responsible DAO and the
 * server contracts, all resolved untagged.
 */
class RepositoriesModuleFactory40() : (Any) -> Any {

    /**
     * p1 must be a NoArgBindingDI. The first argument casts it, and the smart cast lets the others
     * use p1.directDI.
     */
    override fun invoke(p1: Any): Any {
        // Arguments are positional and must stay in constructor order: API, DAO, server contracts.
        return AndroidResponsibleRepository(
            (p1 as NoArgBindingDI<*>).directDI.Instance(
                generic<OrganizationApi>(), null
            ),
            p1.directDI.Instance(
                generic<ResponsibleDao>(), null
            ),
            p1.directDI.Instance(
                generic<CabinetContracts.Server>(), null
            ),
        )
    }
}
