/*
 * Builds an AndroidResponsibleRepository for a Kodein binding. invoke casts its argument to
 * NoArgBindingDI and resolves an OrganizationApi, a ResponsibleDao and the
 * CabinetContracts.Server, all untagged. It passes them to the constructor in that order.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.repository.AndroidResponsibleRepository
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.ResponsibleDao
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class ResponsibleRepositoryBinding() : (Any) -> Any {

    /**
     * di must be a NoArgBindingDI. The first argument casts it, and the smart cast lets the others
     * use di.directDI.
     */
    override fun invoke(di: Any): Any {
        // If any type has no untagged binding, its lookup throws and no repository is built.
        return AndroidResponsibleRepository(
            (di as NoArgBindingDI<*>).directDI.Instance(
                generic<OrganizationApi>(), null
            ),
            di.directDI.Instance(
                generic<ResponsibleDao>(), null
            ),
            di.directDI.Instance(
                generic<CabinetContracts.Server>(), null
            ),
        )
    }
}
