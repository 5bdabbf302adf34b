package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.android.cabinet.core.repository.accountingDocuments.AndroidAccountingDocumentsRepository
import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingClientDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationShippingDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationStoreDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingUnitDao
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Builds AndroidAccountingDocumentsRepository from ten dependencies: the organization repository,
 * the accounting API, five accounting DAOs, one value resolved by inferred type, the server
 * contracts and the file repository.
 */
class AccountingDocumentsRepositoryBinding() : (Any) -> Any {
    /**
     * di must be a NoArgBindingDI, or the first cast throws ClassCastException. The explicit
     * lookups all pass a null tag, so only untagged bindings match them.
     */
    override fun invoke(di: Any): Any {
        // Arguments are positional. Inserting or reordering one shifts every later argument onto
        // the wrong parameter, and with this many DAOs of similar names that is easy to miss. The
        // eighth argument, di.instance(), is the only lookup not built from an explicit token.
        // Changing the type of that constructor parameter therefore changes which binding is
        // requested, with no edit here.
        return AndroidAccountingDocumentsRepository(
            (di as NoArgBindingDI<*>).directDI.Instance(
                generic<OrganizationRepository>(), null
            ),
            di.directDI.Instance(
                generic<AccountingDocumentsApi>(), null
            ),
            di.directDI.Instance(
                generic<AccountingOrganizationDao>(), null
            ),
            di.directDI.Instance(
                generic<AccountingOrganizationStoreDao>(), null
            ),
            di.directDI.Instance(
                generic<AccountingOrganizationShippingDao>(), null
            ),
            di.directDI.Instance(
                generic<AccountingClientDao>(), null
            ),
            di.directDI.Instance(
                generic<AccountingUnitDao>(), null
            ),
            // the set's element type is taken from the constructor parameter
            di.instance(),
            di.directDI.Instance(
                generic<CabinetContracts.Server>(), null
            ),
            di.directDI.Instance(
                generic<FileRepository>(), null
            ),
        )
    }
}
